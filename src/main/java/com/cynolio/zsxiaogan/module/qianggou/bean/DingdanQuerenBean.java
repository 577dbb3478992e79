/*
 * Carries the payload for the order confirmation screen: an int status and a message wrap one
 * DataBean, which holds the item's prices and flags as strings, a nested Addres record and a list
 * of ViplistBean plan entries. Nothing here sets or checks a field, so every reference field stays
 * null until whatever fills the object assigns it.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购订单确认的信息
 */

public class DingdanQuerenBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public Addres admodel;
        public String hxend_time;
        public String hxks_time;
        public String imgs;
        public String sstk_state;
        public String sid;
        public String title;
        /**
         * Prices are held as strings, so callers must parse them before any arithmetic or
         * comparison.
         */
        public String xcxprice;
        public String qgprice;
        public String yuanprice;
        public String mid;
        public String imgs_thum;
        public String isxxorxs;
        public String butie;
        public String butiejf;
        public String vipyouhui;
        public String vipprice;
        public String vipbutiejf;
        public String vipmsg;
        public String vipstate;

        /**
         * Null rather than empty when never assigned, so check for null before iterating.
         */
        public List<ViplistBean> viplist;

        public static class Addres {

            public String uid;
            public String tel;
            public String address;
            public String id;
            public String username;
            public String region;
        }

        public static class ViplistBean {
            /**
             * sfirst : 0
             * type : 年卡Vip
             * vipcradprice : 000.00
             * dqtime : 12
             * title : 年卡Vip
             * id : 7
             * info : 月内可开通免费领券年卡Vip、以及兑换积分赠送享受等优惠
             */

            public String sfirst;
            public String type;
            /**
             * The sample value 000.00 keeps its leading zeros only because this is a String, not a
             * number.
             */
            public String vipcradprice;
            public String dqtime;
            public String title;
            public String id;
            public String info;
        }
    }
}
