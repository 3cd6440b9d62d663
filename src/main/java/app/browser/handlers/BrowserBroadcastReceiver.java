/*
 * Reacts to broadcasts on behalf of the browser activity, after first passing each intent to the
 * onReceive it inherits from BootReceiver. A language-change action finishes the activity. A
 * download-complete action shows a long toast only for ids the activity recorded in downloadIds,
 * and removes each id once reported, so a repeated broadcast for the same id shows nothing.
 */
package app.browser.handlers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.resources.StringResourceIds;
import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.ui.browser.BrowserActivity;

public final class BrowserBroadcastReceiver extends BootReceiver {
    public final BrowserActivity activity;

    public BrowserBroadcastReceiver(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        BrowserActivity me = activity;
        if (!action.equals("jp.velberia.adblock.change_language")) {
            if (action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                // -1 is the fallback when the extra is missing, and it matches only if downloadIds
                // holds -1.
                long downloadId = intent.getLongExtra("extra_download_id", -1L);
                if (me.downloadIds.contains(Long.valueOf(downloadId))) {
                    me.downloadIds.remove(Long.valueOf(downloadId));
                    Toast.makeText(me.getApplicationContext(),
                            StringResourceIds.browser_downloaded_msg, 1).show();
                }
            }
        } else {
            me.finish();
        }
    }
}
