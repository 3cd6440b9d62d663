package remoteconfig;

import java.util.concurrent.Callable;

import settings.FetchSettings;

/**
 * Stands in for the task by which Firebase Remote Config applies its settings (firebase-config is
 * not served). The stand-in fetches on every request, so the minimum fetch interval changes nothing.
 */
public final class ConfigCallable implements Callable<Void> {

    /**
     * The arguments are dropped, so no setting is applied, unlike Firebase.
     */
    public ConfigCallable(int kind, RemoteConfig config, FetchSettings settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
