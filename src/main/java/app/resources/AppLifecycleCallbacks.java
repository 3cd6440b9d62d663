/*
 * Counts started activities and, on the first resume after the app comes back to the foreground,
 * may queue a background serial sync. onActivityStarted and onActivityStopped keep the
 * application's state counter. When the counter reaches zero, the initialized flag is cleared, so
 * the next onActivityResumed runs the check again.
 */
package app.resources;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.settings.helper.BlockSettingsHelper;
import jp.velberia.adblock.MainApplication;

import serial.SerialSyncTask;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the state counter, initialized flag, preferences and executor that the callbacks read
     * and change.
     */
    public final MainApplication application;

    public AppLifecycleCallbacks(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MainApplication mainApplication = this.application;
        // The flag is set before any check, so a resume that finds no serial or a recent sync
        // still counts as done until all activities stop.
        if (!mainApplication.initialized) {
            mainApplication.initialized = true;
            if (com.bumptech.glide.c_2.M()) {
                String serialCode = BlockSettingsHelper.getSerialCode(mainApplication);
                // TextUtils.isEmpty is true for both null and "", so either one skips the sync.
                if (!TextUtils.isEmpty(serialCode)) {
                    // A missing timestamp reads as 0, so the gap equals the current epoch time and
                    // passes the check on a first run.
                    long j = mainApplication.getSharedPreferences("block_sp", 0).getLong("serial_timestamp", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    // sync the serial at most once a day
                    if (currentTimeMillis - j >= 86400000L) {
                        mainApplication.executor.execute(new SerialSyncTask(mainApplication, serialCode, currentTimeMillis));
                    }
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.application.state++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MainApplication mainApplication = this.application;
        int i = mainApplication.state - 1;
        mainApplication.state = i;
        // Example: two started activities give state 2. Stopping one leaves 1, and stopping the
        // second reaches 0 and clears initialized.
        if (i == 0) {
            mainApplication.initialized = false;
        }
    }
}
