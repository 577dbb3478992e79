/*
 * Version check data: version string, download path, patch name and URL, and the int flags isShow
 * and isDangerous.
 */
package com.cynolio.zsxiaogan.bean;

public class VersionBean {
    public String img_head;
    public String version;
    public String downloadpath;
    public String patch_name;
    public String patch_downUrl;
    public int isShow;
    public int isDangerous;
    public String versionInfos;
    public String game_switch;
}
