/*
 * Routes incoming broadcasts by their action string. Depending on the action, it updates the
 * shared VpnManager flags, records status sent by another component in static fields, rebroadcasts
 * status, or restarts or stops BlockService. The boot case reads MainApplication.instance, so it
 * depends on that application's onCreate having assigned it. The static fields hold only the
 * latest received values and are never reset here.
 */
package jp.velberia.adblock;

import app.settings.helper.BlockSettingsHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.c_2;

import app.receiver.VpnManager;

import jp.velberia.adblock.vpn.BlockService;

public class BootReceiver extends BroadcastReceiver {

    public static int vpnStatus;
    public static boolean kmsBlockRequested;
    public static boolean kmsAdOn;

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                if (BlockSettingsHelper.isPremium(context)) {
                    MainApplication app = MainApplication.instance;
                    // bootPending starts true and is cleared here, so the follow-up step runs at
                    // most once per process even if the boot broadcast is delivered again.
                    if (app.bootPending) {
                        app.bootPending = false;
                        if (BlockSettingsHelper.isShowNotification(context)) {
                            c_2.b0(context, true);
                        }
                    }
                }
                break;

            case "jp.velberia.disable_block_from_kms":
                VpnManager manager = VpnManager.instance;
                // The host-map flag is switched off only when the manager status is exactly 3; any
                // other status leaves it unchanged.
                if (manager.status == 3) {
                    manager.useHostMap = false;
                }
                break;

            case "jp.velberia.kmsplus.anti.req_from_kms":
                VpnManager.instance.broadcastToGuards(context, "jp.velberia.adblock.adc_status_share", true);
                break;

            case "jp.velberia.kmsplus.anti.kms_status_share":
                // Missing extras default to 0 and false. kmsBlockRequested is only ever set to
                // true, never cleared, so once any share reports ad-on or a nonzero status it
                // stays true for the life of the process.
                vpnStatus = intent.getIntExtra("vpn_status", 0);
                kmsAdOn = intent.getBooleanExtra("kms_ad_on", false);
                if (kmsAdOn || vpnStatus != 0) {
                    kmsBlockRequested = true;
                }
                break;

            case "jp.velberia.adblock.vpn.restart":
                Intent intent2 = new Intent(context, BlockService.class);
                // Each extra falls back to the manager's current flag, so a restart without extras
                // keeps current settings; e.g. block_ad absent and useSuffixList true yields
                // block_ad true.
                boolean blockAd = intent.getBooleanExtra("block_ad", VpnManager.instance.useSuffixList);
                boolean blockFishing = intent.getBooleanExtra("block_fishing", VpnManager.instance.useHostMap);
                intent2.putExtra("block_ad", blockAd);
                intent2.putExtra("block_fishing", blockFishing);
                context.startService(intent2);
                break;

            case "jp.velberia.adblock.premium":
                if (!BlockSettingsHelper.isPremium(context)) {
                    // The service is stopped with code 4 only when the premium check fails;
                    // premium users are left running.
                    BlockService.stop(context, 4);
                }
                break;
        }
    }
}
