/*
 * Holds a single static SizedCache, created once with argument 15.
 */
package app.constants;

import cache.SizedCache;

public abstract class PoolHolder {
    public static final SizedCache pool = new SizedCache(15);
}
