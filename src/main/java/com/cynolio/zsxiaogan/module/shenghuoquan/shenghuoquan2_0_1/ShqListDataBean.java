/*
 * Response for a page of posts: a status and message, plus the page count, gznum and the post
 * list.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import java.util.List;

public class ShqListDataBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int pagecount;
        public String gznum;
        public List<ShqListItemBean> list;
    }
}
