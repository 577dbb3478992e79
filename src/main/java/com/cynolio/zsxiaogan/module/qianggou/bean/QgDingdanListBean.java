/*
 * Wraps a status and message around one page of QgDingdanItemBean entries and the total page
 * count.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购订单
 */

public class QgDingdanListBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<QgDingdanItemBean> list;
        public int pagecount;

    }
}
