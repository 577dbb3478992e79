/*
 * Plain data holder for one element of the repleylist in PinglunHuifuListBean; every field,
 * including RownerName_grade and is_red, is a String, so any numeric or flag use needs parsing by
 * the reader.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

public class PinglunHuifuItemBean {


    public String id;
    public String user_id;
    public String rid;
    public String type;
    public String reply_user_id;
    public String content;
    public String time;
    public String RTargetName;
    public String RownerName;
    public String RownerName_beizhu;
    public String huifutype;
    public String huifucontent;
    public String RTargetName_img;
    public String RownerName_img;
    public String RownerName_grade;
    public String pid;
    public String reply_id;
    public String is_red;
}
