/*
 * Holds four category lists in one object: baike, store, tz and zx types. Store and tz entries
 * each carry a nested type2 list of second-level items, while baike and zx entries are flat.
 */
package com.cynolio.zsxiaogan.bean;

import java.util.List;

public class FenleiListBean {


    public List<BaikeTypeBean> baiketype;
    public List<StoreTypeBean> store_type;
    public List<TztypeBean> tztype;
    public List<ZxtypeBean> zxtype;

    public static class BaikeTypeBean {

        /**
         * Unlike the other types' ids, this one is an int, not a String.
         */
        public int id;
        public String typename;
    }

    public static class ZxtypeBean {

        public String id;
        public String type_name;
        public String pinyin;
    }

    public static class TztypeBean {

        public String id;
        public String type_name;
        public String pinyin;
        /**
         * Type2BeanX has more fields than the store's Type2Bean, which has only id and name.
         */
        public List<Type2BeanX> type2;

        public static class Type2BeanX {

            public String id;
            public String type_id;
            public String uniacid;
            public String name;
            public String num;
            public String state;
        }
    }

    public static class StoreTypeBean {

        public String id;
        public String type_name;
        public String img;
        public String pinyin;
        public List<Type2Bean> type2;

        public static class Type2Bean {

            public String id;
            public String name;
        }
    }
}
