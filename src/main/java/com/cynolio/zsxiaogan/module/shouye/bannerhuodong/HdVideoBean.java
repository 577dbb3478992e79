/*
 * Response shape for the video list: a status, a message, and a data block carrying the page count
 * and one page of items.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import java.util.List;

public class HdVideoBean {

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int pagecount;
        public List<HdVideoItemBean> list;
    }
}
