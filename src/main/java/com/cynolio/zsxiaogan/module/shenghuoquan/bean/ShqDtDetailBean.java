/*
 * Response for one post. Data holds a code and a single ModelBean with the post's text, author
 * fields and counts, plus the users who liked it.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc: 动态详情json解释
 */
public class ShqDtDetailBean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean{
        public ModelBean model;
        public int code;
        /**
         * Same fields as ShqItemBean except that plun_list is replaced by dz_user_list.
         * Shoucang_status and dz_status are ints, while dz_num and plun_num stay strings.
         */
        public static class ModelBean{
            public String address;
            public String nickname;
            public String img;
            public String topic_title;
            public String top;
            public String dz_num;
            public int shoucang_status;
            public String id;
            public String beizhu;
            public String grade;
            public String is_folow;
            public String topic_id;
            public String content;
            public String atename;
            public int dz_status;
            public String userimg;
            public String uid;
            public String ateuid;
            public String time;
            public String plun_num;
            public String link;
            /**
             * Liker entries reuse ShqDtDzItemBean, the same item type as the paged like list in
             * ShqDtDzBean.
             */
            public List<ShqDtDzItemBean> dz_user_list;
        }
    }
}
