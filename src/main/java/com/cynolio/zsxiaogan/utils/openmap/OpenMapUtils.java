package com.cynolio.zsxiaogan.utils.openmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cynolio.zsxiaogan.utils.MyToast;

/**
 * 打开地图导航: hands the place to whatever map app is installed through a geo: intent
 * (Amap, Baidu and Tencent maps all take it; the system chooser picks one).
 */
public class OpenMapUtils {

    public static void openMapPopupWindow(Activity activity, String placeName, double lat, double lng) {
        String label = placeName == null ? "" : Uri.encode(placeName);
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + label + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "选择地图"));
        } else {
            MyToast.safeShow("未安装地图应用", Toast.LENGTH_SHORT);
        }
    }
}
