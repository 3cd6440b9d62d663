/*
 * Edit screen for one bookmark. When a nonzero bookmark_id is passed, it loads that record and
 * fills the name, URL and folder label. Folder picking, save, cancel and toolbar up are handled by
 * BookmarkEditClickListener and MultiActionClickListener, identified by codes. The folder picker's
 * result goes to TaggedHolder code 24.
 */
package jp.velberia.adblock.ui.browser;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.logging.TaggedHolder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.ActionBar;

import app.browser.handlers.BookmarkEditClickListener;
import app.browser.handlers.MultiActionClickListener;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

public class BookmarkEditActivity extends BaseActivity{

    public TextView folderNameView;
    /**
     * Registering in a field initializer runs during construction, before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> folderPicker = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new TaggedHolder(this,24)
    );
    /**
     * Set only when a nonzero id is passed; otherwise it stays null.
     */
    public BookmarkData bookmark;
    public static final int DEFAULT_EDIT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_bookmark_edit);

        Intent intent = getIntent();
        // The default 0 means no bookmark: the inputs stay empty and the folder label keeps its
        // layout text.
        long bookmarkId = intent.getLongExtra("bookmark_id",0);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResourceIds.bookmark_setting);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new BookmarkEditClickListener(this,0));
        }
        TextInputEditText nameInput = findViewById(ViewIds.name_input);
        TextInputEditText urlInput = findViewById(ViewIds.url_input);
        folderNameView = findViewById(ViewIds.folder_name);

        // With bookmark_id 42, record 42 is loaded. Its folder id picks which folder name appears,
        // and a null folder shows the default folder label.
        if(bookmarkId!=0){
            bookmark = DaoManager.instance.fetchBookmarkData(bookmarkId);
            nameInput.setText(bookmark.getName());
            urlInput.setText(bookmark.getUrl());
            Long folder = bookmark.getFolder();
            if(folder!=null) {
                BookmarkFolderData folderData = DaoManager.instance.fetchBookmarkFolderData(folder);
                folderNameView.setText(folderData.getName());
            }else{
                folderNameView.setText(getText(StringResourceIds.bookmark_folder_default));
            }
        }
        folderNameView.setOnClickListener(new BookmarkEditClickListener(this,1));
        findViewById(ViewIds.save_button).setOnClickListener(
                new MultiActionClickListener(this,nameInput,urlInput,0));
        findViewById(ViewIds.cancel_button).setOnClickListener(new BookmarkEditClickListener(this,2));
    }
}
