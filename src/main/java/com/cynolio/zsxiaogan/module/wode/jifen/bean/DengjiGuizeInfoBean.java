/*
 * Holds a response whose data carries a single record with String fields such as credit, grade,
 * exp, nickname and the grade_* values.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class DengjiGuizeInfoBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String credit;
        public String grade;
        public String exp;
        public String img;
        public String nickname;
        public String grade_end;
        public String grade_state;
        public String grade_next;
        public String jintian_exp;
    }
}
