/*
 * One list entry with fourteen string fields, prices included, and no behaviour; QgListBean holds
 * a page of these.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

/**
 * 各项Item插入适配器时抢购使用
 */

public class QgItemBean {

        public String id;
        public String type;
        /**
         * The three price strings sit side by side; compare them only after parsing.
         */
        public String qgprice;
        public String xcxprice;
        public String yuanprice;
        public String imgs;
        public String title;
        public String coordinate;
        public String vnum;//会员认证
        public String hdstate;//活动状态
        public String vipmsg;//会员置换
        public String cjstate;//参与状态
        public String state;
        public String kjtime;//时间
}
