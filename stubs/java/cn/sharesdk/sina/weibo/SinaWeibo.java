/*
 * Stand-in for ShareSDK's SinaWeibo platform (MobTech ShareSDK), a small stand-in written for this project.
 */
package cn.sharesdk.sina.weibo;

/**
 * Unlike ShareSDK's SinaWeibo, this is not a Platform subclass.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
