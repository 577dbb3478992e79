/*
 * Paged response whose data pairs pagecount with a list of HtgcItemBean entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc:话题广场列表jiexi
 */
public class HtgcListBean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean{
        public int pagecount;
        public List<HtgcItemBean> list;
    }
}
