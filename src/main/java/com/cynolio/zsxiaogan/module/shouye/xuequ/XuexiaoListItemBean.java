/*
 * One school entry in the list response: id, image path, title, address, coordinate.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

public class XuexiaoListItemBean {

    public String id;
    public String img;
    public String title;
    public String address;
    public String coordinate;
}
