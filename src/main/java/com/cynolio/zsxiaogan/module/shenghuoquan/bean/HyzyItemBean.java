/*
 * One user entry. Counts such as guanzhu_num and fans_num are strings, while guanzhu_status is the
 * only int field.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

/**
 * Desc:生活圈 活跃之月对象
 */
public class HyzyItemBean {
    public String uid;
    public String userimg;
    public String nickname;
    public String beizhu;
    public String guanzhu_num;
    public String fans_num;
    public String vnickname;
    public String time;
    public String grade;
    public String vip;
    public String vtype;
    public String infomsg;
    public int guanzhu_status;
}
