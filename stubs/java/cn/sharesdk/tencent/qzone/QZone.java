/*
 * Stand-in for ShareSDK's QZone platform (MobTech ShareSDK), a small stand-in written for this project.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
