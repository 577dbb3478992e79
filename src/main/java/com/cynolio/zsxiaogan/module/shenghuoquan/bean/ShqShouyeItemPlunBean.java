/*
 * One entry in ShqItemBean's plun_list: id, author fields, time and content, all held as strings.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

public class ShqShouyeItemPlunBean {
    public String id;
    public String imgs;
    public String nickname;
    public String beizhu;
    public String uid;
    public String userimg;
    public String time;
    public String content;
}
