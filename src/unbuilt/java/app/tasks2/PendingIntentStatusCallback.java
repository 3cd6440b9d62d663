/*
 * Same bridging as the result variant but for zzl callbacks: zzb passes the Status and
 * PendingIntent to TaskUtil.setResultOrApiException, so a successful Status completes the
 * TaskCompletionSource and any other Status fails it with an ApiException. kind picks the
 * delivered value: the PendingIntent as received, or a zzi constructed around it.
 */
package app.tasks2;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentStatusCallback extends zzl {
    // Kinds 0 and 1 deliver the PendingIntent itself, the others wrap it in zzi.
    public final int kind;
    public final TaskCompletionSource completionSource;

    public PendingIntentStatusCallback(int kind, TaskCompletionSource completionSource) {
        super();
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent intent) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 share this path; any kind that is not 0, 1 or 2 takes the default
                // branch, which behaves exactly like case 2.
                TaskUtil.setResultOrApiException(status, intent, completionSource);
                return;
            case 1:
                TaskUtil.setResultOrApiException(status, intent, completionSource);
                return;
            case 2:
                TaskUtil.setResultOrApiException(status, new zzi(intent), completionSource);
                return;
            default:
                TaskUtil.setResultOrApiException(status, new zzi(intent), completionSource);
                return;
        }
    }
}
