/*
 * Stand-in for MiPush's MiPushClient (Xiaomi push SDK), a small stand-in written for this project.
 * There is no push service here: it only records whether the app is registered.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static boolean registered;

    public static void registerPush(Context context, String appId, String appKey) {
        registered = true;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    public static boolean isRegistered() {
        return registered;
    }

    /**
     * Ignored here, while the SDK client sets the alias and reports the result through
     * onCommandResult.
     */
    public static void setAlias(Context context, String alias, String category) {
    }
}
