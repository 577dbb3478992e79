/*
 * Flat user-profile record with public fields and no behaviour. Flag-like values are split between
 * types: ishkbind, hkstate and vipstate are Strings compared as text, while qiandao, unreadsmg,
 * isShowShangcheng and bound are ints, so a check written for one kind does not carry over to the
 * other.
 */
package com.cynolio.zsxiaogan.module.wode.bean;

public class UserInfosBean {
    public String id;
    public String auth;
    public String unionid;
    public String qq_logo;
    public String qq_nick;
    public String wx_logo;
    public String wx_nick;
    public String username;
    public String hkno;
    public String img;
    public String nick;
    public String tel;
    public String birthday;
    public String sign;
    public int nday;// 总计签到天数
    public String day;
    public String ishkbind; // 6是已授权；1是未授权
    public String hkstate; // 银行卡状态   2是成功    3是失败
    public String vipstate; // dv认证  2是成功    3是失败
    public String vipdqtime; // 到期时间： 没有则不显示
    public int fans_num;
    public int guanzhu_num;
    public String vnickname;
    public String vtype;
    public String sex;
    public int videoLevel;//视频等级
    public String userhomebg;

    public int qiandao;//是否签到，为1时 用户签到完成不能再次签到

    public String grade;//4级 返回等级数字
    public String isxiugai;//判断填资料 扫二维码 为1时可以修改
    public String yaoqingma;
    /**
     * Kept as a String, so any arithmetic on it needs parsing first.
     */
    public String total;//币数量

    public int unreadsmg;//是否有未读消息，不为0时即有
    public int pnum;
    public int tz_num;
    public int dongtai_num;
    public String credit;

    public int status;

    public int isShowShangcheng;//1时显示商城

    public int bound;//1时显示绑定手机
}
