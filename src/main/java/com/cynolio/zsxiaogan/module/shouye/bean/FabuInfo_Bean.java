package com.cynolio.zsxiaogan.module.shouye.bean;

/**
 * One posted listing, shared by the home list, favourites and my-posts screens. Numeric fields
 * such as id and views arrive as strings.
 */
public class FabuInfo_Bean {

    /**
     * type2_name : 汽车装潢
     * user_img2_thum : admin/info/20180717155808547kbb.png
     * title : 舒服
     * img_thum : admin/info/201807171555403172oo.jpg
     * type_id : 58
     * time : 07/16
     * id : 493
     * type_name : 便民服务
     * details :
     * user_img2 : admin/info/20180717155808547kbb.png
     * pinyin : 汽车
     * type2_id : 11
     * img :
     * views : 16
     */

    public String type2_name;
    public String address;
    public String user_img2_thum;
    public String title;
    public String img_thum;
    public String type_id;
    public String time;
    /**
     * Sent as fabu_infoID when the detail screen opens, and used in the favourite and post delete
     * URLs.
     */
    public String id;
    public String type_name;
    public String details;
    public String user_img2;
    public String pinyin;
    public String type2_id;
    public String img;
    public String user_name;
    public String views;
    public String user_tel;

    /** 我的发布******************* */
    public String userimg;//用户头像
}
