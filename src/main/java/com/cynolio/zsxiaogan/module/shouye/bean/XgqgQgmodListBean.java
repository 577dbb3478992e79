/*
 * Response wrapper whose data object carries two parts: a typelist of id and title pairs, and a
 * qianggoulist page of XgqgItemBean rows with its own page count. The item type is the same one
 * XgqgListBean uses, so rows from either response have identical fields.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class XgqgQgmodListBean {


    /**
     * data : {"typelist":[{"id":"1","title":"热销商品"},{"id":"3","title":"全天100减5"},{"id":"2","title":"限量抢购"}],"qianggoulist":{"pagecount":1,"list":[]}}
     * msg : 获取成功
     * status : 1
     */

    public DataBean data;
    public String msg;
    public int status;



    public static class DataBean {
        /**
         * typelist : [{"id":"1","title":"热销商品"},{"id":"3","title":"全天100减5"},{"id":"2","title":"限量抢购"}]
         * qianggoulist : {"pagecount":1,"list":[]}
         */

        public QianggoulistBean qianggoulist;
        public List<TypelistBean> typelist;

        /**
         * The same pagecount-plus-list shape as XgqgListBean.DataBean, nested one level deeper
         * here.
         */
        public static class QianggoulistBean {
            /**
             * pagecount : 1
             * list : []
             */

            public int pagecount;
            public List<XgqgItemBean> list;

        }

        /**
         * Ids are Strings and, as the sample shows, need not follow list order.
         */
        public static class TypelistBean {
            /**
             * id : 1
             * title : 热销商品
             */

            public String id;
            public String title;
        }
    }
}
