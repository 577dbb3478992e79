/*
 * Holds a total count, a pagecount and one page of ShqItemBean entries.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

/**
 * Desc: 快捷心情json解析
 */
public class ShqDongtaiListBean {
    public int count;
    public int pagecount;
    public List<ShqItemBean> list;
}
