/*
 * Cancels the download's OkHttp call when the button is pressed. It reads the call from a
 * one-element array that it shares with the download code, so the click acts on whichever call is
 * stored at that moment.
 */
package app.dispatch;

import android.content.DialogInterface;

import okhttp3.Call;

/**
 * Kind 5: the cancel button of the update download dialog cancels the running download call (the
 * holder's first element, null before the download starts).
 */
public final class CallCancelListener implements DialogInterface.OnClickListener {
    public final Call[] call;
    public final int kind;

    public CallCancelListener(Call[] call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (call[0] != null) {
            call[0].cancel();
        }
    }
}
