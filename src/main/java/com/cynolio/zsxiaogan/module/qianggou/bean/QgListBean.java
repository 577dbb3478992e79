/*
 * Wraps a status and message around one page of QgItemBean entries and the total page count.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购列表的数据
 */

public class QgListBean {

    public DataBean data;
    public int status;
    public String msg;


    public static class DataBean {
        public List<QgItemBean> list;
        public int pagecount;

    }
}
