/*
 * Serves as a cache source whose collector is a ResourceFetcher built once in the constructor from
 * the config's channel, with kind 1 and this object as its source.
 */
package app.net.fetch;

import app.elrorix.flow.Channel;
import app.elrorix.flow.FlowCollector;
import cache.CacheConfig;
import cache.CacheSource;
import fetcher.ResourceFetcher;

import java.util.LinkedHashMap;

public final class ResponseCache
implements CacheSource {
    public final long maxSize;
    public final LinkedHashMap entries;
    public final ResourceFetcher delegate;

    public ResponseCache(CacheConfig cache, long maxSize) {
        this.maxSize = maxSize;
        // Starts empty; the size cap is only stored here.
        this.entries = new LinkedHashMap();
        Channel cacheChannel = cache.channel;
        this.delegate = new ResourceFetcher(1, cacheChannel, (CacheSource)this);
    }

    @Override
    public final FlowCollector getCollector() {
        return this.delegate;
    }
}
