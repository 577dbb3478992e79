/*
 * Holds one record in data. Its only int field is total, while price and good_total stay Strings
 * beside it.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class JifenGoodsDetailBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public int total;
        public String good_name;
        public String good_img;
        public String price;
        public String rule;
        public String describe;
        public String good_total;
    }
}
