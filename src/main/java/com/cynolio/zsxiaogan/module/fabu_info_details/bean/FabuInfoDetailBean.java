/*
 * Holds the result of one detail request as public fields: a ModelBean with the item's own values,
 * a list of PinglunItemBean entries and a list of FabuInfo_Bean entries from the shouye module.
 * The class has no logic, so other code fills and reads it through the public fields, and both
 * lists stay null until something assigns them.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;

import java.util.List;

public class FabuInfoDetailBean {


    public ModelBean model;
    public List<PinglunItemBean> comments;
    public List<FabuInfo_Bean> recommend;

    /**
     * Only the public fields can be read by other classes; the private ones have no getter in this
     * class.
     */
    public static class ModelBean {

        public String id;
        private String uniacid;
        private String store_id;
        private String user_id;
        public String title;
        public String details;
        public String address;
        public String img;
        /**
         * Typed as Object rather than String like its neighbours, so any reader must check the
         * runtime type before use.
         */
        private Object img_thum;
        public String type_id;
        private String type2_id;
        public String views;
        private String money;
        public String collection;
        private String cityname;
        public String time;
        private String fbr_user;
        public String user_tel;
        private String edit_time;
        private String edit_user;
        private String sh_time;
        private String dq_time;
        private String state;
        private String top;
        private String top_type;
        private String givelike;
        private String hot;
        private String create_pc;
        private String create_m;
        private String create_mip;
        private String del;
        private String hb_keyword;
        private String hb_type;
        private String hb_num;
        private String hb_money;
        private String hb_random;
        private String hong;
        private String hbfx_num;
        private String user_name;
        public String user_img2;
        public String user_img2_thum;
        public String type_name;
        public String type2_name;
        public String shareWeb;
    }
}
