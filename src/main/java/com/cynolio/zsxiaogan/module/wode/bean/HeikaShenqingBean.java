/*
 * Holds a message, an integer status and a nested model with two string fields, hkno and hkImg.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

public class HeikaShenqingBean {

    public String msg;
    public ModelBean model;
    public int status;

    public static class ModelBean {
        public String hkno;
        public String hkImg;

    }
}
