/*
 * Holds a response with one record in data, and all of its fields, including id, uid, tel and
 * state, are Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class DizhiDetailBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String uid;
        public String username;
        public String tel;
        public String region;
        public String address;
        public String state;
    }
}
