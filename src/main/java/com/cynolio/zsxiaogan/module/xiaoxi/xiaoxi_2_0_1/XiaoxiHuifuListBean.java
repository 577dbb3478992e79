/*
 * Filled by XiaoxiHuifuListFragment from the reply-list response through
 * MyHttpClient.pulljsonData. DataBean.pagecount becomes the fragment's endPage, and count is
 * compared with a saved value to set the tab badge. Each XiaoxiBean feeds one adapter row.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import java.util.List;

public class XiaoxiHuifuListBean {

    public DataBean data;
    public String msg;
    public int status;

    public static class DataBean {

        public int pagecount;
        public int count;
        public List<XiaoxiBean> list;

        public static class XiaoxiBean {

            public String id;
            public String gid;
            public String sid;
            /**
             * Compared as text: "9" picks the 评论 wording and the ShqDetailActivity target; other
             * values map to a dataType in the fragment.
             */
            public String type2;
            public String title;
            public String scontent;
            public String simgs;
            public String uid;
            public String nickname;
            public String userimg;
            public String content;
            public String time;
            public String beizhu;
            public String vip;
            public int grade;
            public String vnickname;
            public String vtype;
            public String infomsg;
        }
    }
}
