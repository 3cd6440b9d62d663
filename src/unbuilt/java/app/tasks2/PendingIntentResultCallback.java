/*
 * Forwards a Status and PendingIntent to a Task through TaskUtil.setResultOrApiException, which
 * completes the TaskCompletionSource with the value when the Status is successful and fails it
 * with an ApiException otherwise. The kind chosen at construction only decides whether that value
 * is the bare PendingIntent or a zzi built from it.
 */
package app.tasks2;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentResultCallback extends zzq {
    // Kinds 0 and 1 deliver the PendingIntent itself, the others wrap it in zzi.
    public final int kind;
    public final TaskCompletionSource completionSource;

    public PendingIntentResultCallback(int kind, TaskCompletionSource completionSource) {
        super();
        this.kind  = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent intent) {
        switch (kind) {
            case 0:
                TaskUtil.setResultOrApiException(status, intent, completionSource);
                return;
            case 1:
                TaskUtil.setResultOrApiException(status, intent, completionSource);
                return;
            case 2:
                // Every kind other than 0 and 1, negatives included, ends up here or in the
                // matching default branch; the zzi is created even when the Status reports
                // failure.
                TaskUtil.setResultOrApiException(status, new zzi(intent), completionSource);
                return;
            default:
                TaskUtil.setResultOrApiException(status, new zzi(intent), completionSource);
                return;
        }
    }
}
