/*
 * Holds one post from a page of posts, parsed from JSON. Every field is a String except grade,
 * which is numeric. The post's comments arrive nested in plun_list as ShqItemPlunBean entries. Per
 * the notes, infomsg and topic_id belong only to official posts, and plun_num is empty on them.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import java.util.List;

public class ShqListItemBean {

    public String id;
    public String userimg;
    public String nickname;
    public String vtype;
    public String vnickname;
    /**
     * 官方信息快讯
     */
    public String infomsg;
    public String linkname;
    public String videourl;
    public String videoimg;
    public String ateuid;
    public String atename;
    public String beizhu;
    public String vip;
    public String gzstate;
    /**
     * 1：是 0：否
     */
    public String dz_state;
    public String time;
    public String address;
    public String content;
    public String img;
    public String link;
    public String dzan_num;
    /**
     * 官方的帖子这个显示为空
     */
    public String plun_num;
    public int grade;
    public String userid;
    /**
     * 官方信息才有的字段
     */
    public String topic_id;
    public String topic_title;
    public String tjhtid_title;
    public String tjhtid;
    public List<ShqItemPlunBean> plun_list;
}
