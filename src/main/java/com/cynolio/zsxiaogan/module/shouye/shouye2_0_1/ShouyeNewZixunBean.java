/*
 * Holds a parsed news-list response: status, message, and a data block with the page count and
 * entries.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import java.util.List;

public class ShouyeNewZixunBean {
    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int pagecount;
        public List<ZxListBean> zxlist;
    }
}
