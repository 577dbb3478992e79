// Small stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback), written for this project:
// writes the answer's body to destFileDir/destFileName.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A null destFileName is not derived from the answer here, unlike OkGo, which takes it
        // from the headers or URL.
        File file = new File(dir, destFileName);
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            // downloadProgress is reported by the request while the body is read
            sink.writeAll(response.body().source());
        } finally {
            sink.close();
        }
        return file;
    }
}
