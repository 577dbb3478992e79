/*
 * Holds one order's detail response: status and msg wrap a DataBean whose single ModelBean carries
 * the order's values as strings plus an AddresDizhi record. Beyond the fields of the list item
 * type it also has code, hxstate, zftime, coordinate and the nested address.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

public class QgDingdanDetailBean {

    public DataBean data;
    public int status;
    public String msg;

    public static class DataBean {

        public ModelBean model;

        public static class ModelBean {

            public String id;
            public String sid;
            public String address;
            public String price;
            public String img;
            public String mid;
            public String spname;
            public String code;
            public String hxstate;
            public String tel;
            public String youzhi;
            public String kstime;
            public String endtime;
            public String coordinate;
            public String sjname;
            public String state;
            public String imgs;
            public String nid;
            public String hxks_time;
            public String hxend_time;
            public String zftime;
            public String gqtk_state;
            public String sstk_state;
            /**
             * Has the same six fields as DingdanQuerenBean.DataBean.Addres but is a separate type,
             * so one cannot be assigned to the other.
             */
            public AddresDizhi admodel;


            public static class AddresDizhi {

                public String uid;
                public String id;
                public String tel;
                public String address;
                public String username;
                public String region;


            }
        }
    }
}
