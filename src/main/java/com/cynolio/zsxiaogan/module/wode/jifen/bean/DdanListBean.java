/*
 * Holds one page of a list response: status and msg, then data with a pagecount and a list of
 * DdanBean records.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class DdanListBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public List<DdanBean> list;

        public static class DdanBean {

            /**
             * Every DdanBean field, price included, is a String, so any arithmetic on them needs
             * parsing by the caller.
             */
            public String id;
            public String sid;
            public String state;
            public String time;
            public String good_name;
            public String price;
            public String good_img;
        }
    }
}
