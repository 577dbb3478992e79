/*
 * Plain holder for one store list row; every field, including times, views, coordinates and ids,
 * is a String, so any numeric use needs parsing.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class ShangjiaItemBean {


    public String storetype_id;
    public String address;
    public String coordinates;
    public String is_or_hzsj;
    public String views;
    public String logo_thum;
    public String end_time;
    public String id;
    public String type_name;
    public String tel;
    public String sh_time;
    public String logo;
    public String store_name;
    public String start_time;
}
