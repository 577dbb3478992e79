/*
 * Holds data with num, pretotal and total as Strings, whereas JifenChoujiangBean types the same
 * names as int.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class ShareJiaCishu {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String num;
        public String pretotal;
        public String total;
    }
}
