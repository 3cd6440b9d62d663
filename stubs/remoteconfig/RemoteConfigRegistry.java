package remoteconfig;

/** Stands in for Firebase Remote Config's component (firebase-config is not served). */
public final class RemoteConfigRegistry {
    private final RemoteConfig client = new RemoteConfig();

    public RemoteConfig defaultClient() {
        return client;
    }
}
