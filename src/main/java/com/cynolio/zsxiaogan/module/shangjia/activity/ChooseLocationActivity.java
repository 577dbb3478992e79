/*
 * Shows a map coordinate picker page in a WebView and stores the place the user confirms. initView
 * finds the WebView and calls initSetting. initSetting builds an HTML page around the saved
 * latitude and longitude and registers a JavaScript bridge named myObj. The page embeds the picker
 * in an iframe and relays its confirmation message to myObj.setLoc. setLoc parses the JSON into a
 * LocationBean, writes the place name and coordinates to preferences under choose_location and
 * choose_coordinates, and closes the activity.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shangjia.bean.LocationBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

/**
 * 腾讯地图坐标拾取
 */
public class ChooseLocationActivity extends NormalBasicActivity {
    private WebView mWebView;
    /**
     * Last picked place name, set by setLoc as cityname followed directly by poiname.
     */
    private String location;
    /**
     * Last picked coordinates as "lat,lng", set by setLoc from the bean's latlng.
     */
    private String coordinates;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_location;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.web_search);
        initSetting();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 设置腾讯地图坐标拾取系统
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Joins the two saved preference values with a comma, e.g. "30.9" and "113.9" give
        // "30.9,113.9", which becomes the picker's initial coord parameter.
        String loaction =SpUtils.getString(this,"location_lat","")+","+SpUtils.getString(this,"location_lnt","");

        // The page is loaded from a string with no base URL, so the iframe is its only network
        // content.
        mWebView.loadDataWithBaseURL(null, getLocationHtml(loaction), "text/html", "UTF-8", null);
        // 添加js交互接口类，并起别名 myObj
        mWebView.addJavascriptInterface(new ChooseLocationActivity.JavaScriptObject(this), "myObj");
    }

    /**
     * 腾讯地图坐标拾取系统页面，以 location 为初始坐标
     */
    private String getLocationHtml(String location) {
        // The location text is spliced unescaped into the iframe's query string. The script drops
        // messages from any other origin or with a module other than locationPicker. It passes the
        // whole message object to myObj.setLoc as a JSON string.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<html>\n" +
                "<head lang=\"zh-CN\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "    <meta name=\"mobile-web-app-capable\" content=\"yes\">\n" +
                "    <meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\n" +
                "    <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\n" +
                "    <meta name=\"format-detection\" content=\"address=no\">\n" +
                "    <title>地图</title>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<iframe id=\"mapPage\" width=\"100%\" frameborder=\"0\" scrolling=\"no\" height=\"589\"\n" +
                "        src=\"https://3gimg.qq.com/lightmap/components/locationPicker2/index.html?search=1&policy=1&zoom=18&coord="
                + location +
                "&radius=2000&type=1&key=YOUR_TENCENT_MAP_KEY&referer=zsxg\">\n" +
                "</iframe>\n" +
                "<script>\n" +
                "    window.addEventListener('message', function(event) {\n" +
                "        <!--接收位置信息，用户选择确认位置点后选点组件会触发该事件，回传用户的位置信息-->\n" +
                "        if (event.origin !== 'https://3gimg.qq.com') {\n" +
                "          return;\n" +
                "        }\n" +
                "        var loc = event.data;\n" +
                "        if (loc && loc.module == 'locationPicker') {//防止其他应用也会向该页面post信息，需判断module是否为'locationPicker'\n" +
                "          myObj.setLoc(JSON.stringify(loc));\n" +
                "        }\n" +
                "    }, false);\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * js交互接口类
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context c) {
            mContxt = c;
        }

        /**
         * Called from the page's JavaScript, which runs this on a WebView thread rather than the
         * main thread.
         */
        @JavascriptInterface
        public void setLoc(String msg) {
            MLog.d("点击了: " + msg);
            // A null bean, or one without latlng, skips both writes, so the previously stored
            // choice stays in preferences.
            LocationBean locationBean = MyHttpClient.pulljsonData(msg, LocationBean.class);
            if (locationBean!=null&&locationBean.latlng!=null){
                // No separator is added, e.g. cityname "CityA" and poiname "Park" give
                // "CityAPark".
                location = locationBean.cityname+locationBean.poiname;
                SpUtils.putString(ChooseLocationActivity.this,"choose_location",location);
                // For example, lat 30.9 and lng 113.9 are stored as "30.9,113.9", the same shape
                // initSetting builds for the picker.
                coordinates = locationBean.latlng.lat+","+locationBean.latlng.lng;
                SpUtils.putString(ChooseLocationActivity.this,"choose_coordinates",coordinates);
            }
            // Runs on every message, so a message that fails to parse still closes the picker,
            // with argument 1, without changing the stored values.
            IntentUtils.finishTheActivity(ChooseLocationActivity.this,1);
        }
    }


}
