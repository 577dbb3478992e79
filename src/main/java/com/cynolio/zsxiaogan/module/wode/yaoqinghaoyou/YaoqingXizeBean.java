/*
 * Parsed reply for YaoqingXizeFragment: data.title fills the footer tip, and each XizeBean row,
 * holding msg and content, feeds the rules list.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import java.util.List;

public class YaoqingXizeBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {
        public String title;

        public List<XizeBean> list;

        public static class XizeBean {
            public String msg;
            public String content;
        }
    }
}
