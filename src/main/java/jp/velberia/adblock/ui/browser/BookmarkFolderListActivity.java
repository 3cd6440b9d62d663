/*
 * Folder picker list. It loads every bookmark folder, orders them as a two-level tree with each
 * top-level folder followed by its direct children, and marks the folder_id extra as selected in
 * FolderAdapter. Only two levels appear: a folder whose parent is itself a child is not added.
 * Results from activities started through resultLauncher go to DispatchCallback code 11.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.bookmark.list.FolderAdapter;

import app.browser.handlers.FinishClickListener;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public class BookmarkFolderListActivity extends BaseActivity{

    public FolderAdapter adapter;
    public static final int DEFAULT_FOLDER_LIST_STATE = 0;
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DispatchCallback(this,11)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bookmark_folder_list);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.browser_menu_bookmark);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this,0));
        }
        RecyclerView folderList = findViewById(ViewIds.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter(this);

        List<BookmarkFolderData> data = DaoManager.instance.fetchAllBookmarkFolder();
        // Top-level folders are those with a null parent, kept in fetch order.
        ArrayList<BookmarkFolderData> parents = new ArrayList<>();
        for(BookmarkFolderData folderData:data ) {
            if(folderData.getParent() == null){
                parents.add(folderData);
            }
        }
        ArrayList<BookmarkFolderData> sortedData = new ArrayList<>();
        // Example: A(id 1), B(id 2, parent 1), C(id 3) gives A, B, C, with B placed right after
        // its parent.
        for(BookmarkFolderData folderData:parents){
            sortedData.add(folderData);
            long id = folderData.getId();
            ArrayList<BookmarkFolderData> children = new ArrayList<>();
            for(BookmarkFolderData folderChildren :data ){
                // getParent returns a boxed Long. Skipping nulls here matters because the
                // comparison below unboxes it, and a null would throw NullPointerException.
                if(folderChildren.getParent() == null){
                   continue;
                }
                // Comparing a Long with a long unboxes it, so values are compared, not references.
                if(folderChildren.getParent() == id){
                    children.add(folderChildren);
                }
            }
            sortedData.addAll(children);
        }
        Log.i("BookmarkFolderListActivity","data:"+ data.size());

        Intent intent = getIntent();
        // Defaults to 0 when no extra is given, and that value is stored as the adapter's selected
        // id.
        long folderId = intent.getLongExtra("folder_id",0L);
        adapter.selectedFolderId = folderId;

        // Clearing before addAll replaces the adapter's list instead of adding to whatever it
        // held.
        adapter.folders.clear();
        adapter.folders.addAll(sortedData);
        folderList.setAdapter(adapter);

    }
}
