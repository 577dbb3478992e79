/*
 * Paged response whose items are PinglunItemBean from the fabu_info_details module rather than a
 * type from this package.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunItemBean;

import java.util.List;

/**
 * Desc:动态评论列表json 解析
 */
public class ShqDtPlBean {
    public int status;
    public String msg;
    public PldataBean data;

    public static class PldataBean {
        public int pagecount;
        public List<PinglunItemBean> list;
    }

}
