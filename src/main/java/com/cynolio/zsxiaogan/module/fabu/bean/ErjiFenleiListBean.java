/*
 * Holds ErjiFenleiBean entries in category2list, which stays null until set.
 */
package com.cynolio.zsxiaogan.module.fabu.bean;

import java.util.List;

public class ErjiFenleiListBean {

    public List<ErjiFenleiBean> category2list;
}
