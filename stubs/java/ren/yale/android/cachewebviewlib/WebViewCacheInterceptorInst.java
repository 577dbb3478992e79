/*
 * Stand-in for CacheWebView's WebViewCacheInterceptorInst (ren.yale CacheWebView), a small stand-in
 * written for this project. No cache of its own: pages load through the WebView as usual.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** null: the WebView fetches the resource itself. */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return null;
    }

    /**
     * This overload also always gives null, where the library returns a cached or fetched response
     * for URLs it caches.
     */
    public WebResourceResponse interceptRequest(String url) {
        return null;
    }
}
