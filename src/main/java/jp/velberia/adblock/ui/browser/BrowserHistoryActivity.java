/*
 * Shows the saved browser history in a searchable list, or a notice when there is none. onCreate
 * loads every history row from DaoManager once. Only when rows exist does it build the
 * HistoryAdapter, attach it with a section header decoration and wire the delete-history button.
 * The SearchView listener then passes each query to the adapter's filter.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import library.BrowserHostInvoker;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import app.browser.handlers.HistoryClickListener;

import app.bookmark.list.HistoryAdapter;
import app.bookmark.list.SectionHeaderDecoration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import java.util.List;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;

// 履歴リストの画面
public class BrowserHistoryActivity extends BaseActivity implements SearchView.OnQueryTextListener {

	/**
	 * Stays null when the history is empty, which is why both query callbacks check it before
	 * filtering.
	 */
	public HistoryAdapter adapter;
	public List<BrowserHistoryData> histories;
	public TextView noneHistoryText;
	public RecyclerView recyclerView;

	public static final int INITIAL_VALUE = 0;

	@Override
	public final boolean onQueryTextSubmit(String query) {
		if (adapter != null) {
			adapter.filter(query);
		}
		// Returning false leaves the SearchView to carry out its default submit handling.
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		if (adapter != null) {
			adapter.filter(newText);
		}
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_browser_history);

		Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);
		ActionBar abc = getSupportActionBar();
		if (abc != null) {
			abc.setTitle(StringResourceIds.browser_menu_history);
			abc.setDisplayShowHomeEnabled(true);
			abc.setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationOnClickListener(new HistoryClickListener(this, INITIAL_VALUE));
		}

		SectionHeaderDecoration itemDecoration = new SectionHeaderDecoration(this, new DispatchCallback(this, 15));

		histories = DaoManager.instance.fetchAllBrowserHistoryData();
		noneHistoryText = (TextView) findViewById(ViewIds.none_history_text);

		recyclerView = (RecyclerView) findViewById(ViewIds.history_recyclerview);
		if (histories.size() == 0) {
			// 表示するデータが０だったときは
			// タイトルのみ表示して、リストは非表示にする
			noneHistoryText.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.addItemDecoration(itemDecoration);
			adapter = new HistoryAdapter(this, new BrowserHostInvoker(this));
			// The adapter's visible list is cleared and refilled, and allItems gets the same rows,
			// so both start out holding the full history before any filtering.
			adapter.items.clear();
			adapter.items.addAll(histories);
			adapter.allItems.addAll(histories);
			recyclerView.setAdapter(adapter);
			findViewById(ViewIds.delete_history).setOnClickListener(new HistoryClickListener(this, 1));
		}

		// The search listener is set in both branches, so typing into an empty history still calls
		// back but filters nothing, because adapter is null.
		SearchView searchView = (SearchView) findViewById(ViewIds.search);
		searchView.setOnQueryTextListener(this);
	}
}
