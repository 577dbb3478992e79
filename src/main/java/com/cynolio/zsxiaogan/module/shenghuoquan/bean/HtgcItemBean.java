/*
 * One entry with id, image, title and rec, all held as strings.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

/**
 * Desc:话题广场item
 */
public class HtgcItemBean {
    public String id;
    public String img;
    public String title;
    public String rec;
}
