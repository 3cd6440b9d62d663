/*
 * Reads the server override from a system property on every call, so a change applies to the next
 * request without rebuilding any client. url() serves code that builds URLs itself, and
 * intercept() serves OkHttp requests; both go through rewrite.
 */
package app.filter;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app's server calls at a local stand-in: the system property
 * {@code adblock.server}, a base URL such as {@code http://127.0.0.1:8080}. When it is set, a
 * request keeps its path and query and takes the base URL's scheme, host and port; when it is
 * unset, nothing changes. As an interceptor it does this for every request of an OkHttp client.
 */
public final class ServerSetting implements Interceptor {

    /** The base URL, or null when the setting is off. */
    public static String base() {
        String base = System.getProperty("adblock.server");
        // An empty property counts as unset, the same as a missing one.
        return base == null || base.isEmpty() ? null : base;
    }

    /** The URL pointed at the base URL when the setting is on, else the URL unchanged. */
    public static String url(String url) {
        String base = base();
        return base == null ? url : rewrite(HttpUrl.get(url), base).toString();
    }

    private static HttpUrl rewrite(HttpUrl url, String base) {
        HttpUrl to = HttpUrl.get(base);
        // Only the scheme, host and port are taken, so any path in the base is ignored. A request
        // for /api?q=1 keeps that path and query. HttpUrl.get throws IllegalArgumentException on a
        // malformed base.
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = base();
        return chain.proceed(base == null ? request : request.newBuilder().url(rewrite(request.url(), base)).build());
    }
}
