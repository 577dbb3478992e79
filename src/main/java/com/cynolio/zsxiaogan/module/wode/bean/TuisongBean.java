/*
 * Nests three levels: the wrapper holds msg and status, its DataBean holds a page count and a
 * list, and each ListBean carries title, content, time and id as Strings.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

/**
 * 消息推送
 */

public class TuisongBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public int pagecount;
        public List<ListBean> list;

        public static class ListBean {

            public String title;
            public String content;
            public String time;
            public String id;
        }
    }
}
