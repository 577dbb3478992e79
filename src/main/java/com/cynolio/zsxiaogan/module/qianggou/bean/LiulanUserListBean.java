/*
 * Wraps a status and message around one page of LiulanUserBean entries plus the total page count.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购预览数据
 */

public class LiulanUserListBean {

    public DataBean data;
    public int status;
    public String msg;

    public static class DataBean {
        public int pagecount;
        public List<LiulanUserBean> list;

    }
}
