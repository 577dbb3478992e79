/*
 * Models the home page's JSON response: a status and message, plus a data block of five lists.
 * These are the slide entries (smap), hot titles (hotlist), news rows (zxlist), QgItemBean items
 * (qglist) and post entries (yzpyqlist). Fields map to the response's keys by name.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import com.cynolio.zsxiaogan.module.qianggou.bean.QgItemBean;

import java.util.List;

public class ShouyeNewDataBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<SmapBean> smap;
        public List<HotlistBean> hotlist;
        /**
         * Same row type as FeiyanDataBean.DataBean.list, which FeiyanActivity passes to
         * ShouyeNewZixunAdapter.
         */
        public List<ZxListBean> zxlist;
        public List<QgItemBean> qglist;
        public List<YzpyqlistBean> yzpyqlist;

        public static class SmapBean {

            public String id;
            public String logo;
            public String logo_thum;
            public String type;
            /**
             * These two fields are ints while every other field here is a String.
             */
            public int feiyan;
            public int is_or_hzsj;
            public String store_name;
            public String htmlUrl;
        }

        public static class HotlistBean {

            public String id;
            public String title;
        }

        /**
         * Every field is a String, including dznum and plnum, so any numeric value must be parsed
         * by the caller before use in arithmetic.
         */
        public static class YzpyqlistBean {

            public String id;
            public String content;
            public String link;
            public String dznum;
            public String plnum;
            public String uid;
            public String img;
            public String ateuid;
            public String atename;
            public String dzstate;
            public String beizhu;
            public String nickname;
            public String topic_id;
            public String topic_title;
            public String userimg;
            public String videourl;
            public String videoimg;
        }
    }
}
