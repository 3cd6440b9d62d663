/*
 * Shows a list of notifications under a toolbar whose back arrow finishes through a
 * FinishClickListener. onCreate sets up a RecyclerView with a NotificationAdapter, then runs a
 * ConfigRunnable on the application executor. Both are given this activity, and the list view and
 * empty layout are kept in public fields alongside the adapter.
 */
package jp.velberia.adblock.ui.notification;

import app.browser.handlers.FinishClickListener;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

import loaders.ConfigRunnable;

import adapters.NotificationAdapter;

// ============================== アクティビティークラス ==============================

public class NotificationActivity extends BaseActivity {
    public static final int defaultValue = 0;

    /**
     * Kept in public fields instead of locals, so these stay reachable after onCreate returns.
     */
    public NotificationAdapter adapter;
    public LinearLayout emptyLayout;
    public RecyclerView notificationList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_notification);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.notification_header);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(
                    new FinishClickListener(this, 15));
        }

        emptyLayout = (LinearLayout) findViewById(ViewIds.empty_layout);
        notificationList = (RecyclerView) findViewById(ViewIds.notification_list);
        // A RecyclerView lays out nothing without a layout manager; this one gives a vertical
        // list.
        notificationList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this);
        notificationList.setAdapter(adapter);

        // The runnable runs on the shared application executor instead of the main thread, and it
        // gets this activity.
        MainApplication.instance.executor.execute(new ConfigRunnable(this, 1));
    }

}
