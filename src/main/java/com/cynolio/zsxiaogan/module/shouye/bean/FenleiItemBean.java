/*
 * Plain holder of three string fields: type_name, id and type.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

public class FenleiItemBean {
    public String type_name;
    public String id;
    public String type;
}
