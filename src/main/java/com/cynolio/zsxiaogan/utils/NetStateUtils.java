/*
 * Reports whether the device is connected over Wi-Fi, over mobile data, or not at all, by asking
 * the system ConnectivityManager for the Wi-Fi and mobile NetworkInfo entries and checking
 * isConnected on each. netType folds both into a 0/1/2 code. isNetworkAvailable returns true if
 * either is connected. The two single-transport checks answer for one network each. The first two
 * methods store their lookups in shared static fields that each call overwrites, while the last
 * two use locals only.
 */
package com.cynolio.zsxiaogan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynolio.zsxiaogan.app.MyApp;

public class NetStateUtils {

    /**
     * Overwritten by every netType and isNetworkAvailable call, so they only hold the result of
     * the most recent lookup from either method.
     */
    private static ConnectivityManager connMgr;
    private static NetworkInfo wifiNetworkInfo;  //wifi
    private static NetworkInfo dataNetworkInfo;  //移动数据
    private static boolean isshowClosed = true;

    /**
     * 返回网络状态，0为无网，1为流量，2为wifi
     */
    public static int netType(Context context) {
        // A null context falls back to the application-wide context, so callers without an
        // Activity can still query.
        if (context == null) {
            context = MyApp.context;
        }
        connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connMgr != null;
        wifiNetworkInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 此处传入的是查询当前网络 ；TYPE_WIFI是判断WIFI网是否连接的参数
        dataNetworkInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 此处传入的是查询当前网络 ；TYPE_MOBILE是判断数据网络是否连接的参数
        // A missing NetworkInfo (for example on a device with no mobile radio) counts as not
        // connected instead of throwing.
        boolean wifiOn = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        boolean dataOn = dataNetworkInfo != null && dataNetworkInfo.isConnected();
        boolean p = !wifiOn && dataOn;//是否在使用手机网络
        boolean w = !wifiOn && !dataOn;//是否无网络
        // Wi-Fi wins over data: with both connected, p and w are both false and the result is 2;
        // only data gives 1; neither gives 0.
        return p ? 1 : w ? 0 : 2;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Unlike netType there is no null fallback here, so the caller must pass a non-null
        // context.
        connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connMgr != null;
        wifiNetworkInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 此处传入的是查询当前网络 ；TYPE_WIFI是判断WIFI网是否连接的参数
        dataNetworkInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 此处传入的是查询当前网络 ；TYPE_MOBILE是判断数据网络是否连接的参数
       return (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
               || (dataNetworkInfo != null && dataNetworkInfo.isConnected());
    }

    /**
     * 判断wifi是否连接状态
     */
    public static boolean isWifiConnected(Context ctx) {
        // A null context yields false instead of a lookup; isMobileConnected follows the same
        // rule.
        if (ctx != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            assert mConnectivityManager != null;
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * 判断手机移动数据是否连接状态
     */
    public static boolean isMobileConnected(Context ctx) {
        if (ctx != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            assert mConnectivityManager != null;
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected();
        }
        return false;
    }

}
