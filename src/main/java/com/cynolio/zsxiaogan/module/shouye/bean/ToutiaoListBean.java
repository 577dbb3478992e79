/*
 * Public-field holder for one page of ToutiaoItemBean results, with no behavior.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

/**
 * One page of headline items; pagecount is the last page.
 */
public class ToutiaoListBean {

    public int pagecount;
    public List<ToutiaoItemBean> list;
}
