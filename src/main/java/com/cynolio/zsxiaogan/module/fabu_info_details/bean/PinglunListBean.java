/*
 * Pairs a page count with a list of PinglunItemBean entries.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.bean;

import java.util.List;

public class PinglunListBean {
    public int pagecount;

    public List<PinglunItemBean> list;
}
