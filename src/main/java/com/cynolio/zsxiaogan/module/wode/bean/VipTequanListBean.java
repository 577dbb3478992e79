/*
 * The wrapper's DataBean carries three parts: a list of ViplistBean entries, one UserMode record
 * and a list of TequanBean entries with image, info and title.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class VipTequanListBean {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {
        public List<ViplistBean> viplist;
        public UserMode usermodel;
        public List<TequanBean> list;

        public static class ViplistBean {

            public String sfirst;
            public String info;
            public String id;
            public String title;
            public String type;

            /**
             * A String like every other leaf value here, so any price arithmetic needs parsing
             * first.
             */
            public String vipcradprice;
        }

        public static class TequanBean {

            public String img;
            public String info;
            public String title;
        }

        public static class UserMode {

            public String img;
            public String info;
            public String id;
            public String nickname;
            public String vipstate;

        }
    }
}
