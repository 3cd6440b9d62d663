/*
 * Adapts a boolean-or-Status callback to a Task: zzb completes the TaskCompletionSource with the
 * boolean, and zzc fails it with an ApiException wrapping the Status.
 */
package app.tasks2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzd {
    /**
     * Only chooses the switch branch; both branches in each method do the same thing, so any value
     * behaves alike.
     */
    public final int kind;
    public final TaskCompletionSource completionSource;

    public BooleanResultCallback(int kind, TaskCompletionSource completionSource) {
        super();
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(boolean result) {
        switch (kind) {
            case 0:
                completionSource.setResult(result);
                return;
            default:
                completionSource.setResult(result);
                return;
        }
    }

    @Override
    public final void zzc(Status status) {
        switch (kind) {
            case 0: {
                ApiException exception = new ApiException(status);
                // trySetException leaves an already-completed task untouched and returns false
                // instead of throwing.
                completionSource.trySetException(exception);
                return;
            }
            default: {
                ApiException exception = new ApiException(status);
                completionSource.trySetException(exception);
                return;
            }
        }
    }
}
