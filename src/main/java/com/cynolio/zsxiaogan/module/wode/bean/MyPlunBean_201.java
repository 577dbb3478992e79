/*
 * Wraps msg and status around a DataBean that holds a page count and a list of ZhuyeListItemBean
 * items.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeListItemBean;

import java.util.List;

public class MyPlunBean_201 {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public int pagecount;
        public List<ZhuyeListItemBean> list;
    }
}
