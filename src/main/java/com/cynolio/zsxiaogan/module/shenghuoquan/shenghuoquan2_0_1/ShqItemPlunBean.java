/*
 * Holds one comment or reply attached to a post, parsed from JSON. Per the field notes, img,
 * content and bhuifuname are read differently depending on whether the entry is a comment or a
 * reply.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

public class ShqItemPlunBean {
    public String id;
    public String type;
    public String uid;
    public String nickname;
    public String img;//当回复为评论时，这是评论者的头像
    public String link;
    public String content;//当回复为评论时，这是评论内容
    public String atename;
    public String ateuid;
    public String beizhu;
    public String bhuifuuserid;
    public String bhuifuname;//回复评论接口写的是被回复人（也可能是帖子的主人）
    public String bhuifubeizhu;
    public String imgs; //这个字段只出现在回复评论
}
