/*
 * Nests three levels of public fields and no methods. The outer class holds status and msg,
 * DataBean holds the page count and the list, and each ListBean is one entry of nine String
 * fields.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

import java.util.List;

public class XitongXiaoxiBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public int pagecount;
        public List<ListBean> list;

        public static class ListBean {

            public String type2;
            public String title;
            public String content;
            public String sid;
            public String gid;
            public String topic_id;
            public String time;
            public String state;
            public String userimg;
        }
    }
}
