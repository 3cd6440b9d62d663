/*
 * Coroutine context element built with a caller-supplied key that it passes to its superclass. It
 * implements t8.E_2, and ExceptionHandlers holds one shared instance.
 */
package text.font;

import kotlin.coroutines.CoroutineContext;

import t8.E_2;

public final class LoggingExceptionHandler extends kotlin.coroutines.a_2 implements E_2 {

    public LoggingExceptionHandler(kotlin.coroutines.h_2 key) {
        super(key);
    }

    // Ignores the exception.
    @Override // t8.E_2
    public void k(Throwable exception, CoroutineContext context) {
    }
}
