/*
 * Holds one feature-dish item. The adapters in this package replace null img, title and price with
 * empty strings.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

/**
 * func:商家特色菜品item
 */
public class TeseItemBean {

    public  String id;
    public  String img;
    public  String sid;
    public  String title;
    public  String price;
    public String time;

}
