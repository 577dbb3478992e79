/*
 * Holds the category list response: status and msg wrap a DataBean whose cate list gives id and
 * title pairs.
 */
package com.cynolio.zsxiaogan.module.qianggou.bean;

import java.util.List;

/**
 * 抢购 全部分类的实体对象
 */

public class QgFenleiBean {

    /**
     * status : 1
     * msg : 全部分类
     * data : {"cate":[{"id":"1","title":"美容"},{"id":"2","title":"美发"},{"id":"3","title":"按摩"},{"id":"4","title":"洗浴"},{"id":"5","title":"餐饮"},{"id":"6","title":"运动"},{"id":"7","title":"娱乐"},{"id":"8","title":"其它"}]}
     */

    public int status;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * cate : [{"id":"1","title":"美容"},{"id":"2","title":"美发"},{"id":"3","title":"按摩"},{"id":"4","title":"洗浴"},{"id":"5","title":"餐饮"},{"id":"6","title":"运动"},{"id":"7","title":"娱乐"},{"id":"8","title":"其它"}]
         */

        public List<CateBean> cate;


        /**
         * The sample quotes id as text, such as "1", which matches its String type; parse it
         * before any numeric use.
         */
        public static class CateBean {
            /**
             * id : 1
             * title : 美容
             */

            public String id;
            public String title;

        }
    }
}
