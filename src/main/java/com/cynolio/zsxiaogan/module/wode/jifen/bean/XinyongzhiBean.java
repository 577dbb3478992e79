/*
 * Holds data with uid, credit, rule and time, all kept as Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class XinyongzhiBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String uid;
        public String credit;
        public String rule;
        public String time;
    }
}
