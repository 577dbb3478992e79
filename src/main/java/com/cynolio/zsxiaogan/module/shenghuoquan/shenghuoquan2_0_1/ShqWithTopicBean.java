/*
 * Reply shape for the topic feed: status, message, and a data block holding the page count, the
 * posts and the strip's topics.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import java.util.List;

/**
 * Describe: 生活圈数据
 */
public class ShqWithTopicBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int pagecount;
        public List<ShqListItemBean> list;
        public List<HuatiItemBean> htlist;
    }
}
