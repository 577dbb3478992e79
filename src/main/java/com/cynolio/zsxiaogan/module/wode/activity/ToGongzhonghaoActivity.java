/*
 * Shows a fixed, built-in HTML tutorial in a WebView and offers a button that opens WeChat.
 * initView finds the views and configures the WebView settings. initData relies on `web_gzh`
 * already being set, so `initView` must run first; it restyles the HTML with jsoup so media fit
 * the screen width, then loads the result. onDestroy tears the WebView down and drops the field,
 * and the null check makes a repeated teardown do nothing.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ToGongzhonghaoActivity extends NormalBasicActivity {

    private WebView web_gzh;
    private ImageView iv_gzh_back;
    private WebSettings settings;
    /**
     * Holds an HTML fragment with no html, head or body tags, which Jsoup.parse adds. It contains
     * three img elements and no embed elements, so in jsoupParse only the image loop has work to
     * do.
     */
    private String jiaochengHtml = "<p><span style=\"color: rgb(255, 0, 0); font-family: 宋体;\"></span></p><p>精彩孝感、尽在掌上，掌上孝感，500万孝感人的品味生活指南！精彩活动不停放送，各种福利享不停！</p><p><strong>关注教</strong><strong style=\"font-family: inherit; font-size: inherit; font-style: inherit; font-variant-ligatures: inherit; font-variant-caps: inherit;\">程</strong></p><p><span style=\"color: rgb(255, 0, 0); font-family: 宋体;\">第一步：打开微信首页点击顶部【搜索】</span></p><p style=\"text-align: center;\"><img src=\"https://img.portal.example/img2018/2018/07/15318143223856.jpg\"><span>&nbsp;</span></p><p><span style=\"color: rgb(255, 0, 0); font-family: 宋体;\">第二步：</span><span style=\"color: rgb(255, 0, 0); font-family: 宋体; font-size: 14px; font-weight: normal;\"><span style=\"font-family: 宋体;\">搜索</span>“掌上孝感”，查找公众号</span></p><p style=\"text-align: center;\"><img src=\"https://img.portal.example/img2018/2018/07/15318143737087.jpg\"><span>&nbsp;</span></p><p><span style=\"color: rgb(255, 0, 0); font-family: 宋体; font-size: 14px; font-weight: normal;\">第三步：关注公众号即可，在线浏览最新、最全的孝感资讯</span></p><p style=\"text-align: center;\"><img src=\"https://img.portal.example/img2018/2018/07/15312139885875.png\">";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongzhonghao;
    }

    @Override
    protected void initView() {
        iv_gzh_back = findViewById(R.id.iv_gzh_back);
        web_gzh = findViewById(R.id.web_gzh);
        // Settings are applied here, before initData loads any content, so the first render
        // already uses them.
        initSetings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetings() {
        settings = web_gzh.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_gzh.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 设置webview是否可以访问数据库
        settings.setDatabaseEnabled(true);
        // 启用应用缓存
        settings.setAppCacheEnabled(true);
        // 设置缓存模式(默认模式)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Points the app cache enabled above at the app's private cache directory; the directory
        // comes from the WebView's own context.
        settings.setAppCachePath(web_gzh.getContext().getCacheDir().getAbsolutePath());
        // SINGLE_COLUMN makes the WebView narrow content to the view width, which works together
        // with the max-width style that jsoupParse adds.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling a missing method.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void initListener() {
        iv_gzh_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_jumptoWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.jumpToWechat(ToGongzhonghaoActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the restyled document with a null base URL, so only absolute resource URLs in the
        // HTML can resolve. Setting a plain WebViewClient afterwards keeps any tapped links inside
        // this WebView instead of opening an external browser.
        web_gzh.loadDataWithBaseURL(null, jsoupParse(jiaochengHtml), "text/html", "UTF-8", null);
        web_gzh.setWebChromeClient(new WebChromeClient());
        web_gzh.setWebViewClient(new WebViewClient());
    }

    /**
     * Parses the string into a full document and gives every img and embed the same inline style.
     * Block display with auto margins centres each one, max-width 100% keeps it within the screen,
     * and auto height keeps its aspect ratio. doc.toString() returns the whole serialized
     * document, wrapper tags included.
     */
    private String jsoupParse(String htmlStr) {
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            Element img = imgs.get(i);
            // attr replaces any style the element already had rather than merging with it.
            img.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");
        }
        Elements embeds = doc.getElementsByTag("embed");
        for (Element e : embeds
        ) {
            e.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");
        }

        // Runs after styling, so each embed renamed to video keeps the style added above; with no
        // embed elements in the input, nothing changes.
        doc.select("embed").tagName("video");
        return doc.toString();
    }


    @Override
    protected void onDestroy() {
        // Stops and clears the page, then detaches both clients and child views before destroy.
        // Nulling the field lets a second call skip all of this.
        if (web_gzh != null) {
            web_gzh.stopLoading();
            web_gzh.getSettings().setJavaScriptEnabled(false);
            web_gzh.clearCache(true);
            web_gzh.clearHistory();
            web_gzh.setWebChromeClient(null);
            web_gzh.setWebViewClient(null);
            web_gzh.clearView();
            web_gzh.removeAllViews();
            web_gzh.onPause();
            web_gzh.destroy();
            web_gzh = null;
        }
        super.onDestroy();
    }
}
