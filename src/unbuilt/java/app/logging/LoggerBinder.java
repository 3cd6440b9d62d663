/*
 * Singleton holding a TaggedHolder delegate, plus a static version string and a logger name taken
 * from TaggedHolder's class name.
 */
package app.logging;

public final class LoggerBinder {
    public static final LoggerBinder INSTANCE = new LoggerBinder();
    public static final String LOGGER_NAME;
    public static final String VERSION;
    public final TaggedHolder delegate = new TaggedHolder(0);

    static {
        VERSION = "1.6.99";
        LOGGER_NAME = TaggedHolder.class.getName();
    }
}
