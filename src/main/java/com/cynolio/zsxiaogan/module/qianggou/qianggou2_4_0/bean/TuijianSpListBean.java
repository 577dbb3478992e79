/*
 * Same response shape as QgddListBean, but its page list holds QgItem entries, with pagecount
 * alongside.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean;

import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgItem;

import java.util.List;

public class TuijianSpListBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {
        public List<QgItem> list;
        public int pagecount;
    }
}
