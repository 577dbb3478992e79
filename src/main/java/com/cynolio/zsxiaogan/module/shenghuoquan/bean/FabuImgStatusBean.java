/*
 * Response holding status, msg and a data object with one url string.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

public class FabuImgStatusBean {
    public int status;
    public String msg;
    public StatusData data;
    public static class StatusData{
        public String url;
    }
}
