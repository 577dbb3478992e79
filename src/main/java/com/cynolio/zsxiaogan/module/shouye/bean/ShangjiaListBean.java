/*
 * One page of ShangjiaItemBean rows plus the total page count.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class ShangjiaListBean {

    public int pagecount;
    public List<ShangjiaItemBean> list;



}
