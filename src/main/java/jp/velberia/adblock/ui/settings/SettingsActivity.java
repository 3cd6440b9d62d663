/*
 * Shows the top settings menu, which opens the sub-screens and holds three switches. Tapping a row
 * starts the matching activity and logs an event number through EventLogger. The badge row is
 * shown and handled only on API 26 and later, where it opens the system notification settings for
 * this package. The parent-control switch uses a SettingsToggleListener and is re-synced in
 * onStart from the stored setting, with suppressParentSwitch cleared before that programmatic
 * change. A receiver for the theme and language change actions lives from onCreate to onDestroy.
 */
package jp.velberia.adblock.ui.settings;

import app.keyevent.EventLogger;

import app.receiver.AppBroadcastReceiver;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.settings.helper.BlockSettingsHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;

import android.content.Context;

import settings.SettingsToggleListener;

import app.browser.handlers.FinishClickListener;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public TextView[] menuTextViews;
    public ImageView[] arrowImageViews;
    public View backView;
    public SwitchCompat parentSwitch;

    /**
     * Starts true; onStart sets it to false just before a programmatic setChecked, which fires the
     * parent switch's listener.
     */
    public boolean suppressParentSwitch = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringResourceIds.option_settings);
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 21));
        }

        backView = findViewById(ViewIds.back);
        menuTextViews = new TextView[]{
                findViewById(ViewIds.normal),
                findViewById(ViewIds.block),
                findViewById(ViewIds.parent),
                findViewById(ViewIds.notification),
                findViewById(ViewIds.fishing_toast),
                findViewById(ViewIds.badge),
                findViewById(ViewIds.update),
                findViewById(ViewIds.alarm),
                findViewById(ViewIds.youtube),
                findViewById(ViewIds.backup)
        };
        arrowImageViews = new ImageView[]{
                findViewById(ViewIds.arrow_1),
                findViewById(ViewIds.arrow_2),
                findViewById(ViewIds.arrow_3),
                findViewById(ViewIds.arrow_4),
                findViewById(ViewIds.arrow_5),
                findViewById(ViewIds.arrow_6),
                findViewById(ViewIds.arrow_7)
        };
        findViewById(ViewIds.normal_layout).setOnClickListener(this);
        findViewById(ViewIds.block_layout).setOnClickListener(this);
        findViewById(ViewIds.badge_layout).setOnClickListener(this);
        findViewById(ViewIds.update_layout).setOnClickListener(this);
        findViewById(ViewIds.alarm_layout).setOnClickListener(this);
        findViewById(ViewIds.youtube_layout).setOnClickListener(this);
        findViewById(ViewIds.backup_layout).setOnClickListener(this);
        // The badge row is hidden below API 26, and onClick checks the same level before opening
        // the notification settings.
        findViewById(ViewIds.badge_layout).setVisibility(Build.VERSION.SDK_INT >= 26 ? View.VISIBLE : View.GONE);

        parentSwitch = findViewById(ViewIds.parent_switch);
        // Each switch gets its own listener instance with a distinct index: 0 here, 1 for
        // notifications and 2 for the fishing toast.
        parentSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        SwitchCompat bottomSwitch = findViewById(ViewIds.notification_switch);
        // The notification and fishing toast switches get their state once, here; the parent
        // switch is instead set in onStart.
        bottomSwitch.setChecked(BlockSettingsHelper.isShowNotification(this));
        bottomSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
        SwitchCompat fishingToastSwitch = findViewById(ViewIds.fishing_toast_switch);
        fishingToastSwitch.setChecked(BlockSettingsHelper.isShowFishingToast(this));
        fishingToastSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jp.velberia.adblock.change_theme");
        intentFilter.addAction("jp.velberia.adblock.change_language");
        // From API 33 the export flag is passed explicitly; older levels use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(themeChangeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(themeChangeReceiver, intentFilter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreate for this activity instance.
        unregisterReceiver(themeChangeReceiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.normal_layout) {
            startActivity(new Intent(this, SettingsNormalActivity.class));
            // Each destination logs its own event number after its screen is started.
            EventLogger.log(this, 23, null);
        }
        else if (id == ViewIds.block_layout) {
            startActivity(new Intent(this, SettingsBlockActivity.class));
            EventLogger.log(this, 24, null);
        }
        else if (id == ViewIds.update_layout) {
            startActivity(new Intent(this, UpdateActivity.class));
            EventLogger.log(this, 27, null);
        }
        else if (id == ViewIds.alarm_layout) {

        }
        else if (id == ViewIds.youtube_layout) {
            Intent intent = new Intent(this, YoutubeTaskActivity.class);
            intent.putExtra("is_player", false);
            startActivity(intent);
            EventLogger.log(this, 29, null);
        }
        else if (id == ViewIds.backup_layout) {
            startActivity(new Intent(this, BackupActivity.class));
            EventLogger.log(this, 30, null);
        }
        else if (id == ViewIds.badge_layout &&  Build.VERSION.SDK_INT >= 26) {
            // The package extra points the system notification screen at this app.
            startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(268435456).putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        boolean isParentControl = BlockSettingsHelper.isParentControl(this);
        // Only a mismatch triggers setChecked, so returning from ParentControlActivity with the
        // setting unchanged fires no listener, while saving a password there flips the switch
        // here.
        if (isParentControl != parentSwitch.isChecked()) {
            suppressParentSwitch = false;
            parentSwitch.setChecked(isParentControl);
        }
    }

    /**
     * Built as a field initializer, so it exists before onCreate registers it and is the same
     * object that onDestroy unregisters.
     */
    public final AppBroadcastReceiver themeChangeReceiver = new AppBroadcastReceiver(
            this, 5
    );
}
