/*
 * Carries only a status code and a message, with no data payload.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class DizhiAddBean {

    public int status;
    public String msg;
}
