/*
 * A Future that can also be handed a result, with a CallbackContext, through onResult.
 */
package app.callback;

import com.google.android.gms.measurement.internal.Q_2;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    void onResult(CallbackContext context, Q_2 result);
}
