package com.cynolio.zsxiaogan.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动反馈 (needs android.permission.VIBRATE in the manifest)
 */
public class VibratorUtil {

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
