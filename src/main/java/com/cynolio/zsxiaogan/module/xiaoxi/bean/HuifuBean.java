/*
 * Plain holder of sixteen public String fields and no methods. Flag-like values such as is_red and
 * RownerName_grade are kept as text, so readers compare strings, not numbers.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

/**
 * Describe:单个回复实体
 */

public class HuifuBean {
    public String huifutype;
    public String id;
    public String pid;
    public String type;
    public String time;
    public String is_red;
    public String content;
    public String my_conetnt;
    public String user_id;
    public String puser_id;
    public String rid;
    public String reply_id;
    public String RownerName;
    public String RownerName_beizhu;
    public String RownerName_grade;
    public String RownerName_img;
}
