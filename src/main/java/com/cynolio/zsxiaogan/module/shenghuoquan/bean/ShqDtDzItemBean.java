/*
 * One user entry with id, avatar, names, time and grade, all held as strings.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

/**
 * Desc:动态点赞用户列表item
 */
public class ShqDtDzItemBean {
    public String uid;
    public String userimg;
    public String nickname;
    public String beizhu;
    public String time;
    public String grade;
}
