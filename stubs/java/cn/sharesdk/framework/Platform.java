/*
 * Stand-in for ShareSDK's Platform (MobTech ShareSDK), a small stand-in written for this project.
 * Listener calls come on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's app or a web page; either way there is no service here. */
    public void SSOSetting(boolean disable) {
    }

    /** Signs in and fetches the user's profile into getDb(). */
    public void showUser(String account) {
        // The account argument is ignored, so the test account always answers, unlike ShareSDK,
        // which looks up a non-null account's user.
        final PlatformDb signedIn = ShareSDK.account(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (signedIn == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new IOException(name + " sign-in service cannot be reached"));
                    return;
                }
                db = signedIn;
                listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(signedIn.values));
            }
        });
    }

    /** Forgets the signed-in account on this device. */
    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb();
    }
}
