/*
 * One chat message; the shown code reads only uid and content.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

public class SiliaoDetailIteamBean {


    public String uid;
    public String content;
    public String create_time;
    public String is_read;
    public String img;
    public String nickname;

}
