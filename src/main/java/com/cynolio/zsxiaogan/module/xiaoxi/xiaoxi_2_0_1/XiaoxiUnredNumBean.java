/*
 * Response model for unread notification data. Each count string pairs with a time string of the
 * same prefix (huifu, dz, fensi, xt, ate, d), and all values are kept as parsed strings.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

/**
 * 消息未读数接口返回数据
 */
public class XiaoxiUnredNumBean {

    public DataBean data;
    public int status;
    public String msg;

    public static class DataBean {

        public String huifucount;
        public String dztime;
        public String fensicount;
        public String xtcount;
        public String atetime;
        public String fensitime;
        public String xttime;
        public String dcount;
        public String dtime;
        public String huifutime;
        public String atecount;
        public String dzcount;
    }
}
