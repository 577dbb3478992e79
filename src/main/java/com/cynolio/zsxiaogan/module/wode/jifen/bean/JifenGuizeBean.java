/*
 * Holds a response whose data carries two separate lists, RenwuBean rows and GradelistBean rows,
 * and both row types are made only of String fields.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenGuizeBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RenwuBean> list;
        public List<GradelistBean> gradelist;

        public static class RenwuBean {

            public String id;
            public String name;
            public String count;
            public String grade;
            public String limit;
        }

        public static class GradelistBean {

            public String id;
            /**
             * GradelistBean has no grade field, so code reading this record must use the name
             * geade.
             */
            public String geade;
            public String name;
        }
    }
}
