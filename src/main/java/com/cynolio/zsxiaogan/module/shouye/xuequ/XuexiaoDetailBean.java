/*
 * Holds a parsed school detail response: status and msg at the top level, with every school
 * attribute kept as a string under data.model.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

public class XuexiaoDetailBean {

    public DataBean data;
    public int status;
    public String msg;

    public static class DataBean {

        public ModelBean model;

        public static class ModelBean {

            public String address;
            public String coordinate;
            public String id;
            public String img;
            public String jxtime;
            public String tel;
            public String title;
            public String wx;
            public String scstate;
            public String schoolnature;
            public String subjection;
            public String content;
            public String website;
        }
    }
}
