/*
 * Carries one list entry as plain public fields. Every field except type and type2 is a String, so
 * numeric-looking values must be parsed by whoever reads them.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

public class ZhuyeListItemBean  {
    public String id;
    public String uid;
    public String userid;
    public String fgstr;
    public String topic_id;
    public String topic_title;
    public String img;
    public String simg;
    public String stitle;
    public String sid;
    public String content;
    public String huifutype;
    public String huifu_uid;
    public String huifu_nickname;
    public String huifu_beizhu;
    public String bhuifu_uid;
    public String bhuifu_nickname;
    public String bhuifu_beizhu;
    public String bhuifu_content;
    public String atename;
    public String ateuid;
    public String tjhtid;
    public String tjhtid_title;
    public String dzan_num;
    public String plun_num;
    public String pid;
    public String time;
    public String dz_state;

    /**
     * These are the only int fields and default to 0 when never assigned.
     */
    public int type;
    public int type2;
}
