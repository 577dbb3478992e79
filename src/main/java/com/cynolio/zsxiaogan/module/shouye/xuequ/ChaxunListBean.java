/*
 * Holds a parsed school search response: status, message, page count and the list of school items.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import java.util.List;

public class ChaxunListBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int pagecount;
        public List<XuexiaoListItemBean> list;

    }
}
