/*
 * Holds a page of JifenBean records in data, together with an int total and a String moeny.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenMxBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public String moeny;
        public int pagecount;
        public List<JifenBean> list;

        public static class JifenBean {

            public String id;
            public String time;
            public String total;
            public String daytime;
            public String explain;
            /**
             * Here state is an int, unlike the String state fields in the other beans of this
             * package.
             */
            public int state;
        }
    }
}
