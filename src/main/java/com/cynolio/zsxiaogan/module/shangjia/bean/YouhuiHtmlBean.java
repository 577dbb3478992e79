/*
 * Wraps one discount's detail model with a status int. The model carries the list item's fields
 * plus goods_details.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

/**
 * func:商家优惠详情bean
 */
public class YouhuiHtmlBean {

    public ModelBean           model;
    public  int                status;

    public static class ModelBean {

        public  String id;
        public  String img;
        public  String sid;
        public  String title;
        public  String summary;
        public  String price;
        public  String heika_price;
        public  String goods_details;
        public String time;
    }
}
