/*
 * Holds the response that JifenJingyanFragment parses. Its integrallist rows feed
 * JifenJingyanAdapter, which displays name, exp, grade and limit but not id or count.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import java.util.List;

public class JifenJingyanBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<IntegrallistBean> integrallist;

        public static class IntegrallistBean {

            public String id;
            public String name;
            public String exp;
            public String grade;
            public String limit;
            public String count;
        }
    }
}
