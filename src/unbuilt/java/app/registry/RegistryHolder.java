/*
 * Holds an AppConfig and an empty HashMap cache created per instance; the context argument is
 * accepted but not kept.
 */
package app.registry;

import app.config.AppConfig;

import android.content.Context;

import java.util.HashMap;

public final class RegistryHolder {
    public final AppConfig config;
    public final HashMap cache;

    public RegistryHolder(Context context, AppConfig config) {
        this.config = config;
        cache = new HashMap();
    }
}
