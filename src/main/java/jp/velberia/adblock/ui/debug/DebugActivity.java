/*
 * Lets the user switch two debug settings on and off. Each switch starts from the value
 * BlockSettingsHelper has stored, and changes go to a ToggleListener. The toolbar's back arrow is
 * handled by a FinishClickListener.
 */
package jp.velberia.adblock.ui.debug;

import app.browser.handlers.FinishClickListener;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import switches.ToggleListener;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.ui.base.BaseActivity;

// ============================== アクティビティークラス ==============================

public class DebugActivity extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_debug);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called, or the call returns no bar for it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.debug_menu);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The back arrow is wired up only when an action bar exists, inside the same null
            // check.
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 14));
        }

        SwitchCompat tcpSwitch = (SwitchCompat) findViewById(ViewIds.debug_tcp_switch);
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not fire the listener.
        tcpSwitch.setChecked(BlockSettingsHelper.isDebugTcp(this));
        tcpSwitch.setOnCheckedChangeListener(
                new ToggleListener(this, 0)
        );

        SwitchCompat logSwitch = (SwitchCompat) findViewById(ViewIds.debug_log_switch);
        logSwitch.setChecked(BlockSettingsHelper.isDebugLog(this));
        logSwitch.setOnCheckedChangeListener(
                new ToggleListener(this, 1)
        );
    }

}
