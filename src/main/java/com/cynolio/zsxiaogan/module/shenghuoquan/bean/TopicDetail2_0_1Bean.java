/*
 * Response for a topic. Data holds a ModelBean header plus a paged list of ShqListItemBean entries
 * from the shenghuoquan2_0_1 package.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListItemBean;

import java.util.List;

/**
 * Function:话题详情实体bean类
 */
public class TopicDetail2_0_1Bean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean {
        public int pagecount;
        /**
         * Count is a String, while pagecount beside it is an int.
         */
        public String count;
        public List<ShqListItemBean> list;
        public ModelBean model;
        public static class ModelBean {
            public String id;
            public String img;
            public String views;
            public String title;
            public String rec;
            public String gzstate;
        }
    }
}
