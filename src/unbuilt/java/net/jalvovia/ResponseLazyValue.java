package net.jalvovia;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

/**
 * Lazily parses the cache control (id 0) or the content type (any other id) of a cached response.
 */
public final class ResponseLazyValue implements Function0 {
    public final int id;
    public final CachedResponse response;

    @Override
    public final Object invoke() {
        // Only id 0 selects cache control; every other id, including negatives, selects the
        // content type.
        int i = this.id;
        if (i == 0) {
            return CacheControl.n.a(this.response.responseHeaders);
        } else {
            String resolve = this.response.responseHeaders.b("Content-Type");
            // A response without a Content-Type header yields null instead of a media type.
            if (resolve != null) {
                return MediaType.Companion.a(resolve);
            }
            return null;
        }
    }

    public ResponseLazyValue(CachedResponse response, int id) {
        this.id = id;
        this.response = response;
    }
}
