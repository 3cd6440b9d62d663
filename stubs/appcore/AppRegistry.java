package appcore;

import remoteconfig.RemoteConfigRegistry;

/** Stands in for FirebaseApp's component lookup; the only component asked for is Remote Config. */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();
    private final RemoteConfigRegistry remoteConfig = new RemoteConfigRegistry();

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return type.cast(remoteConfig);
    }
}
