/*
 * Holds one page of list results: page count, status, type entries and BaikeBean items, read by
 * BaikeListFragment.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class BaikeListBean {

    public int pagecount;
    public int status;
    public List<BktypeBean> bktype;
    public List<BaikeBean> list;


    public static class BktypeBean {
        public int id;
        public String typename;
    }
}
