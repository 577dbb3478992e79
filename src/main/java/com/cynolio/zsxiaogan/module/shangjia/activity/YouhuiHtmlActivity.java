/*
 * Shows one offer's detail. An HTTP request keyed by the "youhui_id" extra returns JSON that fills
 * the title, summary, two prices and icon, and its goods_details HTML is filtered, restyled and
 * loaded into a WebView. initView configures the WebView, initListener attaches clients that hide
 * the loading view and release blocked images once a page finishes, and initData starts the
 * request. The settings field is shared between the configuration step and the page-finished
 * callback, so initSettings must run before any page can finish.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shangjia.bean.YouhuiHtmlBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class YouhuiHtmlActivity extends NormalBasicActivity {

    @BindView(R.id.rc_taocan_icon)
    RCImageView rc_youhui_icon;
    @BindView(R.id.tv_taocan_title)
    TextView tvTaocanTitle;
    @BindView(R.id.tv_taocan_summary)
    TextView tvTaocanSummary;
    @BindView(R.id.tv_price_heika_num)
    TextView tvPriceHeikaNum;
    @BindView(R.id.tv_price_yuanlai)
    TextView tvPriceYuanlai;
    @BindView(R.id.web_youhui)
    WebView web_youhui;

    @BindView(R.id.view_taocan_loading)
    View view_taocan_loading;

    /**
     * Assigned in initSettings and read again in onPageFinished to lift the image block.
     */
    private WebSettings settings;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_youhui_html;
    }

    @Override
    protected void initView() {
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = web_youhui.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setDomStorageEnabled(true);
        web_youhui.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true); //开启缓存功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(web_youhui.getContext().getCacheDir().getAbsolutePath());

        // Network images are held back until onPageFinished clears this flag, so text renders
        // first.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // Mixed-content mode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Below API 19 automatic image loading starts off, and onPageFinished switches it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }

    @Override
    protected void initListener() {
        web_youhui.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link navigation is handed to WebViewCacheInterceptorInst, and returning
                // true stops the WebView from also loading the URL itself.
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_youhui, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing any page, including one reached through a link, hides the loading view
                // and re-enables image loading.
                view_taocan_loading.setVisibility(View.GONE);
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

            }
        });
        web_youhui.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initData() {
        // If the extra is missing, yhId is null and string concatenation appends the text "null"
        // to the URL.
        String yhId = getIntent().getStringExtra("youhui_id");

        MyHttpClient.get(Api.SJ_YUOHUI_HTML + yhId, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                YouhuiHtmlBean youhuiHtmlBean = MyHttpClient.pulljsonData(jsons, YouhuiHtmlBean.class);

                if (youhuiHtmlBean != null) {
                    // Nothing is shown unless both model and goods_details are present; a missing
                    // detail also leaves the title, prices and icon empty.
                    if (youhuiHtmlBean.model != null && youhuiHtmlBean.model.goods_details != null) {
                        // Jsoup.clean keeps only the tags and attributes allowed by
                        // detailsWhitelist. The style block is prepended afterwards because the
                        // relaxed whitelist has no style tag and would drop it.
                        String details = Jsoup.clean(youhuiHtmlBean.model.goods_details, detailsWhitelist());
                        String texthtml = jsoupParse("<style>* {font-size:15px;line-height:25px;word-wrap:break-word;}p {color:#333333;}</style>" + details);
                        // A null base URL makes the WebView use about:blank, so relative links and
                        // image paths in the detail HTML are not resolved against any server.
                        web_youhui.loadDataWithBaseURL(null, texthtml, "text/html", "UTF-8", null);

                        tvTaocanTitle.setText(youhuiHtmlBean.model.title);
                        tvTaocanSummary.setText(youhuiHtmlBean.model.summary);

                        // Both prices are shown as given with a yuan suffix; for example,
                        // heika_price 99 and price 128 give "99元" and "原价:128元".
                        tvPriceHeikaNum.setText(youhuiHtmlBean.model.heika_price + "元");
                        tvPriceYuanlai.setText("原价:" + youhuiHtmlBean.model.price + "元");

                        // model.img is appended to Constant.img_head to form the image address,
                        // and icon_placeicon is passed as the placeholder.
                        GlideImageUtils.loadImage(rc_youhui_icon, Constant.img_head + youhuiHtmlBean.model.img, R.drawable.icon_placeicon);
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Starts from Jsoup's relaxed set and adds embed and video with their size and source
     * attributes. It limits their src and poster to http and https, and allows a style attribute
     * on every tag so inline styling survives filtering.
     */
    private static Whitelist detailsWhitelist() {
        return Whitelist.relaxed()
                .addTags("embed", "video")
                .addAttributes("embed", "src", "type", "width", "height")
                .addAttributes("video", "src", "controls", "width", "height", "poster")
                .addProtocols("embed", "src", "http", "https")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https")
                .addAttributes(":all", "style");
    }

    /**
     * Forces every img and embed to block display, capped at the page width with auto height and
     * centred. Renaming embed to video afterwards keeps that inline style, since only the tag name
     * changes.
     */
    private String jsoupParse(String htmlStr) {
        Document doc = Jsoup.parse(htmlStr);

        Elements imgs = doc.getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            imgs.get(i).attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");
        }
        Elements embeds = doc.getElementsByTag("embed");
        for (Element ele : embeds) {
            ele.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");
        }

        /**
         对MP4视频的处理，<embed标签字符串的修改
         */
        doc.select("embed").tagName("video");
        // Returns the whole document, including the html, head and body wrappers that Jsoup.parse
        // adds around the fragment.
        return doc.toString();
    }

    @OnClick(R.id.iv_the_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
