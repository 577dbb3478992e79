// Small stand-in for OkGo 3.x (com.lzy.okgo.callback.AbsCallback), written for this project.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    /**
     * This stub drops the error silently, while OkGo's AbsCallback prints the response's
     * exception.
     */
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
    }
}
