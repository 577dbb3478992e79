/*
 * Unlike DizhiDetailBean, data here is directly a list of DizhiItem records, with no pagecount
 * wrapper and no uid field.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.bean;

import java.util.List;

public class DizhiListBean {

    public int status;
    public String msg;
    public List<DizhiItem> data;

    public static class DizhiItem {

        public String id;
        public String username;
        public String tel;
        public String region;
        public String address;
        public String state;
    }
}
