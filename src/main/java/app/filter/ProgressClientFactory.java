/*
 * Wraps an OkHttp response body so that reading it reports progress. The type and length come
 * straight from the wrapped body, while source() wraps the body's source in ProgressSource and
 * buffers it. createClient builds a client whose interceptors first redirect the server and then
 * wrap responses for the listener.
 */
package app.filter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * A response body whose reads are reported to the listener through {@link ProgressSource}, with
 * {@code progressId} passed on as the total size; {@link #createClient} gives the client whose
 * responses are wrapped so.
 */
public final class ProgressClientFactory extends ResponseBody {
    public final ResponseBody body;
    public final ProgressListener listener;
    public final int progressId;
    private BufferedSource source;

    public ProgressClientFactory(ResponseBody body, ProgressListener listener, int progressId) {
        this.body = body;
        this.listener = listener;
        this.progressId = progressId;
    }

    /** A client (pointed by {@link ServerSetting}) that reports progress against contentLength. */
    public static OkHttpClient createClient(ProgressListener listener, long contentLength) {
        // Application interceptors run in the order they are added, so ServerSetting rewrites each
        // request before ProgressInterceptor sees it.
        return new OkHttpClient.Builder().addInterceptor(new ServerSetting())
                .addInterceptor(new ProgressInterceptor(listener, (int) contentLength)).build();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and then reused, so every reader shares the same buffer and the
        // progress count is not started over.
        if (source == null) {
            source = Okio.buffer(new ProgressSource(this, body.source()));
        }
        return source;
    }
}
