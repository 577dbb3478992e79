/*
 * Stand-in for ShareSDK's Wechat platform (MobTech ShareSDK), a small stand-in written for this project.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
