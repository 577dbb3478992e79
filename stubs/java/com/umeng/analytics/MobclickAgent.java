/*
 * Stand-in for Umeng analytics' MobclickAgent, a small stand-in written for this project.
 * No analytics are collected.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * Does nothing here, whereas Umeng sets the scenario type.
     */
    public static void setScenarioType(Context context, EScenarioType type) {
    }
}
