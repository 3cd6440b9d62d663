/*
 * Checks companion apps for a shared serial flag word and keeps the activity's VPN switch in step
 * with it. In mode 0 it lists installed packages and maps each known package name to a content
 * URI. It reads an int from the first row of each matching provider into static BootReceiver
 * flags. When blocking is requested, it posts mode 1 to the UI thread. Any mode other than 0 calls
 * syncVpnSwitch on the activity.
 */
package settings;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.ui.settings.SettingsBlockActivity;

public final class SerialKeyScanRunnable implements Runnable {
    public final int mode;
    public final SettingsBlockActivity activity;

    public SerialKeyScanRunnable(SettingsBlockActivity settingsBlockActivity, int mode) {
        this.mode = mode;
        this.activity = settingsBlockActivity;
    }

    @Override
    public final void run() {
        Uri uri;
        SettingsBlockActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = SettingsBlockActivity.DEFAULT_CODE;
                // Each installed package is checked in turn, and only a fixed set of package names
                // maps to a provider URI.
                List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(4096);
                for (PackageInfo packageInfo : installedPackages) {
                    switch (packageInfo.packageName) {
                        case "com.ikingsoftjp.mguard":
                            uri = Uri.parse("content://jp.velberia.kms.share/serial");
                            break;
                        case "com.ikingsoftjp.mguardprooem5_kms":
                            uri = Uri.parse("content://jp.velberia.kms5.share/serial");
                            break;
                        case "com.ikingsoftjp.mguardprooem9":
                            uri = Uri.parse("content://jp.velberia.kms9.share/serial");
                            break;
                        case "com.ikingsoftjp.mguardprooem51":
                            uri = Uri.parse("content://jp.velberia.kms51.share/serial");
                            break;
                        case "com.ikingsoftjp.mguardprooem53":
                            uri = Uri.parse("content://jp.velberia.kms53.share/serial");
                            break;
                        case "com.ikingsoftjp.security_monster":
                            uri = Uri.parse("content://jp.velberia.monster.share/serial");
                            break;
                        default:
                            uri = null;
                            break;
                    }
                    if (uri != null) {
                        Cursor query = activity.getContentResolver().query(uri, null, null, null, null);
                        // A null cursor or an empty result leaves the flags unchanged and moves on
                        // to the next package.
                        if (query != null) {
                            if (query.moveToFirst()) {
                                // Bit 2: blocking requested, bit 4: ads on
                                int flags = query.getInt(0);
                                // For example, flags 6 sets both blocking and ads on, while flags
                                // 4 sets only ads on. A later provider overwrites the values of an
                                // earlier one.
                                BootReceiver.kmsBlockRequested = (flags & 2) == 2;
                                BootReceiver.kmsAdOn = (flags & 4) == 4;
                                // The scan stops at the first provider that requests blocking. The
                                // cursor is closed before the early return because the close after
                                // this block is skipped.
                                if (BootReceiver.kmsBlockRequested) {
                                    activity.runOnUiThread(new SerialKeyScanRunnable(activity, 1));
                                    query.close();
                                    return;
                                }
                            }
                            query.close();
                        }
                    }
                }
                // Any provider that set the flag true would already have returned. A true value
                // here is left from an earlier run when no provider answered this time, so it is
                // cleared and the switch resynced.
                if (BootReceiver.kmsBlockRequested) {
                    BootReceiver.kmsBlockRequested = false;
                    activity.runOnUiThread(new SerialKeyScanRunnable(activity, 1));
                    break;
                }
                break;
            default:
                // Reached through runOnUiThread from mode 0, so the switch is updated on the UI
                // thread.
                SettingsBlockActivity.syncVpnSwitch(activity);
                break;
        }
    }
}
