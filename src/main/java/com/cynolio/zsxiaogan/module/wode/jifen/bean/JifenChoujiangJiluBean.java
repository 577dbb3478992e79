/*
 * Holds one page of records: data gives a pagecount and a list of ListBean entries whose id,
 * prize, time and pid are all Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenChoujiangJiluBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String prize;
            public String time;
            public String pid;
        }
    }
}
