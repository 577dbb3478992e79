package com.cynolio.zsxiaogan.module.shouye.bean;

/**
 * Parsed from the encyclopedia list response, one entry per grid cell; id is passed as baike_id
 * when the entry is opened.
 */
public class BaikeBean {


    /**
     * m_logo : 虎头蛇尾是什么意思
     * id : 119
     * title : 虎头蛇尾是什么意思
     */

    public String m_logo;
    public String id;
    public String title;
    public String mimg;
}
