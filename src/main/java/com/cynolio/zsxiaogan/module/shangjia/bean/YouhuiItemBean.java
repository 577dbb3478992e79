/*
 * Holds one discount row. YouhuiListAdapter reads img, title, summary, heika_price and price,
 * replacing any null ones with "".
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

/**
 * func:商家优惠详情
 */
public class YouhuiItemBean {

    public  String id;
    public  String img;
    public  String sid;
    public  String title;
    public  String summary;
    public  String price;
    public  String heika_price;
    public String time;

}
