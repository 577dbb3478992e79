/*
 * Static helpers that pass a tag and a message, and sometimes a throwable, to the matching
 * android.util.Log level.
 */
package cn.zensaro.util.log;

import android.util.Log;

/**
 * Log facade of the media utilities; writes to android.util.Log.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text null before Log receives it.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }

    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
