/*
 * Stand-in for ShareSDK's QQ platform (MobTech ShareSDK), a small stand-in written for this project.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
