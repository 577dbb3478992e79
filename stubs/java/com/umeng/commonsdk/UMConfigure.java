/*
 * Stand-in for Umeng's UMConfigure (Umeng common SDK), a small stand-in written for this project.
 * No analytics are collected.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Does nothing here, whereas Umeng's init starts its SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
