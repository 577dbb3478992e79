/*
 * Holds a status, a page count and one page of MyPlunBean records.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class MyPlunListBean {

    public int status;
    public int pagecount;
    public List<MyPlunBean> list;
}
