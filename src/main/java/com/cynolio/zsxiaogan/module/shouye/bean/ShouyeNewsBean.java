/*
 * One page of ToutiaoItemBean entries under newslist, plus the total page count.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class ShouyeNewsBean {


    public int pagecount;
    public List<ToutiaoItemBean> newslist;

}
