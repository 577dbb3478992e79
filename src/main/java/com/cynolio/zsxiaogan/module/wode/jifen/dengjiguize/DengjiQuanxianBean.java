/*
 * Holds the response that DengjiQuanxianFragment parses. DengjiQuanxianAdapter shows its rulelist
 * rows, and all four row fields are Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import java.util.List;

public class DengjiQuanxianBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RulelistBean> rulelist;

        public static class RulelistBean {

            public String grade;
            public String score;
            public String jifenjiangli;
            public String content;
        }
    }
}
