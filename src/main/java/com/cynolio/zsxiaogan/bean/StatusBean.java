/*
 * Flat result holding status and msg plus URL, path, isvip and jiajifen fields.
 */
package com.cynolio.zsxiaogan.bean;

/**
 * 数据类实例
 */

public class StatusBean {

    public int status;
    public String msg;
    public String url;
    public String url_thum;
    public String path;
    public String isvip;
    public int jiajifen;
}
