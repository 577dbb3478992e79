/*
 * Starts runnables on fresh threads, or posts them through a handler bound to the looper of
 * whichever thread first loads the class.
 */
package com.cynolio.zsxiaogan.utils;

import android.os.Handler;

public class ThreadUtils {

    public static Handler handler = new Handler();

    public static void runInThread(Runnable runnable){
        new Thread(runnable).start();
    }


    public static void runUIThread(Runnable r){
        handler.post(r);
    }

}
