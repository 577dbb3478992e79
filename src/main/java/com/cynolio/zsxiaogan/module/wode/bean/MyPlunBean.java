/*
 * Flat record whose fields are all Strings, ids and time included, so nothing here parses numbers
 * or dates; MyPlunListBean holds a list of these.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

public class MyPlunBean {
    public String id;//评论ID

    public String pid;
    public String img;
    public String tohuifu;
    public String time;
    public String rid;//原始评论id（type不为1时有该字段）
    public String details;//评论内容
    public String puserid;//评论来自用户id
    public String type;
    public String tohuifuUser;
    public String title;
    public String ptype;//文章发布类型

}
