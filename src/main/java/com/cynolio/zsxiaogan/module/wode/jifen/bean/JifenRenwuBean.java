/*
 * Holds a response whose data carries int grade and sign values, two lists that share the
 * DailylistBean type, and a qdarr list of QdarrBean scores.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenRenwuBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int grade;
        public int sign;
        public List<DailylistBean> dailylist;
        /**
         * novicelist reuses DailylistBean, so dailylist and novicelist carry identical fields.
         */
        public List<DailylistBean> novicelist;
        public List<QdarrBean> qdarr;

        public static class DailylistBean {

            public String id;
            public String name;
            public String img;
            public String count;
            public String grade;
            public int state;
            public String btn;
        }

        public static class QdarrBean {

            public int score;
        }
    }
}
