/*
 * Holds the detail response for one item: status and msg wrap a DataBean that joins the item's own
 * ModelBean with a list of SjItem entries and a list of UserlistBean entries. Every value, prices
 * and counts such as num and yishounum included, is a String, so any arithmetic needs parsing
 * first. No field is initialised, so the model and any list that is never assigned stay null.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购专用，抢购商品详情
 */

public class QgDetailBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public ModelBean model;
        /**
         * SjItem repeats address, coordinate, kstime, endtime, sid, sjname, tel and youzhi from
         * ModelBean, so the same values can exist at both levels.
         */
        public List<SjItem> sjlist;
        public List<UserlistBean> userlist;

        public static class SjItem {
            public String address;
            public String coordinate;
            public String kstime;
            public String endtime;
            public String sid;
            public String sjname;
            public String tel;
            public String youzhi;

        }

        /**
         * Carries only an image string per user and nothing else.
         */
        public static class UserlistBean {
            public String img;
        }

        public static class ModelBean {

            public String id;
            public String sid;
            public String title;
            public String imgs;//产品轮播图
            public String address;
            public String kstime;
            public String endtime;
            public String coordinate;
            public String qgprice;//价格
            public String num;
            public String yishounum;
            public String tel;
            public String sjname;
            public String offer;
            public String keywords;
            public String content;//产品描述
            public String xcxprice;
            public String yuanprice;
            public String butie;
            public String youzhi;
            public String restrictions;
            public String state;
            public String jf;//兑换积分
            public String yongjin;
            public String vipprice;//vip价格
            public String vipjf;
            public String vipxiangou;//限购件数
            public String vipstate;
            public String vipmsg;//优惠说明
            public String gmxz;//每人限购件数
            public String gqtk_state;
            public String sstk_state;
            public String hxks_time;
            public String hxend_time;
            public String butiemsg;//补贴详情
            public String qtsm;//其他说明


        }
    }
}
