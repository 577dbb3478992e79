/*
 * Renders the merchant's price content, an HTML string argument, in a WebView. initView configures
 * the WebView. initData then filters the HTML through a jsoup whitelist, prepends a style block,
 * restyles images and embeds, turns embeds into video elements and loads the result as data. An
 * empty string shows the placeholder instead.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class JiageFragment extends NormalBaseFragment {
    private WebView web_jiage;
    private WebSettings settings;
    private LinearLayout ll_tishi_none;

    /**
     * Filled from the arguments in initData, and stays "" when there are no arguments.
     */
    private String shangjiaJiage="";

    public static JiageFragment newInstance(String shangjiaJiage) {
        JiageFragment fragment = new JiageFragment();
        Bundle args = new Bundle();
        args.putString("shangjiaJiage",shangjiaJiage);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_shangjia_jiage,null);
        web_jiage=(WebView)view.findViewById(R.id.web_jiage);
        ll_tishi_none=(LinearLayout)view.findViewById(R.id.ll_tishi_nones);
        // Settings and clients are set before any content loads, because initData calls
        // loadDataWithBaseURL on this WebView.
        initSettings();
        return view;
    }

    /**
     * 配置jiage的WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(){
        settings = web_jiage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_jiage.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        // zoom
        settings.setSupportZoom(true);

        // set text encoding
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(web_jiage.getContext().getCacheDir().getAbsolutePath());
        // Network images are blocked during the load and unblocked in onPageFinished, so the text
        // is laid out before the images arrive.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//让网页自适应屏幕宽度
        settings.supportMultipleWindows();//设置开启多窗口

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Below SDK 19, automatic image loading starts off and onPageFinished turns it on.
        if (Build.VERSION.SDK_INT >= 19) {
            //自动加载图片
            settings.setLoadsImagesAutomatically(true);
        } else {
            // 延迟加载图片（把所有的屏蔽掉）
            settings.setLoadsImagesAutomatically(false);
        }

        web_jiage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page requests goes through WebViewCacheInterceptorInst, and
                // returning true keeps the WebView from loading the URL itself.
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_jiage,url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
            }
        });
        web_jiage.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            shangjiaJiage=getArguments().getString("shangjiaJiage");
        }
        // TextUtils.isEmpty also covers a null from a missing key.
        if(TextUtils.isEmpty(shangjiaJiage)){
            ll_tishi_none.setVisibility(View.VISIBLE);
        }else{
            // The style block is added after cleanContent because the whitelist does not list
            // style elements, so cleaning would remove it.
            String texthtml = jsoupParse("<style>* {font-size:15px;line-height:25px;word-wrap:break-word;}" +
                    "p {color:#333333;}</style>"+cleanContent(shangjiaJiage));//采用jsoup解析图文混排
            web_jiage.loadDataWithBaseURL(null, texthtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * 过滤商家html内容, 保留图文及视频标签
     */
    private String cleanContent(String html){
        // Starts from jsoup's relaxed whitelist and adds embed and video with their size and
        // source attributes. It allows a style attribute on every element so the merchant's inline
        // styles survive, and it limits embed src and video src and poster to http and https.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("embed", "video")
                .addAttributes("embed", "src", "width", "height", "type")
                .addAttributes("video", "src", "width", "height", "controls", "poster")
                .addAttributes(":all", "style")
                .addProtocols("embed", "src", "http", "https")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * 解析html文本
     * @param htmlStr 原始html
     * @return 解析后的html
     */
    private  String jsoupParse(String htmlStr){
        // Jsoup.parse wraps the fragment in a full html document, and doc.toString returns that
        // whole document.
        final Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        int size=imgs.size();
        for(int i=0;i<size;i++){
            Element element=imgs.get(i);
            element.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");//采用修改样式
        }

        Elements embeds = doc.getElementsByTag("embed");
        for (Element em : embeds) {
            em.attr("style", "display:block;max-width:100%;height:auto;margin:0 auto;");//采用添加属性
        }
        // Embeds are renamed to video after styling, so the resulting video elements keep the
        // style, src, width and height attributes.
        Elements select = doc.select("embed");//选择<embed>标签
        select.tagName("video");//替换标签名:<video>标签
        return doc.toString();
    }
}
