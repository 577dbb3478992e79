/*
 * Response whose single data object groups four collections: a paged ShqItemBean list,
 * HyzyItemBean users, TjhtItemBean topics, and a ShqDongtaiListBean with its own paging.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Function: 生活圈json解析
 */
public class ShqDataBean {

    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean {
        public int pagecount;
        public List<ShqItemBean> list;//动态列表数组
        public List<HyzyItemBean> userlist;//活跃之月
        public List<TjhtItemBean> tjht_list;//话题广场
        public ShqDongtaiListBean dongtaiList;//动态列表对象
    }
}
