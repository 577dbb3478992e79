/*
 * Holds the fields parsed from a tapped push notification's JSON content. The type field selects
 * the screen to open, and the other fields supply that screen's extras.
 */
package com.cynolio.zsxiaogan.receiver;

/**
 * 消息推送bean 数据
 */

public class MsgDataBean {
    public int type;
    public String typeId;
    public String huifuId;
    public String content;
    public String plDataType;
    public String plDataTypeId;
    public String huifuUserName;
    public String tauid;
    public String uid;
    public String nickname;
    public String beizhu;
    public String img;
    public String time;
}
