/*
 * Hosts a full-screen WebView for an in-app event page whose URL, title and optional script come
 * from the launching Intent's extras. initListener wires the back button, applies the WebView
 * settings in initSettings and installs a WebViewClient. That client loads web links through the
 * cache interceptor and hands other schemes to the system. When a page on the start URL's host
 * finishes, it injects the extra script and unblocks images. File inputs go through a
 * WebChromeClient that parks the page's callback in a field until onActivityResult answers it.
 * Lifecycle, back-press and destroy calls are forwarded to the WebView.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.view.waterwave_progress.WaterWaveProgress;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import java.net.URISyntaxException;

public class ShouyeWebHuodongActivity extends NormalBasicActivity {

    @BindView(R.id.rl_the_title)
    RelativeLayout rl_the_title;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(R.id.waterWaveProgress)
    WaterWaveProgress waterWaveProgress;
    @BindView(R.id.web_heika)
    WebView web_baike;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.tv_sehnqing_heika)
    TextView tvSehnqingHeika;
    @BindView(R.id.view_upvide_loading)
    LinearLayout view_upvide_loading;
    @BindView(R.id.view_heika_loading)
    View view_baike_loading;

    /**
     * Title, start URL and extra script are read once in initView from the extras "webTtle",
     * "huodongUrl" and "fujia_js"; any of them may be null.
     */
    private String title;
    private String webUrl;
    /**
     * Assigned in initSettings, which runs inside initListener before the client is installed, so
     * onPageFinished can use it without a null check.
     */
    private WebSettings settings;
    private String fujia_js;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heika_web;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("webTtle");
        webUrl = getIntent().getStringExtra("huodongUrl");
        fujia_js = getIntent().getStringExtra("fujia_js");

        // A missing or empty title extra falls back to the fixed back-to-home label.
        if (TextUtils.isEmpty(title)) {
            tvWebTitle.setText("返回首页");
        } else {
            tvWebTitle.setText(title);
        }
        tvSehnqingHeika.setVisibility(View.GONE);

        // The wave only animates as a busy indicator; no percentage is shown.
        waterWaveProgress.setShowProgress(false);
        waterWaveProgress.animateWave();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initListener() {
        findViewById(R.id.iv_the_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.finishTheActivity(ShouyeWebHuodongActivity.this, IntentUtils.LEFT_TO_RIGHT);
            }
        });
        initSettings();

        web_baike.setWebViewClient(new WebViewClient() {

            //内部加载web;电话、邮件、应用等其他协议的链接交给系统
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme other than http or https, such as tel:, mailto: or intent:, is parsed
                // as an intent URI and offered to other apps instead of being loaded here.
                if (!URLUtil.isNetworkUrl(url)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector drops any explicit target the URI
                        // named, so the system resolves the intent only against browsable
                        // activities.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        showShortToast("无法打开该链接");
                    }
                    // True in both the success and failure paths, so the WebView itself never
                    // tries to load a non-web scheme.
                    return true;
                }
                // Web links go through the cache interceptor; returning true stops the WebView
                // from loading the same URL a second time.
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_baike,url);
                return true;
            }

            //web加载完成监听
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected only on pages whose host matches the start URL's host, so
                // navigating to another site does not receive it.
                if (isHuodongPage(url)) {
                    loadJscode(view);
                }
                view_baike_loading.setVisibility(View.GONE);
                //加载完成放开图片加载
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
            }
        });
    }

    /**
     * Compares only hosts, ignoring case, so a start host of "a.b" matches a page host of "A.B".
     * The check returns false when either URL is empty or the start URL has no host, and a page
     * URL with a null host fails equalsIgnoreCase.
     */
    private boolean isHuodongPage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        String host = Uri.parse(webUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void loadJscode(WebView view) {
        if (!TextUtils.isEmpty(fujia_js)) {
            // Wraps the script in an immediately invoked function, so a fujia_js of "foo()"
            // becomes "javascript:(function(){foo()})()". Loading that URL runs it in the current
            // page.
            String str = "javascript:(function(){" + fujia_js + "})()";
            if (null != web_baike)
                web_baike.loadUrl(str);
            else if (null != view)
                view.loadUrl(str);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = web_baike.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //启用DOM存储(localStorage和sessionStorage)
        settings.setDomStorageEnabled(true);
        // The app suffix is appended to the default user agent so that served pages can tell they
        // run inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + "app/zsxg");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //js的焦点
        web_baike.requestFocusFromTouch();
        //可以从Android文件系统中读取文件
        settings.setAllowFileAccess(true);
        //屏幕适配
        settings.setLoadWithOverviewMode(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启动插件支持
        settings.setPluginState(WebSettings.PluginState.ON);
        //可以使用手势缩放
        settings.setSupportZoom(true);
        //设置文本编码
        settings.setDefaultTextEncodingName("utf-8");
        //启用数据库存储
        settings.setDatabaseEnabled(true);
        //启用应用缓存并设置缓存路径
        settings.setAppCacheEnabled(true);
        // The app cache directory is this app's private cache folder, resolved through the
        // WebView's context.
        settings.setAppCachePath(web_baike.getContext().getCacheDir().getAbsolutePath());
        //加载完成前先阻止网络图片加载
        settings.setBlockNetworkImage(true);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        //混合内容按兼容模式:放行http图片,不加载http脚本和框架
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page show http images but not load http scripts or
            // frames, as the comment above states.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        //上传文件
        shangchuan();
    }

    /**
     * The page's pending single-file callback is held between launching the chooser and
     * onActivityResult; the request code 5173 routes the result back to it.
     */
    private ValueCallback<Uri> mUploadMessage;
    public final static int FILECHOOSER_RESULTCODE = 5173;
    //Android 5上传文件
    private ValueCallback<Uri[]> mUploadMessage5;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private void shangchuan() {
        web_baike.setWebChromeClient(new WebChromeClient() {

            // These overloads carry no @Override. Each narrows to the three-argument form, which
            // ignores acceptType and capture and always asks for any file type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

                openFileChooser(uploadMsg, acceptType, null);
            }

            //上传文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null before it
                // is replaced, so the page is not left waiting on it.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the chooser intent, the field is cleared and false
                    // tells the WebView that no chooser was shown.
                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }

        });

    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent yields null, so the page's callback is always
            // answered exactly once and then cleared.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5)
                return;
            // parseResult turns the result code and intent into the Uri array the page expects; a
            // cancelled pick gives null.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams
                    .parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }

    }

    @Override
    protected void initData() {
        // webUrl is used as received; initSettings has already been applied at this point.
        web_baike.loadUrl(webUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait removes full-screen and landscape adds it. Other orientation values leave the
        // window flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;
        }
    }

    /**
     * While a page shows a custom view such as full-screen video, it hides the WebView and places
     * that view in flVideoContainer, turning the screen. Hiding the custom view reverses this and
     * turns the screen again.
     */
    private class MyWebChromeClient extends WebChromeClient {

        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            fullScreen();
            web_baike.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            web_baike.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    //全屏切换
    private void fullScreen() {
        // Toggles the requested orientation: portrait asks for landscape, and any other current
        // orientation asks for portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // The cache, history, form data and the two WebView database files are cleared before
        // destroy(), because the WebView must not be used after it is destroyed.
        if (null != web_baike) {
            web_baike.clearCache(true);
            web_baike.clearHistory();
            web_baike.clearFormData();
            //清除本地数据库
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            web_baike.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the activity suspends its page processing while the
        // screen is hidden.
        web_baike.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        web_baike.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first; only on the first page does it fall
        // through to the default handling.
        if (web_baike.canGoBack()) {
            web_baike.goBack();
        } else
            super.onBackPressed();
    }
}
