/*
 * Test application that clears the DaoManager and VpnManager singletons and writes an android_id
 * as soon as its base context is attached, so no test inherits an earlier test's instances.
 */
package jp.velberia.adblock;

import android.content.Context;
import android.provider.Settings;
import app.receiver.VpnManager;
import jp.velberia.adblock.db.DaoManager;

/**
 * The host's side of the application (robolectric.properties). Each test's application starts as in a new process
 * (statics from an earlier test's application dropped), on a device that has an android_id before the app's first task reads it.
 */
public class HostApplication extends MainApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DaoManager.instance = null;
        VpnManager.instance = null;
        // Runs after super because getContentResolver needs the base context. LicenceTest expects
        // this value as hwId.
        Settings.System.putString(getContentResolver(), "android_id", "3f2a9c71d0b8e465");
    }
}
