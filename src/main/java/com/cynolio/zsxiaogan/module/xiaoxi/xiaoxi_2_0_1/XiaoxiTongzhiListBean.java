/*
 * Response model that XiaoxiTongzhiListFragment.pullNewListJson parses into. data.count drives the
 * notification red dot, data.pagecount becomes the last page, and data.list supplies the rows.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import java.util.List;

public class XiaoxiTongzhiListBean {

    public DataBean data;
    public int status;
    public String msg;

    public static class DataBean {

        public int count;
        public int pagecount;
        public List<TongzhiBean> list;

        public static class TongzhiBean {
            /**
             * type: 1 是系统公告  2.是订单  3.是用户的赞  4.圈子话题评论 5.黄历评论或赞
             */
            public String type;
            /**
             * Identifier passed to the screen a tapped row opens; its meaning depends on type and
             * type2.
             */
            public String sid;
            /**
             * Subtype that picks the icon, the tag text and the destination screen within a type.
             */
            public String type2;
            public String title;
            public String content;
            public String time;

        }
    }
}
