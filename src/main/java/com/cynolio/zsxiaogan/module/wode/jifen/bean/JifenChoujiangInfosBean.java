/*
 * Holds a response whose data has the int counters num, total and isShare, plus a list of
 * ZhongjiangUser entries that each hold a nickname and a prize String.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenChoujiangInfosBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int num;
        public int total;
        public int isShare;
        public List<ZhongjiangUser> list;

        public static class ZhongjiangUser {

            public String nickname;
            public String prize;
        }
    }
}
