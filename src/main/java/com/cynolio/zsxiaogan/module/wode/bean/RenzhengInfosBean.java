/*
 * Holds msg, status and a list of entries with num, img, title, state and info, every one a
 * String, so state is compared as text.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

import java.util.List;

public class RenzhengInfosBean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String num;
        public String img;
        public String title;
        public String state;
        public String info;

    }
}
