/*
 * Screen for creating or renaming a bookmark folder. A nonzero folder_id extra loads an existing
 * folder; otherwise a new one is created. The screen shows the name of the folder's parent, and
 * save stores the folder and returns RESULT_OK. Tapping the folder label opens
 * BookmarkFolderListActivity through folderPicker, and its result goes to DispatchCallback code
 * 14.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.browser.handlers.FinishClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.ActionBar;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public class BrowserAddFolderActivity extends BaseActivity implements View.OnClickListener {

    public TextInputEditText titleInput;
    public TextView folderNameView;
    /**
     * Set in onCreate by both branches: loaded for editing or newly created.
     */
    public BookmarkFolderData folder;
    public static final int DEFAULT_PARENT = 0;
    public final ActivityResultLauncher<Intent> folderPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DispatchCallback(this,14)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_browser_add_folder);
        titleInput = findViewById(ViewIds.title_input);
        folderNameView = findViewById(ViewIds.folder_name);
        folderNameView.setOnClickListener(this);
        findViewById(ViewIds.save_button).setOnClickListener(this);
        findViewById(ViewIds.cancel_button).setOnClickListener(this);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.browser_add_folder);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this,2));
        }

        Intent intent = getIntent();
        long folderId = intent.getLongExtra("folder_id",0);
        // 0 is the default, meaning create mode.
        if(folderId !=0){
            //edit mode
            folder = DaoManager.instance.fetchBookmarkFolderData(folderId);
            titleInput.setText(folder.getName());

        }else {
            folder = new BookmarkFolderData();
        }
        // The default label is set first and replaced only when a parent exists and its lookup
        // returns a folder, so a parent id with no matching folder still shows the default.
        folderNameView.setText(StringResourceIds.bookmark_folder_default);
        if(folder.getParent() != null){
            BookmarkFolderData folderData = DaoManager.instance.fetchBookmarkFolderData(folder.getParent());
            if(folderData!=null){
                folderNameView.setText(folderData.getName());
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.save_button) {
            // The whole folder object is stored, so any parent already on it is saved along with
            // the name.
            folder.setName(titleInput.getText().toString());
            DaoManager.instance.storeBookmarkFolder(folder);
            // RESULT_OK tells a caller that used a result launcher that a folder was saved; cancel
            // leaves the default canceled result.
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == ViewIds.cancel_button) {
            finish();
        } else if (view.getId() == ViewIds.folder_name) {
            Intent intent = new Intent(this, BookmarkFolderListActivity.class);
            // Passing the current parent lets the picker mark it as selected; with no parent the
            // picker reads its default of 0.
            if (folder != null && folder.getParent() != null)
                intent.putExtra("folder_id", folder.getParent());
            folderPicker.launch(intent);
        }
    }
}
