/*
 * Holds a parsed product-list response: a message, a status code and a data page with the page
 * count and the QgItem entries.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import java.util.List;

/**
 *  UI效果：
 *
 *  列表信息
 */
public class QgouListBean {
    public String msg;
    public int status;
    public DataBean data;

    public static class DataBean{

        public int pagecount;
        public List<QgItem> list;
    }
}
