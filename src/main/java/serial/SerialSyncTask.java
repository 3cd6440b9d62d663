/*
 * The activation request runs synchronously inside run, so this task belongs on a worker thread,
 * and it branches on the integer the request returns. The time stored on success is now as given
 * to the constructor, not the time the request ended.
 */
package serial;

import android.content.Intent;
import android.provider.Settings;

import app.filter.FilterUpdater;
import app.settings.helper.BlockSettingsHelper;

import jp.velberia.adblock.MainApplication;

/**
 * The daily re-check of the stored serial code. A successful activation renews the check time; a
 * refusal clears the licence and announces it; a network failure (-3, -4) leaves it as it is.
 */
public final class SerialSyncTask implements Runnable {
    public final MainApplication application;
    public final String serialCode;
    public final long now;

    public SerialSyncTask(MainApplication application, String serialCode, long now) {
        this.application = application;
        this.serialCode = serialCode;
        this.now = now;
    }

    @Override
    public void run() {
        String androidId = Settings.System.getString(application.getContentResolver(), "android_id");
        int result = FilterUpdater.getInstance().requestActivation(BlockSettingsHelper.getCurrentOem(application), androidId, serialCode);
        if (result == 1) {
            BlockSettingsHelper.setSerialTimestamp(application, now);
        } else if (result != -3 && result != -4) {
            BlockSettingsHelper.clearSerialData(application);
            Intent intent = new Intent("jp.velberia.adblock.premium");
            // setPackage limits the broadcast to receivers in this app.
            intent.setPackage(application.getPackageName());
            application.sendBroadcast(intent);
        }
    }
}
