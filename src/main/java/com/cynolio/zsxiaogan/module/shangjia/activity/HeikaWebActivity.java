/*
 * Shows the card web page in a WebView, with a JavaScript bridge named Android and an apply
 * button. initView binds the views and hides the apply button when the intent sets
 * shenqing_heika_jump. initListener wires the back and apply buttons, applies WebView settings,
 * and installs the page client and the bridge. initData loads HEIKA_URL. Network images stay
 * blocked until onPageFinished, which also hides the loading view. The bridge lets the page open a
 * merchant detail, the card merchant list or a map navigation popup.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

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
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.wode.activity.MyHeikaActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 描述: 黑卡商家网页
 */

@SuppressLint("JavascriptInterface")
public class HeikaWebActivity extends NormalBasicActivity {


    private static final String HEIKA_URL = "https://api.cityportal.example/help/heika";
    private TextView tv_web_title;                      // 顶部标题
    private WebView web_heika;                          // WebView
    /**
     * Assigned in initSettings and read again in onPageFinished, so initSettings must run before
     * any page finishes loading.
     */
    private WebSettings settings;
    private View view_heika_loading;                    // 加载提示
    private TextView tv_sehnqing_heika;                 // 申请黑卡



    @Override
    protected int getLayoutId() {
        return R.layout.activity_heika_web;
    }

    @Override
    protected void initView() {
        web_heika = (WebView) findViewById(R.id.web_heika);
        tv_web_title = (TextView) findViewById(R.id.tv_web_title);
        view_heika_loading = findViewById(R.id.view_heika_loading);
        tv_sehnqing_heika = (TextView) findViewById(R.id.tv_sehnqing_heika);

        tv_web_title.setText("黑卡VIP");


        // Read once. A missing extra defaults to false, which leaves the apply button visible.
        boolean jump_to_shenqing = getIntent().getBooleanExtra("shenqing_heika_jump",false);
        if (jump_to_shenqing){
            tv_sehnqing_heika.setVisibility(View.GONE);
        }

    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initListener() {
        // 返回鍵
        findViewById(R.id.iv_the_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeikaWebActivity.this.onBackPressed();
            }
        });

        // 申请黑卡
        tv_sehnqing_heika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to MyHeikaActivity with guanyu_heika_jump set to true;
                // anyone else is sent to LoginActivity.
                if (Constant.is_login){
                    // 已登录，直接到黑卡申请详情
                    String[] keys = {"guanyu_heika_jump"};
                    Object[] values = {true};
                    IntentUtils.jumpToACtivityWihthParams(HeikaWebActivity.this, MyHeikaActivity.class,
                            2
                            , false, keys, values);
                }else {
                    // 跳转到登录页面
                    IntentUtils.jumpToActivity(HeikaWebActivity.this, LoginActivity.class,
                            2, false);
                }
            }
        });

        // 设置属性
        initSettings();

        web_heika.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links off the card page's site open through jumpToWeb (the browser, else the
                // campaign page), without the bridge; the others are routed through the cache
                // interceptor; returning true stops the WebView loading the URL itself.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HEIKA_URL).getHost())) {
                    CommonUtil.jumpToWeb(url, HeikaWebActivity.this);
                    return true;
                }
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_heika, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view_heika_loading.setVisibility(View.GONE);          // 隐藏加载提示
                // Network images are blocked until the page is done, so text appears before images
                // are fetched.
                settings.setBlockNetworkImage(false);
                // Only true below KitKat, where initSettings turned automatic image loading off.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

            }
        });

        web_heika.setWebChromeClient(new WebChromeClient());
        // Methods here are callable from any page loaded in this WebView, that is the card page's
        // site.
        web_heika.addJavascriptInterface(new Object() {
            // 跳转到商家详情
            @JavascriptInterface
            public void toShangjiaDetail(String shangjiaID) {
                // The page's merchant id is passed as the shangjia_id extra. CLEAR_TOP reuses an
                // existing detail screen in the task instead of stacking another.
                String[] keys = {"shangjia_id"};
                Object[] values = {shangjiaID};
                IntentUtils.jumpToACtivityWihthParamsWithFlag(HeikaWebActivity.this, ShangjiDetailActivity.class,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP, 2, false, keys, values);
            }

            // 跳转到商家列表，黑卡商家列表
            @JavascriptInterface
            public void toHeikaList() {
                IntentUtils.jumpToActivity(HeikaWebActivity.this, VipShangjiaListActivity.class
                        , 2, false);
            }

            // 导航
            @JavascriptInterface
            public void toMapDaohang() {
                // Always opens the popup at the same fixed label and latitude/longitude, whatever
                // page is shown.
                OpenMapUtils.openMapPopupWindow(HeikaWebActivity.this, "掌上孝感", 30.903286, 113.908195);
            }

        }, "Android");

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Kept in the field so onPageFinished can change image loading on the same settings
        // object.
        settings = web_heika.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the WebView take focus on touch, which form fields in the page need in order to get
        // keyboard input.
        web_heika.requestFocusFromTouch();

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached copies while they are valid and otherwise goes to the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String appCachePath = web_heika.getContext().getCacheDir().getAbsolutePath();
        // Points the app cache at the app's own cache directory.
        settings.setAppCachePath(appCachePath);
        // Cleared again in onPageFinished.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the https page load passive http sub-resources such as images on API 21 and
            // above, while active mixed content such as scripts stays blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Before KitKat images are not loaded automatically until onPageFinished turns it back
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }


    }

    @Override
    protected void initData() {
        // Runs after the client and bridge are installed in initListener, so the first load
        // already gets link routing and the Android object.
        web_heika.loadUrl(HEIKA_URL);
    }
}
