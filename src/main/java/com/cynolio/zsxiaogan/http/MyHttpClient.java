/*
 * Wraps OkGo so callers can make GET, form POST, cache-first GET and file download requests
 * through small callback interfaces instead of OkGo's own. Each request carries the caller's tag.
 * Each wrapper reduces OkGo's Response to a body string, a downloaded file response or a bare
 * failure call. pulljsonData then turns a body string into an object using one shared Gson.
 */
package com.cynolio.zsxiaogan.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.cynolio.zsxiaogan.utils.MLog;

import java.io.File;

/**
 * 网络请求: GET/POST over OkGo, tagged so that OkGo.getInstance().cancelTag(tag) stops them.
 * The callbacks run on the main thread; onFailure on a network error or a non-2xx answer.
 */
public class MyHttpClient {
    /**
     * Gson can be shared across threads, so one instance serves every parse.
     */
    private static final Gson gson = new Gson();

    public static void get(String url, Object tag, MyRequestCallBackNoCache callBack) {
        OkGo.<String>get(url).tag(tag).execute(noCache(callBack));
    }

    //keys and values are paired by position
    public static void post(String url, Object tag, String[] keys, String[] values, MyRequestCallBackNoCache callBack) {
        PostRequest<String> request = OkGo.<String>post(url).tag(tag);
        // values must be at least as long as keys, or values[i] throws
        // ArrayIndexOutOfBoundsException; values past keys.length are never sent.
        for (int i = 0; i < keys.length; i++) {
            request.params(keys[i], values[i]);
        }
        request.execute(noCache(callBack));
    }

    //先读缓存再请求网络: onCacheSuccued with the copy kept under cacheKey (if any), then onSuccess/onFailure
    public static void getCacheMode(String url, String cacheKey, Object tag, final MyRequestCallBack callBack) {
        OkGo.<String>get(url).tag(tag)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The network body arrives here even when a cached copy was already
                        // delivered, so one request can give callers two bodies.
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        callBack.onCacheSuccued(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The error Response is dropped, so callers learn only that the request
                        // failed, not why.
                        callBack.onFailure();
                    }
                });
    }

    //下载文件到 destDir/destName
    public static void downLoadFile(String url, Object tag, String destDir, String destName, final MyDownLoadBack callBack) {
        // FileCallback writes the body to destName inside destDir, and onSuccess then receives the
        // Response holding that File.
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(destDir, destName) {
            @Override
            public void onSuccess(Response<File> response) {
                callBack.onSuccess(response);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Called repeatedly while bytes arrive; Progress carries the size so far and the
                // total.
                callBack.downloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                callBack.onError(response);
            }
        });
    }

    //解析json; null when the text is not JSON of that shape
    public static <T> T pulljsonData(String json, Class<T> clazz) {
        try {
            // Gson.fromJson returns null for a null json string, so callers get null there as well
            // as on a parse error.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            MLog.d("json解析失败: " + clazz.getSimpleName() + " " + e.getMessage());
            return null;
        }
    }

    /**
     * Used by get and post; it forwards only the body and the failure, and leaves StringCallback's
     * cache callback at its default.
     */
    private static StringCallback noCache(final MyRequestCallBackNoCache callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callBack.onFailure();
            }
        };
    }
}
