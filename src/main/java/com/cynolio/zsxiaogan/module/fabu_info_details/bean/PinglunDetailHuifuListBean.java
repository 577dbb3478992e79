/*
 * Wraps a response made of msg, status and a DataBean, whose hflist carries HuifuItemBean entries
 * next to single string values and the count and pagecount numbers.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import java.util.List;

public class PinglunDetailHuifuListBean {

    public String msg;
    public int status;
    public DataBean data;

    public static class DataBean {
        public List<HuifuItemBean> hflist;
        public String nickname;
        public String userimg;
        public String simg;
        public String stitle;
        public String id;
        public String userid;
        public String sid;
        public String content;
        public String img;
        public String dz_state;
        public String dz_num;
        public int grade;
        public String beizhu;
        public String vtype;
        public String vip;
        public String vnickname;
        /**
         * count and pagecount are ints, so they read 0 rather than null when not set.
         */
        public int count;
        public int pagecount;
        public String infomsg;
        public String time;
    }
}
