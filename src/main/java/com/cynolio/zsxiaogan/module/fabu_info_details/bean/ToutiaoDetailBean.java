/*
 * Holds a detail result shaped like FabuInfoDetailBean, a model plus a comments list of
 * PinglunItemBean, but its second list is zxlist, whose entries carry only an id and a title,
 * instead of FabuInfo_Bean entries.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import java.util.List;

public class ToutiaoDetailBean {

    public ModelBean model;
    public List<PinglunItemBean> comments;
    public List<ZxlistBean> zxlist;

    public static class ModelBean {

        public String id;
        private String uniacid;
        private String create_pc;
        private String create_m;
        private String create_mip;
        private String user_id;
        public String title;
        public String content;
        public String collection;
        private String type;
        public String yd_num;
        public String time;
        public String imgs;
        private String attach;
        public String shareWeb;
        private String coordinates;
        private String cityname;
        private String is_top;
        private String is_post_xzh;
        private String pagecount;
        private String cpage;
        private String pl_num;
        private String imgpage;
        private String fbr_user;
        private String edit_time;
        private String edit_user;
        private String sh_time;
        private String state;
        private String xzhtjwc;
        /**
         * These three fields are typed Object, not String, so their runtime type must be checked
         * before use.
         */
        private Object zx_rel_id;
        private Object tz_rel_id;
        private Object sj_rel_id;
        private String type_id;
    }

    /**
     * Minimal list entry holding just an id and a title.
     */
    public static class ZxlistBean {

        public String id;
        public String title;
    }
}
