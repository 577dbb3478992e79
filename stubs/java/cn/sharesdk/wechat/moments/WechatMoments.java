/*
 * Stand-in for ShareSDK's WechatMoments platform (MobTech ShareSDK), a small stand-in written for this project.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
