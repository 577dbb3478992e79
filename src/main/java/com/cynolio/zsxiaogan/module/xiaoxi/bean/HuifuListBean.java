/*
 * Pairs a status and page count with a list of HuifuBean entries; no logic.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

import java.util.List;

/**
 * Describe:回复列表
 */

public class HuifuListBean {
    public int status;
    public int pagecount;

    public List<HuifuBean> reply_list;
}
