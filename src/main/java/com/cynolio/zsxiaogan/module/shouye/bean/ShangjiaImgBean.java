/*
 * Plain holder for one store entry's name, logo paths, id, pinyin, page url and type flag.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class ShangjiaImgBean {
    public String type;//0是店铺1是网页

    public String logo_thum;
    public String htmlUrl;
    public String store_name;
    public String id;
    public String pinyin;
    public String logo;
}
