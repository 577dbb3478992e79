/*
 * Response shape for a status result whose data carries a single path string, next to status and
 * message.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

public class VideoScStatusBean {

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String path;
    }
}
