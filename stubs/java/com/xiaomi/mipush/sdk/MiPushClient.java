/*
 * Stand-in for MiPush's MiPushClient (Xiaomi push SDK), a small stand-in written for this project.
 * There is no push service here: it only records the registration and the aliases.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    private static final Set<String> aliases = new LinkedHashSet<>();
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

    public static void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }
}
