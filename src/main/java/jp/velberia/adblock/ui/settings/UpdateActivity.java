/*
 * Shows the update settings screen, with a row that displays and changes the update period and a
 * Wi-Fi switch. The period labels are built once from string resources. They are handed, together
 * with the detail text view, to the click listener on that row, so one array provides both the
 * text shown now and the choices offered later.
 */
package jp.velberia.adblock.ui.settings;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.browser.handlers.MultiActionClickListener;
import app.browser.handlers.FinishClickListener;

import app.settings.helper.BlockSettingsHelper;

import ui.CheckedChangeHandler;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

public class UpdateActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_update);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.settings_update);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 24));
        }
        // There are four labels, so the stored period index must be 0 to 3, or the lookup below
        // throws ArrayIndexOutOfBoundsException.
        String[] periodUpdateText = new String[]{
                getString(StringResourceIds.settings_period_1),
                getString(StringResourceIds.settings_period_2),
                getString(StringResourceIds.settings_period_3),
                getString(StringResourceIds.settings_period_4),
        };
        TextView periodDetail = findViewById(ViewIds.period_detail);
        periodDetail.setText(
            getString(
                StringResourceIds.settings_period_detail,
                periodUpdateText[BlockSettingsHelper.getPeriodUpdate(this)]
            )
        );
        findViewById(ViewIds.period_layout).setOnClickListener(
            new MultiActionClickListener(this, periodUpdateText, periodDetail, 2)
        );
        SwitchCompat wifi = findViewById(ViewIds.wifi_switch);
        // Reads the saved flag straight from "block_sp" and defaults to off when nothing is
        // stored. Setting it before the listener is attached means the initial state does not
        // trigger the handler.
        wifi.setChecked(getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("wifi_switch", false));
        wifi.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
    }
}
