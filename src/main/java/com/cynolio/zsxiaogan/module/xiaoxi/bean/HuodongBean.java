/*
 * Five public String fields and no methods.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

/**
 * Describe:活动消息
 */

public class HuodongBean {
    public String id;
    public String title;
    public String imgs;
    public String content;
    public String time;
}
