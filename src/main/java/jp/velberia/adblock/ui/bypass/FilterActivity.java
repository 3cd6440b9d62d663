/*
 * Hub screen for filter options: a toolbar with an up arrow, a switch bound to the "white_switch"
 * flag in the "block_sp" preferences, and four rows. Each row opens a screen or dialog and logs an
 * event with its own numeric code. Clicks on any other view match no branch and do nothing.
 */
package jp.velberia.adblock.ui.bypass;

import app.keyevent.EventLogger;

import ui.CheckedChangeHandler;

import app.resources.StringResourceIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import app.browser.handlers.FinishClickListener;

import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.support.SupportActivity;

public class FilterActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_filter);
        Toolbar toolBar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = (ActionBar) getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.option_bypass);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolBar.setNavigationOnClickListener(new FinishClickListener(this, 7));
        }

        SwitchCompat whiteSwitch = (SwitchCompat) findViewById(ViewIds.white_switch);
        // Reads the stored value in mode 0 (private) with false as the default, and sets it before
        // the listener is attached so restoring the state does not trigger the handler.
        whiteSwitch.setChecked(getSharedPreferences("block_sp", 0).getBoolean("white_switch", false));
        whiteSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this,1));

        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(ViewIds.white_list_layout).setOnClickListener(this);
        findViewById(ViewIds.black_list_layout).setOnClickListener(this);
        findViewById(ViewIds.white_list_mail_layout).setOnClickListener(this);
        findViewById(ViewIds.block_list_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.block_list_layout) {
            startActivity(new Intent(this, BlockListActivity.class));
            EventLogger.logEvent(this, 21, null);
        } else if (v.getId() == ViewIds.white_list_layout) {
            startActivity(new Intent(this, BypassActivity.class));
            EventLogger.logEvent(this, 19, null);
        } else if (v.getId() == ViewIds.black_list_layout) {
            // UrlListActivity also serves the white list when this extra is absent, because it
            // reads "is_black" with false as the default.
            Intent newIntent = new Intent(this, UrlListActivity.class);
            newIntent.putExtra("is_black", true);
            startActivity(newIntent);
            EventLogger.logEvent(this, 20, null);
        } else if (v.getId() == ViewIds.white_list_mail_layout) {
            // The mail row opens no activity; the feedback dialog is shown over this screen with
            // the code 3.
            SupportActivity.showFeedbackDialog(this, 3);
            EventLogger.logEvent(this, 22, null);
        }
    }

}
