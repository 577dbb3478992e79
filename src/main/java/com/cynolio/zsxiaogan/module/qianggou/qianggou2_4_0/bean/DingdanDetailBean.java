/*
 * Holds one detail response as nested public-field objects with no behaviour of their own. The
 * outer object carries a status code, a message and a data wrapper. The wrapper's model holds the
 * record's values and, through admodel, a second nested record with its own id, tel and address.
 * Every value inside the model, even price or endtime, is a String, so any arithmetic, date
 * handling or comparison needs parsing by the caller.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean;

public class DingdanDetailBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        /**
         * Left null unless assigned, like every reference field in these classes, so readers
         * should check it before reaching into the model.
         */
        public ModelBean model;

        public static class ModelBean {

            public String id;
            public String sid;
            public String nid;
            public String tel;
            public String state;
            public String mid;
            public String adrid;
            public String sharestate;
            public String price;
            public String butiejf;
            public String qgprice;
            public String butie;
            public String sstk_state;
            public String zftime;
            public String zffs;
            public String hxstate;
            public String hxks_time;
            public String hxend_time;
            public String img;
            public String kstime;
            public String youzhi;
            public String vipjg;
            public String vipstate;
            public String vipyouhui;
            public String sjname;
            public String spname;
            public String code;
            public String yuanprice;
            public String address;
            public String coordinate;
            public String endtime;
            public String imgs;
            public AdmodelBean admodel;

            public static class AdmodelBean {
                public String address;
                public String id;
                public String region;
                public String tel;
                public String uid;
                public String username;
            }
        }
    }
}
