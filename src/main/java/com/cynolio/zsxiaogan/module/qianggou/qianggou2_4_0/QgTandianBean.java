/*
 * Plain holder of four public text fields for one list entry.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

public class QgTandianBean {

    public String id;
    public String title;
    public String msg;
    public String img;
}
