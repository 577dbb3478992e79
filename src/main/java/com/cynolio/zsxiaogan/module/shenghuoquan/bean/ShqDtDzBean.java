/*
 * Paged response listing ShqDtDzItemBean entries, the same item type ShqDtDetailBean uses for its
 * embedded likers.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc: 动态点赞用户列表json解析
 */
public class ShqDtDzBean {
    public int status;
    public String msg;
    public  DataBean data;
    public static class DataBean{
        public int pagecount;
        public List<ShqDtDzItemBean> list;

    }

}
