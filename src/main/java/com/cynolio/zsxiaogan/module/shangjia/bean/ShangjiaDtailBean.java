/*
 * Holds the data for one merchant detail screen: a nested merchant model, item lists for tese,
 * youhui, comments, broadcast strings, xgtjlist and huanjinglist, plus a jiagebiao string and four
 * int status fields. It has no logic; fields are filled from outside and read directly. The int
 * fields default to 0 when never set, while lists and strings default to null, so readers must
 * check them before use.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaItemBean;

import java.util.List;

public class ShangjiaDtailBean {

    /**
     * May be null, so code reading store_name, tel or address must check it first.
     */
    public ShangjiamodelBean shangjiamodel;
    public String jiagebiao;
    public List<TeseItemBean> teseList;
    public List<YouhuiItemBean> youhuiList;
    public List<PinglunItemBean> comments;
    public List<String> broadcast;
    public List<ShangjiaItemBean> xgtjlist;
    public int tesestatus;
    public int huanjingstatus;
    public List<String> huanjinglist;
    public int youhuistatus;
    public int jiagebiaostatus;

    /**
     * Other classes can read only the public fields of this model. The private ones have no
     * getters here, so only this class or reflection-based code can reach them.
     */
    public static class ShangjiamodelBean {

        private String                id;
        private String                uniacid;
        private String                sh_time;
        private String                pwd;
        public  String                store_name;
        private String                user_id;
        private String                time;
        public String                 logo;
        public  String                img;
        public String                 logo_thum;
        private String                img_thum;
        private String                cityname;
        public  String                details;
        public  String                type_name;
        public  String                wifi;
        public  String                tel;
        public  String                address;
        public  String                is_or_hzsj;
        private String                edit_time;
        private String                edit_user;
        public  String                collection;
        public  String coordinates;
        private String sj_rel_id;
        private String type;
        private String area_id;
        private String activities;
        private String ad;
        private String announcement;
        private String attach;
        private String create_m;
        private String create_mip;
        private String create_pc;
        private String create_time;
        private String dq_time;
        public  String end_time;
        private String ewm_logo;
        private String fbr_user;
        private String fx_num;
        private String hddq_time;
        /**
         * Declared as Object, so unlike the String fields around it, it can hold a value of any
         * type.
         */
        private Object heika_vip;
        private String is_top;
        public  String jzxy;
        private String keyword;
        public  String mftc;
        private String money;
        private String num;
        private String password;
        private String score;
        public  String sfxx;
        private String sfz_img;
        public  String shareWeb;
        public  String skzf;
        public  String start_time;
        private String state;
        private String storetype2_id;
        private String storetype_id;
        public  String tgbj;
        private String time_over;
        private String tz_rel_id;
        private String user_name;
        private String views;
        private String vr_link;
        private String wallet;
        private String weixin_logo;
        private String yy_time;
        private String yyzz_img;
        private String zx_rel_id;

    }
}
