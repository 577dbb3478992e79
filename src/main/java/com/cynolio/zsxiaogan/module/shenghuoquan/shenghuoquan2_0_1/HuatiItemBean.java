/*
 * Holds one topic row parsed from JSON. HuatiListAdapter fills tjhtid, tjhtid_title and state from
 * id, title and gzstate when these are absent.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

public class HuatiItemBean {

    public String id;
    public String title;
    public String state;
    public String views;
    public String img;
    public String tjhtid;
    public String tjhtid_title;
    public String gzstate;//有的接口写的是state，另外的写的是gzstate
}
