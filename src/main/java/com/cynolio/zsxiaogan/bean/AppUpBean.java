/*
 * Carries only one value, the img_head string.
 */
package com.cynolio.zsxiaogan.bean;

/**
 * APP升级
 */

public class AppUpBean {

    public String img_head;
}
