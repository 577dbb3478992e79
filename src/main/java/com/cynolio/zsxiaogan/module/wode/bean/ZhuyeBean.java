/*
 * The wrapper's DataBean joins a paged list and one profile record: dongtailist carries a page
 * count plus ZhuyeDongtaiBean items, and model holds the profile fields. Counts such as fans_num
 * and guanzhu_num are Strings, while gz_status and userstatus are ints, so comparisons on them use
 * different types.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class ZhuyeBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public DongtailistBean dongtailist;
        public ModelBean model;

        public static class DongtailistBean {
            public int pagecount;

            public List<ZhuyeDongtaiBean> list;
        }

        public static class ModelBean {

            public String birthday;
            public String sex;
            public String userhomebg;
            public String sign;
            public String beizhu;
            public String nickname;
            public String id;
            public String time;
            public String userimg;//用户头像
            public String grade;
            public String fans_num;//粉丝数
            public String tiezinum;
            public String guanzhu_num;//关注数
            public String topicnum;
            public String tel;

            public int gz_status;//是否关注， 2为已关注，1为未关注
            public int userstatus;//vip标识 为2时会员显示

        }
    }
}
