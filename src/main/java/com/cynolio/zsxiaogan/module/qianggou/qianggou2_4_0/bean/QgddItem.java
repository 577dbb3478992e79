/*
 * Flat public-field record for one list entry, with every field a String that stays null unless
 * assigned.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean;

public class QgddItem {
    //订单列表item

    public String id;
    public String nid;
    public String title;
    public String imgs;
    public String butie;
    public String sstk_state;
    public String state;
    public String hxks_time;
    public String hxend_time;
    public String vipyouhui;
    public String butiemsg;

}
