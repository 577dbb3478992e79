package com.cynolio.zsxiaogan.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class MLog {

    private static final String TAG = "zsxiaogan";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
