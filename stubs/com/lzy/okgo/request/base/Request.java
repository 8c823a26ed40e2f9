// Stand-in for OkGo 3's request base (com.lzy.okgo.request.base): parameters, tag, and the asynchronous call through OkGo's current OkHttpClient.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final Handler main = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.urlParamsMap.put(key, value);
        return (R) this;
    }

    /** The request to send: method, url and body. */
    protected abstract okhttp3.Request.Builder build();

    /** onStart runs before the request is sent; the answer comes back on the main thread. */
    public void execute(final Callback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(callback);
        } else {
            main.post(() -> start(callback));
        }
    }

    private void start(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request built = build().tag(tag).build();
            RequestBody body = built.body();
            request = body == null ? built : built.newBuilder().method(built.method(), new ProgressBody(body, callback)).build();
        } catch (RuntimeException e) {
            fail(callback, null, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any status outside 200 to 299 fails here; OkGo fails only 404 and 500 and
                    // above, and hands other codes to convertResponse.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    final Response<T> response = new Response<>(callback.convertResponse(raw), raw, null);
                    main.post(() -> {
                        callback.onSuccess(response);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(callback, raw, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void fail(final Callback<T> callback, okhttp3.Response raw, Throwable t) {
        final Response<T> response = new Response<>(null, raw, t);
        main.post(() -> {
            callback.onError(response);
            callback.onFinish();
        });
    }

    /** Reports the bytes written to the callback's uploadProgress. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;

        ProgressBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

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
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long done;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    done += byteCount;
                    final Progress progress = new Progress();
                    progress.fraction = total > 0 ? (float) done / total : 1f;
                    // Posts on every write with no throttling; OkGo limits progress updates to a
                    // refresh interval.
                    main.post(() -> callback.uploadProgress(progress));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
