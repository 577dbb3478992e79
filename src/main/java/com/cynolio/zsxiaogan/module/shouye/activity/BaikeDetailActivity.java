/*
 * Shows one encyclopedia topic page in a WebView, loading Api.BAIKE_DETAIL with the id passed in
 * the launching intent and the title shown in the header. initListener configures the WebView,
 * keeps same-host links inside it through the cache interceptor and sends other hosts to
 * CommonUtil.jumpToWeb. It also exposes a JavaScript bridge named "Android" that lets the page
 * open news, post, merchant, topic and topic-list screens or start a call. initData needs baike_id
 * from initView, and onPageFinished needs the settings field that initSettings assigns.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 百科聚焦 详细页面
 */
public class BaikeDetailActivity extends NormalBasicActivity {
    private WebView web_baike;
    /**
     * Appended to Api.BAIKE_DETAIL in initData; initView overwrites this initial value with the
     * "baike_id" extra, which is null when the extra is absent.
     */
    private String baike_id = "9";
    private View view_baike_loading;
    /**
     * Kept as a field so onPageFinished can undo the image blocking that initSettings turns on.
     */
    private WebSettings settings;
    private TextView tv_web_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heika_web;
    }

    @Override
    protected void initView() {
        baike_id = getIntent().getStringExtra("baike_id");
        web_baike = findViewById(R.id.web_heika);
        view_baike_loading = findViewById(R.id.view_heika_loading);
        // The layout is shared with another web screen, so this control is hidden here.
        findViewById(R.id.tv_sehnqing_heika).setVisibility(View.GONE);
        tv_web_title = findViewById(R.id.tv_web_title);
        tv_web_title.setText(getIntent().getStringExtra("baike_title"));
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initListener() {
        findViewById(R.id.iv_the_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initSettings();

        web_baike.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                //站外链接用jumpToWeb交给浏览器(没有则是活动页),不带着Android接口打开
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Api.BAIKE_DETAIL).getHost())) {
                    CommonUtil.jumpToWeb(url, BaikeDetailActivity.this);
                    return true;
                }
                // Returning true after loading it ourselves stops the WebView from also starting
                // its own load of the same URL.
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_baike, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images stay blocked until this point, so the page text renders first and
                // the images are fetched afterwards.
                view_baike_loading.setVisibility(View.GONE);
                settings.setBlockNetworkImage(false);
                // Before KitKat, initSettings leaves automatic image loading off, and this turns
                // it back on once the page is done.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
            }
        });
        web_baike.setWebChromeClient(new WebChromeClient());

        // Page scripts call these methods as Android.toZixun(id) and so on. Each method pairs a
        // keys array with a values array of the same order as the extras for the target screen.
        web_baike.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void toZixun(String id) {
                String[] keys = {"news_ID"};
                Object[] values = {id};
                IntentUtils.jumpToACtivityWihthParams(BaikeDetailActivity.this, ToutiaoDetailActivity.class, 2, false, keys, values);
            }

            @JavascriptInterface
            public void toTiezi(String id) {
                String[] keys = {"fabu_infoID"};
                Object[] values = {id};
                IntentUtils.jumpToACtivityWihthParams(BaikeDetailActivity.this, FabuInfoDetailActivity.class, 2, false, keys, values);
            }

            @JavascriptInterface
            public void toShangjia(String id) {
                String[] keys = {"shangjia_id"};
                Object[] values = {id};
                IntentUtils.jumpToACtivityWihthParams(BaikeDetailActivity.this, ShangjiDetailActivity.class, 2, false, keys, values);
            }

            @JavascriptInterface
            public void toZhuanti(String id, String title) {
                String[] keys = {"baike_id", "baike_title"};
                Object[] values = {id, title};
                // Reopens this same activity for another topic. FLAG_ACTIVITY_CLEAR_TOP asks
                // Android to reuse an existing instance in the task and drop the screens above it,
                // instead of stacking new copies.
                IntentUtils.jumpToACtivityWihthParamsWithFlag(BaikeDetailActivity.this, BaikeDetailActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 2, false, keys, values);
            }

            @JavascriptInterface
            public void toMoreZhuanti(String typeid, String typeName) {
                String[] keys = {"typeid", "typeName"};
                Object[] values = {typeid, typeName};
                IntentUtils.jumpToACtivityWihthParamsWithFlag(BaikeDetailActivity.this, BaikeTypeListActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 2, false, keys, values);
            }

            /**
             * 点击拨打号码
             */
            @JavascriptInterface
            public void toCall(String phoneNum) {
                // An empty result means the number was rejected. Otherwise the normalized number
                // goes to checkPermision, which receives the activity and the number.
                String thePhone = CommonUtil.checkIsPhone(phoneNum);
                if (TextUtils.isEmpty(thePhone)) {
                    showLongToast("号码无效,无法拨打!");
                } else
                    CommonUtil.checkPermision(BaikeDetailActivity.this, thePhone);
            }

        }, "Android");

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = web_baike.getSettings();
        // JavaScript is required for the "Android" bridge methods to be callable from the page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_baike.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);          //支持缩放
        settings.setDefaultTextEncodingName("utf-8");


        //设置了2种缓存
        //可以读取文件缓存(manifest生效)
        settings.setDatabaseEnabled(true);
        // AppCache reads from the app's cache directory, set below via setAppCachePath.
        settings.setAppCacheEnabled(true);
        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置缓存的路径
        settings.setAppCachePath(web_baike.getContext().getCacheDir().getAbsolutePath());
        // Cleared again in onPageFinished; until then no remote images are downloaded.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();
        // Mixed-content control exists only from Lollipop; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // On KitKat and later, images load automatically from the start. On older versions this
        // waits for onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }


    @Override
    protected void initData() {
        // For example, an id of "12" loads Api.BAIKE_DETAIL followed directly by "12", with no
        // separator added.
        web_baike.loadUrl(Api.BAIKE_DETAIL + baike_id);
    }
}
