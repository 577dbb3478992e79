/*
 * One conversation-list entry as drawn by LiaotianListAdapter; every value is a string, including
 * the counts grade and num.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

public class XiaoxiItembean {

    public String id;//人话 id
    public String tuid;//对方uid
    public String nickname;//对方昵称
    public String img;//对方头像
    public String time;//消息时间
    public String vtype;//对方认证
    public String grade;//对方等级
    public String beizhu;//备注
    public String vip;//vip
    public String msg;//消息正文
    public String num;//未读消息数量
    public String is_friend;//是否好友
}
