/*
 * One item of ZhuyeBean's dongtailist: mostly String fields, with is_follow, userstatus and
 * gz_status as ints, and topic held as a String.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

public class ZhuyeDongtaiBean {

    public String type_name;
    public String img;
    public String title;
    public String content;
    public String time;
    public String id;//文章id
    public String ht_content;
    public String nid;//（type不为1时有该字段）

    public String topic; // 是否  置顶
    public String type;
    public int is_follow;

    public int userstatus;
    public int gz_status;
}
