/*
 * Row type for JifenListBean.DataBean.list, and all of its fields are Strings.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

public class JifenListItemBean {

    public String id;
    public String good_name;
    public String good_img;
    public String price;
    public String good_total;
}
