/*
 * One article list entry with id, title, date, thumbnail, comment count and two image strings.
 */
package com.cynolio.zsxiaogan.bean;

/**
 * 文章列表数据
 */
public class ArticleListItemBean {

    public int ID;
    public String Title;
    public String DateTime;
    public String ThumImage;
    public int Comment;//评论数
    public String images;
    public String PicList;
}
