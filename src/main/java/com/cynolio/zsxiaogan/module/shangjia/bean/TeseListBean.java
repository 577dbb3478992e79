/*
 * One page of feature-dish items, with a status code and a page count.
 */
package com.cynolio.zsxiaogan.module.shangjia.bean;

import java.util.List;

/**
 * func:特色菜品列表bean
 */
public class TeseListBean {

    public  int              status;
    public  int              pagecount;
    public List<TeseItemBean> list;
}
