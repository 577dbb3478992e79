/*
 * Plain holder of sixteen public String fields and no methods. Flag-like values such as is_red and
 * grade are kept as text, so readers compare strings, not numbers.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

/**
 * Describe:首页消息单个实体
 */

public class XiaoxiSyBean {
    public String type;
    public String id;
    public String ptype;
    public String pid;
    public String puserid;
    public String sid;
    public String content;
    public String img;
    public String username;
    public String time;
    public String xtype;
    public String fs;
    public String is_red;
    public String grade;
    public String beizhu;
    public String source;

}
