/*
 * Holds a user profile parsed from JSON as status, msg and data.model. Every field is a String, so
 * codes such as sex, vtype and gzstate are compared as text.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye_2_4;

public class ZhuyeZiliaoBean {
    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ModelBean model;

        public static class ModelBean {
            public String username;
            public String vnickname;
            public String nickname;
            public String day;
            public String birthday;
            public String beizhu;
            public String usrtel;
            public String sex;
            public String grade;
            public String vtype;
            public String userimg;
            public String userhomebg;
            public String vip;
            public String sign;
            public String id;
            public String gzstate;
        }
    }
}
