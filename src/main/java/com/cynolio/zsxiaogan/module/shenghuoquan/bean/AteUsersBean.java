/*
 * Response model for a paged list of users. Status and msg sit beside data, which carries
 * pagecount and a list of AteUserBean entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc: at用户列表
 */
public class AteUsersBean {
    public int status;
    public String msg;
    public DataBean data;
    public   static class DataBean {
        public int pagecount;
        public List<AteUserBean> list;

        /**
         * One user entry; every field, counts included, is kept as a String.
         */
        public static   class AteUserBean {
            public String uid;
            public String img;
            public String nickname;
            public String beizhu;
            public String guanzhu_num;
            public String fans_num;
            public String vnickname;
            public String time;
            public String grade;
            public String vip;
            public String vtype;
        }
    }
}
