/*
 * Response shape holding an entrant's details under data (ids, user name, video title, bjclass and
 * phone), next to status and message.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

public class HuodongUserinfoBean {

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String id;
        public String uid;
        public String username;
        public String videotitle;
        public String bjclass;
        public String tel;
    }
}
