/*
 * Pairs an okhttp3 Request with a CachedResponse in two final fields set by the constructor.
 */
package net.jalvovia;

import okhttp3.Request;

public final class RequestResponsePair {
        public final  Request request;
        public final  CachedResponse response;

        public RequestResponsePair(Request request, CachedResponse response) {
            this.request = request;
            this.response = response;
        }
    }
