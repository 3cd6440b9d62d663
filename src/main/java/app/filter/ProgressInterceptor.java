/*
 * Lets the request run through the rest of the OkHttp chain, then rebuilds the response so that
 * its body is wrapped in a ProgressClientFactory holding the listener and progressId. Reading that
 * body afterwards is what drives the progress callbacks.
 */
package app.filter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor implements Interceptor {
    public final ProgressListener listener;
    public final int progressId;

    public ProgressInterceptor(ProgressListener listener, int i) {
        this.listener = listener;
        this.progressId = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Response.Builder builder = response.newBuilder();
        ProgressListener listener = this.listener;
        int i = this.progressId;
        ResponseBody body = response.body();
        // newBuilder copies the status, headers and other fields of the original response, so only
        // the body is replaced.
        builder.body(new ProgressClientFactory(body, listener, i));
        return builder.build();
    }
}
