/*
 * Manages the blocking settings: a VPN switch, YouTube-block and KMS-ad switches, and a row that
 * opens the browser unless parent control is on. Turning the VPN switch on asks for VPN consent
 * when needed, with request code 1000 returning to onActivityResult. It then starts BlockService
 * if c_2.M() is true, and shows a network error otherwise. Turning it off stops the service, or
 * instead broadcasts a stop to the guards when BootReceiver's KMS flags and status 3 all hold. A
 * receiver for VPN status and server-error broadcasts lives from onCreate to onDestroy, and
 * updateVpnStatus brings the switch and the BlockHelper dialog in line with VpnManager's status.
 */
package jp.velberia.adblock.ui.settings;

import app.dispatch.PlayerHolder;

import dialogs.BlockHelper;

import app.receiver.AppBroadcastReceiver;
import app.receiver.VpnManager;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import dialogs.DialogUtils;

import app.settings.helper.BlockSettingsHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.vpn.BlockService;

import app.keyevent.EventLogger;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

import app.browser.handlers.FinishClickListener;

import settings.SerialKeyScanRunnable;

public class SettingsBlockActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_CODE = 0;

    public SwitchCompat vpnSwitch;
    public BlockHelper blockHelper;

    /**
     * True between onStart and onStop; updateVpnStatus shows the dialog for states 1 and 2 only
     * while it is true.
     */
    public boolean resumed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings_block);

        // Created before the switches so that updateVpnStatus, first called from onStart, can use
        // it.
        blockHelper = new BlockHelper(this);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringResourceIds.settings_block);
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 22));
        }

        findViewById(ViewIds.browser_layout).setOnClickListener(this);
        vpnSwitch = findViewById(ViewIds.vpn_switch);
        // This activity handles all three switches and tells them apart by view id in
        // onCheckedChanged.
        vpnSwitch.setOnCheckedChangeListener(this);
        SwitchCompat youtubeSwitch = findViewById(ViewIds.youtube_switch);
        // The YouTube and KMS-ad switches get their state before the listener is attached, so
        // loading the stored value writes nothing back.
        youtubeSwitch.setChecked(BlockSettingsHelper.isYoutubeBlock(this));
        youtubeSwitch.setOnCheckedChangeListener(this);
        SwitchCompat kmsAdSwitch = findViewById(ViewIds.kms_ad_switch);
        kmsAdSwitch.setChecked(BlockSettingsHelper.isKmsAdEnabled(this));
        kmsAdSwitch.setOnCheckedChangeListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jp.velberia.adblock.vpn.status_changed");
        intentFilter.addAction("jp.velberia.adblock.vpn.server_error");
        // Registered in onCreate rather than onStart, so status broadcasts still arrive while the
        // screen is stopped.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(vpnStatusReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(vpnStatusReceiver, intentFilter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(vpnStatusReceiver);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when the VPN consent screen is started in
        // onCheckedChanged.
        if (requestCode == 1000) {
            // -1 is Activity.RESULT_OK; any other result, such as the user declining, turns the
            // switch back off, and because the listener is attached that also runs the switch-off
            // path of onCheckedChanged.
            if (resultCode == -1) {
                if (!c_2.M()) {
                    DialogUtils.showMessage(this, getString(StringResourceIds.network_error));
                } else {
                    BlockService.start2(this, true, false);
                }
            } else {
                vpnSwitch.setChecked(false);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        resumed = false;
        MainApplication mainApp = MainApplication.instance;
        int flags = mainApp.activeCount;
        // Clear this screen's flag (2) set in onStart.
        if ((flags & 2) == 2) {
            mainApp.activeCount = flags - 2;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == ViewIds.vpn_switch) {
            if (isChecked) {
                // Only status 0 starts anything; in any other status, checking the switch just
                // logs event 32.
                if (VpnManager.instance.status == 0) {
                    // VpnService.prepare returns null when the app already holds VPN consent, so
                    // the service starts directly; otherwise the consent screen opens and the
                    // start waits for onActivityResult.
                    Intent intent = VpnService.prepare(this);
                    if (intent == null) {
                        if (!c_2.M()) {
                            DialogUtils.showMessage(this, getString(StringResourceIds.network_error));
                        } else {
                            BlockService.start2(this, true, false);
                        }
                    } else {
                        startActivityForResult(intent, 1000);
                    }
                }
                EventLogger.log(this, 32, null);
            } else {
                boolean kmsAd = BootReceiver.kmsBlockRequested;
                // When all three BootReceiver conditions hold, switching off only clears kmsAdOn
                // and broadcasts the stop action, returning before BlockService.stop and the event
                // log.
                if (kmsAd && BootReceiver.vpnStatus == 3 && BootReceiver.kmsAdOn) {
                    BootReceiver.kmsAdOn = false;
                    String actionStop = "jp.velberia.disable_block_from_kad";
                    VpnManager.instance.broadcastToGuards(this, actionStop, true);
                    return;
                }
                // The service is stopped only when VpnManager reports status 3; in other statuses,
                // switching off only logs.
                if (VpnManager.instance.status == 3) {
                    BlockService.stop(this, 3);
                }
                EventLogger.log(this, 33, null);
            }
        } else if (buttonView.getId() == ViewIds.youtube_switch) {
            // Each of these switches writes its own block_sp key directly and logs separate on and
            // off event numbers.
            getSharedPreferences("block_sp", 0).edit().putBoolean("youtube_block", isChecked).apply();
            EventLogger.log(this, isChecked ? 36 : 37, null);
        } else if (buttonView.getId() == ViewIds.kms_ad_switch) {
            getSharedPreferences("block_sp", 0).edit().putBoolean("kms_ad_enable", isChecked).apply();
            VpnManager.instance.broadcastToGuards(this, "jp.velberia.adblock.setting.kms_ad", isChecked);
            // Because this broadcast is limited to this package and uses the status action, it
            // also reaches this activity's own vpnStatusReceiver.
            Intent intent = new Intent("jp.velberia.adblock.vpn.status_changed");
            intent.setPackage(getPackageName());
            this.sendBroadcast(intent);
            EventLogger.log(this, isChecked ? 39 : 40, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.browser_layout) {
            // With parent control on, the browser is not opened and only a hint toast appears.
            if (BlockSettingsHelper.isParentControl(this)) {
                Toast.makeText(this, StringResourceIds.parent_toast_hint, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, BrowserActivity.class));
                EventLogger.log(this, 31, null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        resumed = true;
        MainApplication mainApp = MainApplication.instance;
        // Sets bit 2 of the shared value; onStop clears it only if it is still set, so repeated
        // stops never subtract twice.
        mainApp.activeCount |= 2 ;
        // Error 0 matches none of the error messages, so this call only re-syncs the switch and
        // the dialog.
        updateVpnStatus(0);
        // The server error flag is cleared before the dialog is shown, so the dialog appears once
        // per error.
        if (getSharedPreferences("block_sp", 0).getBoolean("fishing_server_error", false)) {
            BlockSettingsHelper.setFishingServerError(this, false);
            DialogUtils.showDialog(this, getString(StringResourceIds.fishing_server_error_dialog),
                    StringResourceIds.support_feedback_button, new PlayerHolder(this, 7));
        }
    }

    // Syncs the VPN switch and the dialog with the VPN state; in state 2 the error code picks the message shown.
    public final void updateVpnStatus(int error) {
        int state = VpnManager.instance.status;
        // The listener is removed while setChecked runs, so syncing the state does not re-enter
        // onCheckedChanged and start or stop the service.
        vpnSwitch.setOnCheckedChangeListener(null);
        if (state == 0) {
            vpnSwitch.setChecked(false);
            if (blockHelper.isShowing()) {
                blockHelper.dismiss();
            }
        } else if (state == 1) {
            // States 1 and 2 show the helper dialog afresh only while the screen is started, and
            // they leave the switch as it is.
            if (resumed) {
                if (blockHelper.isShowing()) {
                    blockHelper.dismiss();
                }
                blockHelper.show();
            }
        } else if (state == 2) {
            if (resumed) {
                if (blockHelper.isShowing()) {
                    blockHelper.dismiss();
                }
                blockHelper.show();
            }
            // Error codes 1 to 3 each pick a message; any other code, such as the 0 passed from
            // onStart, shows none.
            if (error == 1) {
                DialogUtils.showMessage(this, getString(StringResourceIds.vpn_error_1));
            } else if (error == 2) {
                DialogUtils.showMessage(this, getString(StringResourceIds.vpn_error_2));
            } else if (error == 3) {
                DialogUtils.showMessage(this, getString(StringResourceIds.vpn_error_3));
            }
        } else if (state == 3) {
            vpnSwitch.setChecked(true);
            if (blockHelper.isShowing()) {
                blockHelper.dismiss();
            }
        }
        vpnSwitch.setOnCheckedChangeListener(this);
        // Every status update with KMS ads enabled starts a SerialKeyScanRunnable on the
        // application executor.
        if (BlockSettingsHelper.isKmsAdEnabled(this)) {
            MainApplication.instance.executor.execute(new SerialKeyScanRunnable(this, 0));
        }
    }

    /**
     * Acts only when VpnManager reports status 0. The switch then shows checked only if
     * BootReceiver's status is 3 and both KMS flags are set; for example, status 3 with kmsAdOn
     * false leaves it unchecked. The listener is detached around the change for the same reason as
     * in updateVpnStatus.
     */
    public static void syncVpnSwitch(SettingsBlockActivity mainActivity) {

        if (VpnManager.instance.status == 0) {
            mainActivity.vpnSwitch.setOnCheckedChangeListener(null);

            mainActivity.vpnSwitch.setChecked(BootReceiver.vpnStatus == 3 && BootReceiver.kmsBlockRequested && BootReceiver.kmsAdOn);
            mainActivity.vpnSwitch.setOnCheckedChangeListener(mainActivity);
        }

    }

    /**
     * Built as a field initializer, so it exists before onCreate registers it and is the same
     * object that onDestroy unregisters.
     */
    public final AppBroadcastReceiver vpnStatusReceiver = new AppBroadcastReceiver(
            this, 6
    );
}
