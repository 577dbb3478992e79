/*
 * Pairs a model with the same two string fields as HeikaShenqingBean's, as a separate type, with a
 * status and a list of entries each holding an int id and a store_name.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class Heika_Sj_NamesBean {

    public ModelBean model;
    public int status;
    public List<SjNameBean> sjlist;

    public static class ModelBean {
        public String hkno;
        public String hkImg;

    }

    public static class SjNameBean {
        public int id;
        public String store_name;

    }
}
