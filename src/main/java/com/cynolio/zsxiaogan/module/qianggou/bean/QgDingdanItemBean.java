package com.cynolio.zsxiaogan.module.qianggou.bean;

/**
 * All fields are strings, including price and nid, as the sample shows; dates come in separate
 * formats for redemption and order time.
 */
public class QgDingdanItemBean {
        /**
         * id : 201
         * hxks_time : 2018-06-30
         * spname : 111
         * price : 1.00
         * gqtk_state : 退款到积分
         * time : 2018-06-20 16:15
         * state : 未领取
         * nid : 3
         * sstk_state : 退款到积分
         * hxend_time : 2018-07-04
         * imgs :
         */
        public String id;
        public String hxks_time;
        public String spname;
        public String price;
        public String gqtk_state;
        /**
         * Both img and imgs exist; the sample shows imgs empty, so callers should not assume
         * either is filled.
         */
        public String img;
        public String time;
        public String state;
        public String nid;
        public String sstk_state;
        public String hxend_time;
        public String imgs;
}
