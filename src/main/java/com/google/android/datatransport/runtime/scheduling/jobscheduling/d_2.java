/*
 * Runs on the UI thread after a background job ends and acts on its result according to kind. For
 * kind 1, dialog holds a Pair whose first element is the download dialog, and text is the apk
 * path. Otherwise dialog is the Dialog itself and text is the serial code. The install intent uses
 * the FileProvider authority made of the package name plus ".provider".
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Pair;

import androidx.core.content.FileProvider;

import java.io.File;

import app.resources.StringResourceIds;
import app.settings.helper.BlockSettingsHelper;
import app.util.PlayerCueHelper;
import dialogs.DialogUtils;

/**
 * The app's own UI-thread follow-up (named after the package it was merged into). Kind 1: the
 * update download ended (result 0 = done): its dialog closes and the downloaded apk (path) is
 * opened for install. Kind 2: the serial code activation of the input screen ended (result 1 =
 * activated): the code becomes the licence and the screen closes with RESULT_OK, else the message
 * for the result shows.
 */
public final class d_2 implements Runnable {
    public final int result;
    public final int kind;
    public final Activity activity;
    /**
     * Typed as Object because its shape depends on kind: a Pair for kind 1, a Dialog otherwise.
     */
    public final Object dialog;
    public final String text;

    public d_2(int result, int kind, Activity activity, Object dialog, String text) {
        this.result = result;
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((Dialog) ((Pair<?, ?>) dialog).first).dismiss();
            // A non-zero result shows the network error, and only while the activity is alive,
            // because a dialog cannot be shown on a destroyed activity.
            if (result == 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(text)),
                        "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI, and NEW_TASK starts it
                // in its own task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (!activity.isDestroyed()) {
                DialogUtils.showMessage(activity, activity.getString(StringResourceIds.network_error));
            }
            return;
        }
        ((Dialog) dialog).dismiss();
        if (result == 1) {
            // Code, time and premium state are stored before the broadcast, so a receiver of the
            // premium action already finds them set.
            BlockSettingsHelper.setSerialCode(activity, text);
            BlockSettingsHelper.setSerialTimestamp(activity, System.currentTimeMillis());
            BlockSettingsHelper.setPremium(activity, true);
            activity.sendBroadcast(new Intent("jp.velberia.adblock.premium").setPackage(activity.getPackageName()));
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1);
            activity.finish();
        } else {
            // Any result other than 1 goes through PlayerCueHelper, never with the backup variant;
            // e.g. 3 shows serial_invalid.
            DialogUtils.showMessage(activity, activity.getString(PlayerCueHelper.messageResId(result, false)));
        }
    }
}
