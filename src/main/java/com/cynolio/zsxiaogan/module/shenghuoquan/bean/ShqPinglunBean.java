/*
 * Paged response whose data holds pagecount and a list of ShqPinglunItemBean entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc:分享评论列表json解析
 */
public class ShqPinglunBean {
    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int pagecount;
        public List<ShqPinglunItemBean> list;

    }
}
