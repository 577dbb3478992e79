/*
 * Holds a status, a page count and a list of HuodongBean entries; no logic.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

import java.util.List;

/**
 * Describe:活动消息列表
 */

public class HuodongListBean {
    public int status;
    public int pagecount;

    public List<HuodongBean> list;
}
