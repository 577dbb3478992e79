/*
 * One entry with its author fields and counts, plus hflist, a nested object holding a reply count
 * and reply entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc:分享评论item对象
 */
public class ShqPinglunItemBean {
    //    评论内容
    public String id;
    public String dz_state;
    public String vtype;
    public String imgs;
    public String beizhu;
    /**
     * Grade is an int here, while ShqItemBean and ShqDtDzItemBean keep grade as a string.
     */
    public int grade;
    public String infomsg;
    public String uid;
    public HflistBean hflist;
    public String userimg;
    public String vip;
    public String dz_num;
    public String time;
    public String user_name;
    public String vnickname;
    public String content;

    public static class HflistBean {

        /**
         * Hfcount is carried separately from list; nothing here ties it to the list's size.
         */
        public int hfcount;
        public List<HfBean> list;

        /**
         * Each reply carries two parallel sets of user fields, prefixed huifu_ and bhuifu_, each
         * with uid, beizhu, imgs and nickname.
         */
        public static class HfBean {
            public String imgs;
            public String bhuifu_uid;
            public String bhuifu_beizhu;
            public String bhuifu_imgs;
            public String id;
            public String huifutype;
            public String content;
            public String bhuifu_nickname;
            public String pid;
            public String time;
            public String huifu_uid;
            public String huifu_beizhu;
            public String huifu_imgs;
            public String huifu_nickname;
        }


    }
}
