package com.cynolio.zsxiaogan.module.shouye.bean;

/**
 * Scrolling headline entry; time is kept as the raw text shown in the sample.
 */
public class GundongTextBean {

    /**
     * id : 23
     * title : 快乐吴江 好客博雅
     * time : 2016.03.26 11:53:49
     */

    public String id;
    public String title;
    public String time;
}
