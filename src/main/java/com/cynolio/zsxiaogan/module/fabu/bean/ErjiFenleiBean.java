/*
 * Holds one entry with a string id and a string name.
 */
package com.cynolio.zsxiaogan.module.fabu.bean;

public class ErjiFenleiBean {

    public String id;
    public String name;
}
