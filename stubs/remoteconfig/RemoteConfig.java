package remoteconfig;

import app.filter.ServerSetting;
import app.util.value.TextValue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stands in for Firebase Remote Config's client (firebase-config is not served). With the app's
 * server setting ({@link ServerSetting}) on, fetchAndActivate reads the values, as key=value lines,
 * from the local stand-in server's {@code /remote_config}; with it off, it fetches nothing and
 * getAll stays empty, so the app keeps its own defaults.
 */
public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, TextValue> values = new ConcurrentHashMap<>();

    public Map<String, TextValue> getAll() {
        return values;
    }

    /** Completes with true when values were fetched, false when the setting is off. */
    public Task<Object> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            String base = ServerSetting.base();
            if (base == null) {
                return false;
            }
            Properties fetched = new Properties();
            try (InputStream in = new URL(base + "/remote_config").openStream()) {
                fetched.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            // Kind 2 is a remote value, which reads as its text.
            for (String key : fetched.stringPropertyNames()) {
                // Keys are only added or overwritten and never dropped, while Firebase's
                // activation replaces the whole active set.
                values.put(key, new TextValue(fetched.getProperty(key), 2));
            }
            // This gives true on every fetch, even of unchanged values, while Firebase gives false
            // when they were already active.
            return true;
        });
    }
}
