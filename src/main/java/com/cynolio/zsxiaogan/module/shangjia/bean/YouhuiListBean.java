/*
 * One page of discount items, with a status code and a page count.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

import java.util.List;

/**
 * func:商家优惠列表bean
 */
public class YouhuiListBean {

    public  int             status;
    public  int             pagecount;
    public List<YouhuiItemBean> list;


}
