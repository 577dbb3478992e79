/*
 * Carries a status and a list of label entries, each holding id, type_id, type2_id, uid and name,
 * all kept as Strings.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class MyDingyueDataBean {

    public int status;
    public List<LabelListBean> label_list;

    public static class LabelListBean {

        public String id;
        public String type2_id;
        public String type_id;
        public String uid;
        public String name;

    }
}
