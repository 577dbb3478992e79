/*
 * Holds one page of a response: data carries a pagecount, a single ModelBean summary record and a
 * list of JifenListItemBean rows defined in their own class.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class JifenListBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public ModelBean model;
        public List<JifenListItemBean> list;

        public static class ModelBean {

            public String id;
            public String total;
            public String nickname;
            public String img;
            public String grade;
            public String sign_num;
        }
    }
}
