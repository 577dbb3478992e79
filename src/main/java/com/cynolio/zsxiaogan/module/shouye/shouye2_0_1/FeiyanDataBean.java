/*
 * Mirrors the epidemic screen's JSON response: a status and message, plus a data block with the
 * summary figures, news rows and per-area rows. FeiyanActivity parses it with
 * MyHttpClient.pulljsonData, and its fields map to the response's keys by name.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import java.util.List;

public class FeiyanDataBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public YqData yqmodel;
        /**
         * Uses the same row type as ShouyeNewDataBean's zxlist.
         */
        public List<ZxListBean> list;
        /**
         * Per-area rows, FeiyanActivity's area table.
         */
        public List<Quxian> qxlist;

        public static class YqData {

            /**
             * Counts are kept as strings and go straight into TextViews without parsing.
             */
            public String confirmed;
            public String died;
            public String crued;
            public String time;
            public String source;
        }

        public static class Quxian {

            /**
             * FeiyanQuxianDataAdapter binds these fields to one row of the area table.
             */
            public String area;
            public String confirmed;
            public String crued;
            public String died;
            public String time;
        }
    }
}
