/*
 * Plain holder of four string fields, the same shape as ChwlBean.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class ManhuaBean {
    public String imgs;
    public String sh_time;
    public String title;
    public String id;
}
