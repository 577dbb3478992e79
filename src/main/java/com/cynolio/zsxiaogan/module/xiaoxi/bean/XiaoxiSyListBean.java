/*
 * Carries a list of XiaoxiSyBean with a status and page count, plus four counters that are held as
 * Strings rather than ints.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.bean;

import java.util.List;

/**
 * Describe:首页消息
 */

public class XiaoxiSyListBean {
    public String tongzhi_max;
    public String huodong_max;
    public String dingyue_max;
    public String huifu_weidu;
    public int status;
    public int pagecount;
    public List<XiaoxiSyBean> list;
}
