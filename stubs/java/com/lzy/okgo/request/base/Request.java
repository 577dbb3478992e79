// Small stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request), written for this project:
// builds an OkHttp request, runs it on OkHttp's dispatcher and hands the answer to the
// callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode;

    public Request(String url) {
        // OkGo's request copies the common params and headers set on the OkGo instance here, but
        // this stub adds none.
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The OkHttp request for this url, params and body; upload progress goes to the counter. */
    protected abstract okhttp3.Request buildRequest(Counter uploadCounter);

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = buildRequest(new Counter(callback, true));
        } catch (IllegalArgumentException badUrl) {
            // not an http(s) url: answered as an error, like a network failure
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new Response<T>(null));
                    callback.onFinish();
                }
            });
            return;
        }
        final Call call = okGo.getOkHttpClient().newCall(request);
        // The cache is used only for FIRST_CACHE_THEN_REQUEST with a cache key. Every other
        // CacheMode runs as a plain request here, whereas OkGo also honours modes such as
        // REQUEST_FAILED_READ_CACHE and IF_NONE_CACHE_REQUEST.
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        if (useCache) {
            final String cached = okGo.getCache(cacheKey);
            if (cached != null) {
                deliver(call, new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        callback.onCacheSuccess(new Response<>((T) cached));
                    }
                });
            }
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(call, callback);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final T body = callback.convertResponse(countDownload(response, new Counter(callback, false)));
                    // Only String bodies are stored here, unlike OkGo, which caches any
                    // serializable body.
                    if (useCache && body instanceof String) {
                        okGo.putCache(cacheKey, (String) body);
                    }
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    deliverError(call, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Call call, final Callback<T> callback) {
        deliver(call, new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
                callback.onFinish();
            }
        });
    }

    /** Runs on the main thread unless the call was cancelled in between. */
    private static void deliver(final Call call, final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) runnable.run();
            }
        });
    }

    private static okhttp3.Response countDownload(okhttp3.Response response, final Counter counter) {
        final ResponseBody raw = response.body();
        counter.total = raw.contentLength();
        ForwardingSource source = new ForwardingSource(raw.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n > 0) counter.add(n);
                return n;
            }
        };
        ResponseBody counted = ResponseBody.create(raw.contentType(), raw.contentLength(), Okio.buffer(source));
        return response.newBuilder().body(counted).build();
    }

    /** Wraps a body so that the bytes written are counted as upload progress. */
    protected static RequestBody countUpload(final RequestBody body, final Counter counter) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                counter.total = contentLength();
                counter.done = 0;
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        counter.add(byteCount);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    /** Counts bytes and reports the fraction on the main thread, at most once per percent. */
    protected static class Counter {
        private final Callback<?> callback;
        private final boolean upload;
        long total = -1;
        long done;
        private int lastPercent = -1;

        Counter(Callback<?> callback, boolean upload) {
            this.callback = callback;
            this.upload = upload;
        }

        /**
         * A progress report is posted only when the whole percent changes, and OkGo paces its
         * reports by time instead. For example, with total 200, adding 1 byte gives 0 and posts,
         * adding a second byte still gives 1 * 100 / 200 truncated to 0... correction: done 2
         * gives 1 and posts, and done 3 gives 1 again, so nothing is posted.
         */
        void add(long n) {
            done += n;
            int percent = total > 0 ? (int) (done * 100 / total) : 0;
            if (percent == lastPercent) return;
            lastPercent = percent;
            final Progress progress = new Progress();
            progress.totalSize = total;
            progress.fraction = total > 0 ? done / (float) total : 0;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (upload) {
                        callback.uploadProgress(progress);
                    } else {
                        callback.downloadProgress(progress);
                    }
                }
            });
        }
    }
}
