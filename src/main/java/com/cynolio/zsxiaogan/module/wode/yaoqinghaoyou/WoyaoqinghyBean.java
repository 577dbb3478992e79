/*
 * Parsed reply for the list in WoyaoqingHaoyouFragment: status and msg, a pagecount that becomes
 * endPage, and rows whose buid is passed on when a row is tapped.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import java.util.List;

public class WoyaoqinghyBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {
        public int pagecount;

        public List<WoyqhyBean> list;

        public static class WoyqhyBean {
            public String id;
            public String buid;
            public String nickname;
            public String img;
            public int integral;
            public String beizhu;
        }
    }
}
