/*
 * Holds a status, a page count and a list of FabuInfo_Bean items, with no logic.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;

import java.util.List;

/**
 * Describe:订阅消息列表
 */
public class DingyueListBean {
    public int status;
    public int pagecount;

    public List<FabuInfo_Bean> list;
}
