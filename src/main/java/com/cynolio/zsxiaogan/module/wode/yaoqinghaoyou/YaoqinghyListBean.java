/*
 * Parsed reply for the ranking list in YaoqingPaihangFragment: pagecount becomes endPage, and each
 * YaoqingUser row's id is sent as taUid when the row is tapped. All row values are kept as
 * strings.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import java.util.List;

public class YaoqinghyListBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {
        public int pagecount;

        public List<YaoqingUser> list;

        public static class YaoqingUser {
            public String id;
            public String user_name;
            public String img;
            public String beizhu;
            public String moeny;
            public String amout;
            public String tjinvite;
            public String total;
        }
    }
}
