package app.session.config;

import continuation.Continuation2;
import time.Duration;

/**
 * Source of the session config values.
 */
public interface ConfigSource {
    /**
     * Boxed return types let these getters return null.
     */
    public Boolean getEnabled();

    public Duration getSource();

    public Double getTimeout();

    public Object fetch(Continuation2 continuation);
}
