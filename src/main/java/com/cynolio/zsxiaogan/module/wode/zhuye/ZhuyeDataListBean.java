/*
 * Holds a paged home-page response: status and msg, then a data block with pagecount, a model with
 * the profile fields of the page's user, and a list of ZhuyeListItemBean entries.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

import java.util.List;

public class ZhuyeDataListBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public ModelBean model;
        public List<ZhuyeListItemBean> list;

        /**
         * Every profile field, including counts such as fensi_num and guanzhu_num, is a String, so
         * callers must parse the counts before any arithmetic.
         */
        public static class ModelBean {

            public String day;
            public String userhomebg;
            public String id;
            public String usersign;
            public String nickname;
            public String img;
            public String tz_num;
            public String fensi_num;
            public String guanzhu_num;
            public String dongtai_num;
            public String vipstate;
            public String vnickname;
            public String vtype;
            public String grade;
            public String credit;
            public String userstatus;
            public String beizhu;
            public String gz_state;
        }
    }
}
