/*
 * Holds a response whose data has four int fields: index, pretotal, num and total.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class JifenChoujiangBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int index;
        public int pretotal;
        public int num;
        public int total;
    }
}
