/*
 * Adapts a list-or-Status callback to a Task: zzb completes the TaskCompletionSource with the
 * list, and zzc fails it with an ApiException built from the Status.
 */
package app.tasks2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class ListResultCallback extends zzf {
    public final TaskCompletionSource completionSource;

    public ListResultCallback(TaskCompletionSource completionSource) {
        super();
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(List list) {
        completionSource.setResult(list);
    }

    @Override
    public final void zzc(Status status) {
        ApiException exception = new ApiException(status);
        // trySetException, unlike setResult above, does not throw if the task has already been
        // completed.
        completionSource.trySetException(exception);
    }
}
