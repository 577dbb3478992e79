// Small stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback), written for this project.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** All methods but convertResponse are called on the main thread. */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    /** Network error, non-2xx answer or a failed conversion. */
    void onError(Response<T> response);

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** After onSuccess or onError. */
    void onFinish();

    /** Runs on OkHttp's thread and turns a 2xx answer into T. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
