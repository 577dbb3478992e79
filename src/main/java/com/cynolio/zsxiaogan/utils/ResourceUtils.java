package com.cynolio.zsxiaogan.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.cynolio.zsxiaogan.app.MyApp;

/**
 * 资源工具: resources are read through the application context, so these work in field
 * initialisers too.
 */
public class ResourceUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApp.context, colorRes);
    }

    public static String getString(int stringRes) {
        return MyApp.context.getResources().getString(stringRes);
    }

    public static String[] getStringArray(int arrayRes) {
        return MyApp.context.getResources().getStringArray(arrayRes);
    }

    public static int[] getIntArray(int arrayRes) {
        return MyApp.context.getResources().getIntArray(arrayRes);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
