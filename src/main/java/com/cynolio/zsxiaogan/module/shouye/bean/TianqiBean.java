/*
 * Response wrapper: a status code, a message, and a data object of four string fields: wid,
 * temperature, state and info.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class TianqiBean {

    /**
     * msg : 天气获取成功
     * status : 1
     */

    public DataBean data;
    public String msg;
    public int status;


    public static class DataBean {
        public String wid;
        public String temperature;
        public String state;
        public String info;
    }
}
