/*
 * Plain holder for four string fields: imgs, sh_time, title and id.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class ChwlBean {
    public String imgs;
    public String sh_time;
    public String title;
    public String id;
}
