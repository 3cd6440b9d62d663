/*
 * Backs up the user's YouTube video list and bookmarks to Google Drive. onCreate builds a Google
 * sign-in client that asks for the Drive file and app-data scopes. If the last signed-in account
 * already holds the app-data scope, it builds the Drive helper at once; otherwise the drive button
 * launches the sign-in intent through a result launcher. Once signed in, and with a helper
 * present, the button shows a progress dialog and hands the upload to the application executor.
 * buildBackupJson gathers the database rows into one JSON string. The fields are public, and the
 * sign-in callback and the upload task are both handed this activity.
 */
package jp.velberia.adblock.ui.settings;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;

import app.tasks.DriveServiceHelper;

import dialogs.DialogUtils;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.http.javanet.NetHttpTransport;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;

import androidx.appcompat.app.ActionBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.helper.BlockSettingsHelper;

import settings.BackupSignInCallback;
import settings.BackupUploadRunnable;

import app.browser.handlers.FinishClickListener;

import model.YoutubeVideo;

public class BackupActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public TextView backupDetailView;
    public TextView buttonTextView;
    /**
     * Null until initDriveService runs; onClick skips the upload while it is still null, even when
     * signedIn is true.
     */
    public DriveServiceHelper driveService;
    /**
     * True only when the last signed-in account holds the Drive app-data scope; it decides both
     * what the button does and which labels updateSignInViews shows.
     */
    public boolean signedIn = false;
    public GoogleSignInClient googleSignInClient;
    public ActivityResultLauncher<Intent> signInLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_backup);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringResourceIds.settings_backup);
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this, 19));
        }

        backupDetailView = findViewById(ViewIds.backup_detail);
        buttonTextView = findViewById(ViewIds.button_text);
        findViewById(ViewIds.drive).setOnClickListener(this);

        // The two requested Drive scopes match the ones initDriveService gives the OAuth
        // credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .requestScopes(new Scope(DriveScopes.DRIVE_APPDATA))
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Only the app-data scope is checked, so an account that granted just the file scope
        // counts as signed out and the button offers login again.
        signedIn = GoogleSignIn.hasPermissions(account, new Scope(DriveScopes.DRIVE_APPDATA));
        if (signedIn) {
            initDriveService(account);
        }
        updateSignInViews();

        // Registered in onCreate because an activity result launcher must be registered before the
        // activity is started; the later launch from onClick relies on that.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupSignInCallback(this)
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.drive) {
            if (signedIn) {
                if (driveService != null) {
                    final ProgressDialog progressDialog = DialogUtils.showProgressDialog(this);
                    // The upload runs off the main thread, and the progress dialog is passed to
                    // the task along with this activity.
                    MainApplication.instance.executor.execute(new BackupUploadRunnable(this, progressDialog, 0));
                }
            } else {
                // The sign-in result goes to the BackupSignInCallback registered in onCreate.
                signInLauncher.launch(googleSignInClient.getSignInIntent());
            }
        }
    }

    public final void initDriveService(GoogleSignInAccount account) {
        // The credential lists the same two Drive scopes as the sign-in options.
        GoogleAccountCredential googleAccountCredential = GoogleAccountCredential.usingOAuth2(
                this,
                Arrays.asList(DriveScopes.DRIVE_FILE, DriveScopes.DRIVE_APPDATA)
        );
        Account androidAccount = account.getAccount();
        // If the sign-in account carries no Android account, the selected account name becomes
        // null.
        googleAccountCredential.setSelectedAccountName(androidAccount == null ? null : androidAccount.name);
        Drive googleDriveService =
                new Drive.Builder(
                        new NetHttpTransport(), GsonFactory.getDefaultInstance(), googleAccountCredential)
                        .setApplicationName(getString(StringResourceIds.app_name)).setRootUrl(app.filter.ServerSetting.url(Drive.DEFAULT_ROOT_URL))
                        .build();
        driveService = new DriveServiceHelper(googleDriveService);
    }

    /**
     * Picks the detail text and button label from signedIn; onCreate calls it only once, so it has
     * to be called again whenever signedIn changes.
     */
    public final void updateSignInViews() {
        if (signedIn) {
            backupDetailView.setText(StringResourceIds.backup_detail_sign_in);
            buttonTextView.setText(StringResourceIds.backup_drive);
        } else {
            backupDetailView.setText(StringResourceIds.backup_detail_not_sign_in);
            buttonTextView.setText(StringResourceIds.backup_login);
        }
    }

    // Serializes the YouTube videos, bookmark folders and bookmarks into one JSON string.
    public final String buildBackupJson() throws JSONException {
        // Besides the three arrays, the top-level object carries the device serial and OEM values.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("serial", BlockSettingsHelper.getSerialCode(this));
        jsonObject.put("oem", BlockSettingsHelper.getCurrentOem(this));

        // Each video becomes one object with its six fields copied as they are.
        List<YoutubeVideo> youtubeVideoList = DaoManager.instance.fetchYoutubeVideoList();
        JSONArray videoArrayList = new JSONArray();
        for (YoutubeVideo youtubeVideo : youtubeVideoList) {
            JSONObject videoObject = new JSONObject();
            videoObject.put("youtubeId", youtubeVideo.youtubeId);
            videoObject.put("title", youtubeVideo.title);
            videoObject.put("author", youtubeVideo.author);
            videoObject.put("timestamp", youtubeVideo.timestamp);
            videoObject.put("isLike", youtubeVideo.isLike);
            videoObject.put("isDeleted", youtubeVideo.isDeleted);
            videoArrayList.put(videoObject);
        }
        jsonObject.put("video_list", videoArrayList);

        List<BookmarkFolderData> bookmarkFolderDataList = DaoManager.instance.fetchAllBookmarkFolder();
        List<BookmarkData> bookmarkDataList = DaoManager.instance.fetchAllBookmark();
        JSONArray bookmarkFolderDataArrayList = new JSONArray();
        for (BookmarkFolderData bookmarkFolderData : bookmarkFolderDataList) {
            JSONObject folderObject = new JSONObject();
            folderObject.put("id", bookmarkFolderData.getId());
            // An empty or null name is written as an empty string, and a folder with no parent
            // gets -1; for example, a root folder with id 5 and no name becomes
            // {"id":5,"name":"","parent":-1}.
            folderObject.put("name", !TextUtils.isEmpty(bookmarkFolderData.getName()) ? bookmarkFolderData.getName() : "");
            folderObject.put("parent", bookmarkFolderData.getParent() != null ? bookmarkFolderData.getParent() : -1L);
            bookmarkFolderDataArrayList.put(folderObject);
        }
        jsonObject.put("bookmark_folder", bookmarkFolderDataArrayList);
        JSONArray bookmarkArrayList = new JSONArray();
        for (BookmarkData bookmarkData : bookmarkDataList) {
            JSONObject boomarkObject = new JSONObject();
            boomarkObject.put("id", bookmarkData.getId());
            boomarkObject.put("name", !TextUtils.isEmpty(bookmarkData.getName()) ? bookmarkData.getName() : "");
            // A bookmark with no folder gets -1, the same marker that folders use for "no parent".
            boomarkObject.put("folder", bookmarkData.getFolder() != null ? bookmarkData.getFolder() : -1L);
            // org.json drops a key whose value is null, so a bookmark with a null url is written
            // without a url key.
            boomarkObject.put("url", bookmarkData.getUrl());
            bookmarkArrayList.put(boomarkObject);
        }
        jsonObject.put("bookmark", bookmarkArrayList);
        return jsonObject.toString();
    }
}
