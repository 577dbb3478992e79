/*
 * Stand-in for Alipay's PayTask (Alipay Android SDK), a small stand-in written for this project.
 * No payment can be made from here: every payment answers as cancelled by the user ("6001"),
 * unless a test has called setTestPaid(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Test hook: later payments succeed ("9000") while this is true. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /** Blocks until the payment ends; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // showLoading and the activity go unused here, unlike Alipay's PayTask, which shows its
        // payment screens.
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
