/*
 * Holds the mutable flavour switch that other classes read to choose layouts, labels and icons.
 */
package config;

/**
 * The app's flavour: 1 and 2 use the classic screens, 3 the ElroRix (Compose) screens. A plain
 * static field, so a launcher or test can pick the flavour before the app starts.
 */
public final class AppConfig {
    public static int flavor = 1;

    private AppConfig() {
    }
}
