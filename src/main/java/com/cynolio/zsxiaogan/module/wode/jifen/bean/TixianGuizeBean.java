/*
 * Here data is a single String rather than a nested object.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class TixianGuizeBean {

    public int status;
    public String msg;
    public String data;
}
