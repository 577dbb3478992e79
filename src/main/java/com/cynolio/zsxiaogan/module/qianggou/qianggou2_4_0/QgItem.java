/*
 * Data holder for one recommended item; every field is a public String, and id and sid are the
 * values passed on when opening detail or confirmation.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

public class QgItem {

    public String id;
    public String title;
    public String imgs;
    public String qgprice;
    public String butie;
    public String yuanprice;
    public String yongjin;
    public String num;
    public String typeid;
    public String xcxprice;
    public String vipprice;
    public String sid;
    public String vipyouhui;
    public String vipxiangou;

}
