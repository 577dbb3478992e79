/*
 * Paged response whose data holds pagecount and a list of TjhtItemBean topics, the type that
 * TjhtListAdapter renders.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc:推荐话题列表解析
 */
public class TjhtListBean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean{
        public int pagecount;
        public List<TjhtItemBean> list;
    }
}
