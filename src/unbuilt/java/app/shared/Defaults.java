/*
 * Exposes the shared DefaultValue singleton as an interface constant.
 */
package app.shared;

public interface Defaults {
    public static final DefaultValue DEFAULT_VALUE = DefaultValue.INSTANCE;
}
