/*
 * Shows one level of the bookmark tree, chosen by the folder_id extra. 0 is the root, which shows
 * only a pseudo-folder with id -1 labeled as the default folder. -1 shows bookmarks with no folder
 * plus top-level folders, and any other id shows that folder's bookmarks and child folders. The
 * lists are loaded in onCreate and reloaded in onResume so changes made on other screens appear.
 * openItem maps adapter positions to the add-folder row, then folders, then bookmarks.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResourceIds;

import app.bookmark.list.BookmarkAdapter;

import app.browser.handlers.FinishClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public class BookmarkListActivity extends BaseActivity{

    /**
     * Kept in a field so onResume can reload the same level.
     */
    public long folderId;
    public BookmarkAdapter adapter;
    public int selectedIndex;
    public static final int DEFAULT_SELECTION = 0;

    /**
     * Registered during construction; its results go to DispatchCallback code 12.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new DispatchCallback(this,12)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bookmark_list);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.browser_menu_bookmark);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this,1));
        }

        Intent intent = getIntent();
        folderId = intent.getLongExtra("folder_id",0);
        List<BookmarkData> bookmarks;
        List<BookmarkFolderData> folders;
        if(folderId ==0){
            bookmarks = new ArrayList<>();
            folders = new ArrayList<>();
            // The pseudo-folder has id -1, so opening it starts this activity again with folder_id
            // -1.
            folders.add(new BookmarkFolderData(-1L,getString(StringResourceIds.bookmark_folder_default),0L));
        }else if(folderId == -1L){
            //without folder bookmarks
            bookmarks = DaoManager.instance.fetchBookmarksWithoutFolderId();
            folders = DaoManager.instance.fetchParentBookmarkFolder();
        }else {
            bookmarks = DaoManager.instance.fetchBookmarksByFolderId(folderId);
            folders = DaoManager.instance.fetchChildrenBookmarkFolder(folderId);
        }
        RecyclerView rvBookmarks = findViewById(ViewIds.bookmark_list);
        rvBookmarks.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookmarkAdapter(this,this);
        adapter.folders.clear();
        adapter.bookmarks.clear();
        adapter.bookmarks.addAll(bookmarks);
        adapter.folders.addAll(folders);
        rvBookmarks.setAdapter(adapter);

    }
    @Override
    public final void onResume() {
        super.onResume();
        // The reload runs only once the adapter exists.
        if(adapter!=null) {
            List<BookmarkData> bookmarks;
            List<BookmarkFolderData> folders;
            // Same three cases as onCreate, so the reloaded contents match the level first shown.
            if (folderId == 0) {
                bookmarks = new ArrayList<>();
                folders = new ArrayList<>();
                folders.add(new BookmarkFolderData(-1L, getString(StringResourceIds.bookmark_folder_default), 0L));
            } else if (folderId == -1L) {
                //without folder bookmarks
                bookmarks = DaoManager.instance.fetchBookmarksWithoutFolderId();
                folders = DaoManager.instance.fetchParentBookmarkFolder();
            } else {
                bookmarks = DaoManager.instance.fetchBookmarksByFolderId(folderId);
                folders = DaoManager.instance.fetchChildrenBookmarkFolder(folderId);
            }
            adapter.folders.clear();
            adapter.bookmarks.clear();
            adapter.bookmarks.addAll(bookmarks);
            adapter.folders.addAll(folders);
            // The lists are refilled in place, so notifyDataSetChanged is needed for the
            // RecyclerView to rebind its rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater menuInflater = getMenuInflater();
        // Inflates bookmark_menu for any view registered for a context menu.
        menuInflater.inflate(MenuIds.bookmark_menu,menu);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Each menu choice only logs, and the method returns the superclass result.
        if (item.getItemId() == ViewIds.menu_edit) {
            Log.i("BookmarkListActivity","edit");
        } else if (item.getItemId() == ViewIds.menu_delete) {
            Log.i("BookmarkListActivity","delete");
        } else if (item.getItemId() == ViewIds.menu_move) {
            Log.i("BookmarkListActivity","move");
        }
        return super.onContextItemSelected(item);
    }

    // position 0 is the add-folder row; folders come before bookmarks
    public final void openItem(int index) {
        // Opens BrowserAddFolderActivity with no extra, which that screen treats as creating a new
        // folder; onResume then reloads the list.
        if (index == 0) {
            startActivity(new Intent(this, BrowserAddFolderActivity.class));
            adapter.notifyDataSetChanged();
            return;
        }
        // Example: with 2 folders and 3 bookmarks, position 3 becomes index 2. Since 2 is not
        // below 2, it maps to bookmark index 0.
        index = index - 1;
        Log.i("BookmarkListActivity","onSelect");
        Log.i("BookmarkListActivity","folder:"+adapter.folders.size());
        Log.i("BookmarkListActivity","bookmark:"+adapter.bookmarks.size());
        if (index < adapter.folders.size()) {
            BookmarkFolderData folder = (BookmarkFolderData) adapter.folders.get(index);
            Intent intent = new Intent(this, BookmarkListActivity.class);
            // Starts this same activity one level deeper.
            intent.putExtra("folder_id", folder.getId());
            startActivity(intent);
        } else {
            index = index - adapter.folders.size();
            BookmarkData bookmark = (BookmarkData) adapter.bookmarks.get(index);
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("url", bookmark.getUrl());
            Log.i("BookmarkListActivity","url"+bookmark.getUrl());
            startActivity(intent);
            // Finishing removes the list from the back stack once the bookmark's URL is opened in
            // BrowserActivity.
            finish();
        }
    }
}
