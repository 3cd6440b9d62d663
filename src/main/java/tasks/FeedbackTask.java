/*
 * Works in two passes of the same class. The first instance, with log still null, reads the whole
 * log file on its own thread and posts a copy that carries the text to the UI thread. The copy
 * finds log set, dismisses the dialog and starts the mail. The first instance must therefore run
 * off the UI thread, with dialog already shown.
 */
package tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jp.velberia.adblock.ui.support.SupportActivity;
import vpn.status.VpnMonitor;

/**
 * Feedback mail with the debug log attached as text: the log file is read off the UI thread, then
 * the mail of the given type is composed with the device details and the log.
 */
public final class FeedbackTask implements Runnable {
    public final String content;
    public final Activity activity;
    public final ProgressDialog dialog;
    public final int type;
    public String log;

    public FeedbackTask(String content, Activity activity, ProgressDialog dialog, int type) {
        this.content = content;
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void run() {
        if (log == null) {
            FeedbackTask send = new FeedbackTask(content, activity, dialog, type);
            try {
                send.log = new String(Files.readAllBytes(Paths.get(VpnMonitor.getLogPath())), StandardCharsets.UTF_8);
            } catch (IOException | RuntimeException e) {
                // A missing or unreadable log, or a bad path, still sends the mail, only without
                // the log text.
                send.log = "";
            }
            activity.runOnUiThread(send);
            return;
        }
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SupportActivity.feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(SupportActivity.getFeedbackTitleResId()));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(SupportActivity.getFeedbackMailResId(type), content) + "\n\n" + log);
        // The mailto selector limits the choice to mail apps, while the ACTION_SEND intent carries
        // the extras.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // When no mail app resolves, a chooser is shown instead, and a failed start is only
            // printed.
            intent = Intent.createChooser(intent, activity.getString(SupportActivity.getFeedbackTitleResId()));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
