/*
 * LoggerBase that writes to Android's Log under the inherited tag. Methods with fixed text go
 * through logIfEnabled. Template methods go through logFormatted, which fills "{}" placeholders
 * from its arguments and treats a trailing Throwable as the exception to print. Both paths check
 * Log.isLoggable first, so a disabled level does no formatting. The priority numbers are
 * android.util.Log levels, from 2 VERBOSE up to 6 ERROR.
 */
package app.logging;

import app.format.SizedCache;

import app.logcore.AppConfig;
import app.logcore.LoggerBase;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;

public final class AndroidLogger extends LoggerBase {
    private static final long serialVersionUID = -1227274521521287937L;

    @Override
    public final void logBinderProvided() {
        logIfEnabled(4, "Succeeded in PacketFactoryBinderProvider.getBinder()", null);
    }

    @Override
    public final void warn(String str) {
        logIfEnabled(5, str, null);
    }

    @Override
    public final void info(String str, Object... objArr) {
        logFormatted(str, 4, objArr);
    }

    @Override
    public final void warnNotFound(String str) {
        // The name is the single template argument, so "Foo" becomes "Foo not found.".
        logFormatted("{} not found.", 5, str);
    }

    @Override
    public final void debugCacheHit(Object... objArr) {
        // Expects three arguments, used in template order.
        logFormatted("[{}] Got {} from cache by {}", 3, objArr);
    }

    @Override
    public final void error(String str, Exception exc) {
        logIfEnabled(6, str, exc);
    }

    @Override
    public final void trace(String str, Object obj, Integer num) {
        logFormatted(str, 2, obj, num);
    }

    @Override
    public final void traceProxyCreation() {
        logIfEnabled(2, "Creating proxy object for serialization", null);
    }

    @Override
    public final void debugZeroTotalLength() {
        logIfEnabled(3, "Total Length is 0. Assuming segmentation offload to be working.", null);
    }

    @Override
    public final void info(String str, Object obj, Serializable serializable) {
        logFormatted(str, 4, obj, serializable);
    }

    @Override
    public final void warnInvalidValue(Object... objArr) {
        // Expects four arguments in order; any placeholders left over when arguments run out stay
        // in the text as "{}".
        logFormatted("[{}] {} is invalid for {}, use default value: {}", 5, objArr);
    }

    public final void logFormatted(String str, int i, Object... objArr) {
        if (Log.isLoggable(this.tag, i)) {
            int length = objArr.length;
            Throwable th = null;
            if (length != 0) {
                // A Throwable in the last slot is treated as the exception rather than a template
                // argument, and is removed from the array below. For example, ("a {}", 1, ex)
                // formats as "a 1" and prints the stack trace of ex.
                Object obj = objArr[objArr.length - 1];
                if (obj instanceof Throwable) {
                    th = (Throwable) obj;
                }
            }
            if (th != null) {
                if (objArr.length == 0) {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }
                Object[] objArr2 = new Object[objArr.length - 1];
                if (objArr2.length > 0) {
                    System.arraycopy(objArr, 0, objArr2, 0, objArr2.length);
                }
                objArr = objArr2;
            }
            StringBuilder sb = new StringBuilder(str.length() + 50);
            int start = 0;
            int argIndex = 0;
            // Replaces each "{}" with the next argument; "\{}" stays literal, "\\{}" keeps one backslash.
            while (true) {
                // Once every argument is used, the rest of the template is copied as it is,
                // including any remaining "{}".
                if (argIndex >= objArr.length) {
                    sb.append((CharSequence) str, start, str.length());
                    break;
                }
                int placeholder = str.indexOf("{}", start);
                if (placeholder != -1) {
                    // An unescaped placeholder takes the next argument, and scanning resumes after
                    // both braces.
                    if (placeholder == 0 || str.charAt(placeholder - 1) != '\\') {
                        sb.append((CharSequence) str, start, placeholder);
                        AppConfig.appendValue(sb, objArr[argIndex], new HashMap());
                        placeholder += 2;
                    } else if (placeholder < 2 || str.charAt(placeholder - 2) != '\\') {
                        argIndex--;
                        sb.append((CharSequence) str, start, placeholder - 1);
                        sb.append('{');
                        placeholder++;
                    } else {
                        sb.append((CharSequence) str, start, placeholder - 1);
                        AppConfig.appendValue(sb, objArr[argIndex], new HashMap());
                        placeholder += 2;
                    }
                    start = placeholder;
                    argIndex++;
                } else {
                    // No placeholder is left, so the rest of the text is copied; if nothing has
                    // been used yet, the whole template is appended directly.
                    if (start == 0) {
                        sb.append(str);
                    } else {
                        sb.append((CharSequence) str, start, str.length());
                    }
                    break;
                }
            }
            // SizedCache bundles the message, the throwable and the remaining arguments; only the
            // message and the throwable reach printLog.
            SizedCache sizedCache = new SizedCache(sb.toString(), th, objArr);
            printLog(i, (String) sizedCache.message, (Throwable) sizedCache.throwable);
        }
    }

    public final void logIfEnabled(int i, String str, Exception exc) {
        if (Log.isLoggable(this.tag, i)) {
            printLog(i, str, exc);
        }
    }

    public final void printLog(int i, String str, Throwable th) {
        if (th != null) {
            // The trace is joined after a newline, so the message and the trace go out as a single
            // Log entry.
            str = str + '\n' + Log.getStackTraceString(th);
        }
        Log.println(i, this.tag, str);
    }

}
