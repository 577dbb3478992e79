/*
 * Plain holder for one item row; price, mprice and sold are kept as Strings, not numbers.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class XgqgItemBean {

    public String price;
    public String mprice;
    public String stitle;
    public String rem;
    public String state;
    public String img;
    public String sold;
    public String url;//详情网页
    public String sid;

}
