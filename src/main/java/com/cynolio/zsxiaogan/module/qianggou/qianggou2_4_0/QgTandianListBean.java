/*
 * Response wrapper: a status, a message and a DataBean holding a page count and QgTandianBean
 * entries.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import java.util.List;

public class QgTandianListBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public int pagecount;
        public List<QgTandianBean> list;
    }
}
