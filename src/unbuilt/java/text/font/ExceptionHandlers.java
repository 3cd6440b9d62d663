/*
 * Creates one shared LoggingExceptionHandler when the class loads, built with t8.D_2.a.
 */
package text.font;

import t8.D_2;

public final class ExceptionHandlers {
    public static final LoggingExceptionHandler handler;

    static {
        D_2 key = D_2.a;
        handler = new LoggingExceptionHandler(key);
    }
}
