package com.cynolio.zsxiaogan.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cynolio.zsxiaogan.app.MyApp;

/**
 * Toast that may be called from any thread: it is always shown on the main thread with the
 * application context.
 */
public class MyToast {

    public static void safeShow(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.context, msg, duration).show();
                }
            });
        }
    }
}
