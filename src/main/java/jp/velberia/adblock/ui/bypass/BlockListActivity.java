/*
 * Shows a block list screen. It sets up the toolbar with an up arrow, attaches a BlockListAdapter
 * to a vertical RecyclerView, then shows a progress dialog and queues a DialogRunnable on the
 * application executor, passing both this activity and that dialog.
 */
package jp.velberia.adblock.ui.bypass;

import app.filter.ui.BlockListAdapter;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.browser.handlers.FinishClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import actions.DialogRunnable;

import dialogs.DialogUtils;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;

public class BlockListActivity extends BaseActivity
{
    public static final int defaultValue = 0;
    /**
     * Public, so it can be reached from outside the activity once onCreate has created it; it is
     * null before that.
     */
    public BlockListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_block_list);
        Toolbar toolBar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.filter_block_list_title);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Set only when an action bar exists; the listener gets this activity and the code 5,
            // while the other screens in this package pass their own codes.
            toolBar.setNavigationOnClickListener(new FinishClickListener(this, 5));
        }

        RecyclerView recyclerView = (RecyclerView)findViewById(ViewIds.block_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockListAdapter(this);
        recyclerView.setAdapter(adapter);

        // The dialog is created before the runnable is queued and is passed into it, so the queued
        // work holds a handle to it after onCreate returns.
        ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
        MainApplication.instance.executor.execute(new DialogRunnable(this, progressDialog, 0));
    }

}
