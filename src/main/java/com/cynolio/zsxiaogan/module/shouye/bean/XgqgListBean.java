/*
 * Response wrapper whose data object nests one page of XgqgItemBean rows with its total page
 * count, beside a status and a message.
 */
package com.cynolio.zsxiaogan.module.shouye.bean;

import java.util.List;

public class XgqgListBean {


    /**
     * msg : 获取成功
     * status : 1
     */

    public DataBean data;
    public String msg;
    public int status;


    public static class DataBean {

        public int pagecount;
        public List<XgqgItemBean> list;

    }
}
