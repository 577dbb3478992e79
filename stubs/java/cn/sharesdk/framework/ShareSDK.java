/*
 * Stand-in for ShareSDK (MobTech ShareSDK), a small stand-in written for this project.
 * No sign-in service can be reached from here: a platform answers sign-in with onError unless a
 * test has set the account that platform's service returns (setTestAccount).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, PlatformDb> accounts = new HashMap<>();

    /**
     * This does nothing here, while ShareSDK's initSDK sets the SDK up for the app.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Test hook: the account the named platform's sign-in returns; a null userId removes it. */
    public static void setTestAccount(String platformName, String userId, String nickname, String icon, String unionid) {
        if (userId == null) {
            accounts.remove(platformName);
            return;
        }
        PlatformDb db = new PlatformDb();
        db.values.put("userID", userId);
        db.values.put("nickname", nickname);
        db.values.put("icon", icon);
        db.values.put("unionid", unionid);
        accounts.put(platformName, db);
    }

    static PlatformDb account(String platformName) {
        return accounts.get(platformName);
    }
}
