/*
 * Paged response whose data holds pagecount and a list of HyzyItemBean users.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.bean;

import java.util.List;

public class HyzyListBean {
    public int status;
    public String msg;
    public DataBean data;
    public static class DataBean{
       public int pagecount;
       public List<HyzyItemBean> list;
    }
}
