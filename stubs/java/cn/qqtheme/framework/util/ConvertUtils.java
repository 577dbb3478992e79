// Stand-in for AndroidPicker (cn.qqtheme.framework): a small stand-in written for this project.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
