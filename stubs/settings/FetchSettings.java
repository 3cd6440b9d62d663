package settings;

/** Stands in for Firebase Remote Config's settings builder (firebase-config is not served). */
public final class FetchSettings {
    /**
     * This starts at 0, while Firebase's builder defaults to 12 hours.
     */
    public long minimumFetchIntervalSeconds;

    public FetchSettings() {
    }

    public FetchSettings(FetchSettings builder) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }
}
