/*
 * Receives OkGo download events: progress updates, and a File response on success or error.
 */
package com.cynolio.zsxiaogan.http;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public interface MyDownLoadBack {
    void downloadProgress(Progress progress);

    void onSuccess(Response<File> response);

    void onError(Response<File> response);

}
