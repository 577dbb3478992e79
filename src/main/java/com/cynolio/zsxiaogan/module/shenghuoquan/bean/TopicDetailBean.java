/*
 * Response for a topic. Data holds guanzhu_status, a ModelBean header and dt_list, a paged list of
 * ShqItemBean entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc:话题模块的详情数据模型
 */
public class TopicDetailBean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean {
        public int guanzhu_status;
        public ModelBean model;
        public DtListBean dt_list;
        /**
         * The header carries the same top, hot and news_ht strings as TjhtItemBean, which
         * TjhtListAdapter treats as set only when a value is exactly "1".
         */
        public static class ModelBean{
            public String id;
            public String img;
            public String title;
            public String rec;
            public String discuss_num;
            public String time;
            public String guanzhu_num;
            public String top;
            public String hot;
            public String news_ht;
        }
        public static class DtListBean{
            public int pagecount;
            public List<ShqItemBean> list;
        }

    }
}
