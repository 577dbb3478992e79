/*
 * Plain data holder for a news-list entry, with public string fields.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

public class ZxListBean {
    public String id;
    public String time;
    public String imgs;
    public String title;
    public String type_name;
}
