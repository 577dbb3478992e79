/*
 * One contest video entry: like count and state, play count, title, media and cover paths, and a
 * share link.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

public class HdVideoItemBean {
    public int dz_num;
    public int dz_status; //非0 表示点过赞
    public String id;
    public String tj;
    public String time;
    public String zpname;
    public String path;
    public String imgpath;
    public String url;
}
