/*
 * Wraps one page of QgddItem entries, with a status code, a message and pagecount beside the list.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean;

import java.util.List;

public class QgddListBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {
        public List<QgddItem> list;
        public int pagecount;
    }
}
