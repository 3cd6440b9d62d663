/*
 * Edits one URL list, black or white depending on the "is_black" extra, in a RecyclerView whose
 * UrlListAdapter calls back into this activity through UrlItemListener. onCreate wires the
 * toolbar, add and delete buttons to UrlActionClickListener with the codes 0, 1 and 2, and queues
 * a TaskRunner with a progress dialog. Item callbacks write check and enabled state into the
 * UrlData objects and drive selectionMode and the delete button. onStop queues a TaskRunner with
 * the current list, then compares it with originalItems and shows the save dialog on any
 * difference.
 */
package jp.velberia.adblock.ui.bypass;

import app.task.TaskRunner;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import dialogs.DialogUtils;

import app.bookmark.list.HistoryMenuHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.UrlActionClickListener;

import app.filter.ui.UrlItemListener;
import app.filter.ui.UrlListAdapter;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Iterator;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.vpn.model.UrlData;

public class UrlListActivity extends BaseActivity implements UrlItemListener {
    public static final int defaultValue = 0;
    /**
     * Read once from the intent in onCreate; it is false when the extra is missing, which selects
     * the white list title.
     */
    public boolean isBlackList = false;
    /**
     * True while at least one entry is checked, and it follows the visibility of the delete
     * button.
     */
    public boolean selectionMode = false;
    public UrlListAdapter adapter;
    public TextView deleteButton;
    /**
     * Snapshot that onStop compares by index; it starts empty, so if nothing fills it any
     * non-empty list counts as changed.
     */
    public final ArrayList originalItems = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_url_list);
        isBlackList = getIntent().getBooleanExtra("is_black", false);
        Toolbar toolBar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = (ActionBar) getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(isBlackList ? StringResourceIds.filter_black_list_title : StringResourceIds.filter_white_list_title);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolBar.setNavigationOnClickListener(new UrlActionClickListener(this, 0));
        }

        RecyclerView urlList = (RecyclerView) this.findViewById(ViewIds.url_list);
        urlList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UrlListAdapter(this);
        urlList.setAdapter(adapter);
        this.findViewById(ViewIds.add).setOnClickListener(new UrlActionClickListener(this, 1));

        deleteButton = (TextView) this.findViewById(ViewIds.delete);
        deleteButton.setOnClickListener(new UrlActionClickListener(this, 2));

        ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
        MainApplication.instance.executor.execute(new TaskRunner(16, this, progressDialog));
    }


    @Override
    public final void onBackPressed() {
        // A back press while checkboxes are showing only leaves that mode and clears every
        // isChecked flag; only a press outside that mode closes the screen.
        if (adapter.showCheckboxes) {
            adapter.showCheckboxes = false;
            adapter.notifyDataSetChanged();
            selectionMode = false;
            deleteButton.setVisibility(View.GONE);
            Iterator urlIter = adapter.urls.iterator();

            while (urlIter.hasNext()) {
                UrlData urlData = (UrlData) urlIter.next();
                urlData.isChecked = false;
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.url_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handle user interaction with menu item
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.select) {
            // Only turns the checkboxes on; selectionMode and the delete button change once an
            // entry is actually checked.
            adapter.showCheckboxes = true;
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public final void onUrlCheckedChanged(int position, boolean isChecked) {
        ((UrlData) adapter.urls.get(position)).isChecked = isChecked;
        // Checking an entry while already in selection mode changes nothing more. Unchecking scans
        // the whole list: with two entries checked, unchecking one finds the other and returns,
        // leaving delete visible, while unchecking the last one reaches the end and hides it.
        if (isChecked && !selectionMode) {
            selectionMode = true;
            deleteButton.setVisibility(View.VISIBLE);
        } else if (!isChecked) {
            Iterator iterator = adapter.urls.iterator();
            while (iterator.hasNext()) {
                UrlData urlData = (UrlData) iterator.next();
                if (urlData.isChecked) {
                    return;
                }
            }
            selectionMode = false;
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUrlClicked(int position) {
        String itemUrl = ((UrlData) adapter.urls.get(position)).url;
        // The dialog is filled in with the current URL, and the handler receives the position, the
        // code 1 and the old URL.
        DialogUtils.showUrlInputDialog(this, itemUrl, new HistoryMenuHandler(this, position, 1, itemUrl));
    }

    /**
     * Stores the flag on the entry at this position, which onStop later compares with
     * originalItems.
     */
    @Override
    public final void onUrlEnabledChanged(int position, boolean enabled) {
        ((UrlData) adapter.urls.get(position)).enabled = enabled;
    }

    @Override
    public final void onStop() {
        super.onStop();

        final ArrayList urls = adapter.urls;
        // The list is queued on every stop, whether or not it changed, before the comparison runs.
        MainApplication.instance.executor.execute(new TaskRunner(15, this, urls));

        if (urls.size() == originalItems.size()) {
            for (int i = 0; i != urls.size(); i++) {
                // An entry matches only if both url and enabled are equal at the same index. The
                // first mismatch, such as one toggled enabled flag, shows the save dialog and
                // returns, so the dialog appears at most once per stop.
                if (((UrlData) urls.get(i)).url.equals(((UrlData) originalItems.get(i)).url) && ((UrlData) urls.get(i)).enabled == ((UrlData) originalItems.get(i)).enabled) continue;
                DialogUtils.showSaveDialog(this);
                return;
            }
        } else {
            DialogUtils.showSaveDialog(this);
        }
    }

}
