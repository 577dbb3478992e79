/*
 * Holds one page of records. JifenTixianJiluAdapter renders the ListBean rows and reads only their
 * amount, time and state fields.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class TixianBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String uid;
            public String username;
            public String amount;
            public String time;
            public String state;
        }
    }
}
