/*
 * Runs a three-dot paged guide that can also sign in to a Google account and restore a backup from
 * Google Drive. In onCreate it checks whether the last signed-in account already has the appdata
 * scope. If it does, it builds a Drive client at once, and it tells the pager adapter the result.
 * Left and right buttons, the back key and a page-change listener all move through the pager,
 * stepping from the shared position field. restoreBackup parses a backup JSON string into
 * settings, videos, bookmark folders and bookmarks, then hands the lists to DaoManager.
 */
package jp.velberia.adblock.ui.guide;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import app.tasks.DriveServiceHelper;
import app.guide.GuidePageChangeListener;
import app.guide.SignInResultHandler;
import com.google.api.client.json.gson.GsonFactory;
import androidx.activity.result.ActivityResultLauncher;
import pager.GuidePagerAdapter;
import app.resources.ColorResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.settings.helper.BlockSettingsHelper;
import com.google.api.client.http.javanet.NetHttpTransport;
import model.YoutubeVideo;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import java.util.ArrayList;
import java.util.Arrays;

import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;
import jp.velberia.adblock.view.DotView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ============================== アクティビティークラス ==============================

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int defaultValue = 0;

    public ViewPager2 viewPager;

    public ImageView leftButton;

    public ImageView rightButton;

    public GuidePagerAdapter adapter;

    public ActivityResultLauncher<Intent> signInLauncher;

    public ActivityResultLauncher<Intent> accountLauncher;

    public GoogleSignInClient signInClient;

    /**
     * Stays null until setUpDrive runs, which onCreate does only when the appdata scope is already
     * granted.
     */
    public DriveServiceHelper driveHelper;

    /**
     * Page index that onBackPressed and onClick step from. It starts at 0, the first page.
     */
    public int position = 0;

    public final void setUpDrive(GoogleSignInAccount account) {
        // The credential asks for the same two Drive scopes that the sign-in client requests in
        // onCreate.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                Arrays.asList(new String[]{
                        "https://www.googleapis.com/auth/drive.file",
                        "https://www.googleapis.com/auth/drive.appdata"
                }));
        Account signedInAccount = account.getAccount();
        // If the sign-in account has no Account object, the selected account name is set to null
        // instead of throwing.
        credential.setSelectedAccountName(signedInAccount == null ? null : signedInAccount.name);

        // The root URL is the library's default Drive URL, passed through ServerSetting.url first.
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName(getString(StringResourceIds.app_name)).setRootUrl(app.filter.ServerSetting.url(Drive.DEFAULT_ROOT_URL))
                .build();
        driveHelper = new DriveServiceHelper(drive);
    }

    /**
     * Expects an object with the keys serial, oem, video_list, bookmark_folder and bookmark. Any
     * missing required key or wrong type throws JSONException. Serial and oem are stored before
     * the arrays are parsed, so a later exception leaves those two settings changed while nothing
     * reaches DaoManager.
     */
    public final void restoreBackup(String json) throws JSONException {
        JSONObject backup = new JSONObject(json);
        BlockSettingsHelper.setSerialCode(this, backup.getString("serial"));
        BlockSettingsHelper.setCurrentOem(this, backup.getInt("oem"));

        JSONArray videoArray = backup.getJSONArray("video_list");
        ArrayList<YoutubeVideo> videos = new ArrayList<>();
        for (int index = 0; index < videoArray.length(); index++) {
            JSONObject item = videoArray.getJSONObject(index);
            YoutubeVideo video = new YoutubeVideo();
            video.youtubeId = item.getString("youtubeId");
            // optString returns an empty string when title or author is absent, so these two
            // fields are optional, unlike the others.
            video.title = item.optString("title");
            video.author = item.optString("author");
            video.timestamp = item.getLong("timestamp");
            video.isLike = item.getBoolean("isLike");
            video.isDeleted = item.getBoolean("isDeleted");
            videos.add(video);
        }

        JSONArray folderArray = backup.getJSONArray("bookmark_folder");
        ArrayList<BookmarkFolderData> folders = new ArrayList<>();
        for (int index = 0; index < folderArray.length(); index++) {
            JSONObject item = folderArray.getJSONObject(index);
            BookmarkFolderData folder = new BookmarkFolderData();
            folder.setId(item.getLong("id"));
            folder.setName(item.getString("name"));
            // -1 means the folder has no parent
            long parent = item.getLong("parent");
            // For example, a stored parent of -1 becomes null, and a stored parent of 7 becomes
            // Long 7.
            folder.setParent(parent == -1L ? null : Long.valueOf(parent));
            folders.add(folder);
        }

        JSONArray bookmarkArray = backup.getJSONArray("bookmark");
        ArrayList<BookmarkData> bookmarks = new ArrayList<>();
        for (int index = 0; index < bookmarkArray.length(); index++) {
            JSONObject item = bookmarkArray.getJSONObject(index);
            BookmarkData bookmark = new BookmarkData();
            bookmark.setId(item.getLong("id"));
            bookmark.setName(item.getString("name"));
            // -1 means the bookmark is not in a folder
            long folder = item.getLong("folder");
            bookmark.setFolder(folder == -1L ? null : Long.valueOf(folder));
            bookmark.setUrl(item.getString("url"));
            bookmarks.add(bookmark);
        }

        // The restore runs only after all three lists have parsed without error.
        DaoManager.instance.restoreData(videos, folders, bookmarks);
    }

    @Override
    public final void onBackPressed() {
        // On the first page, back leaves the activity. On any later page it goes back one page
        // instead.
        if (position == 0) {
            super.onBackPressed();
        } else {
            position--;
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.left) {
            // Moves relative to the position field, not to the pager's own current item.
            viewPager.setCurrentItem(position - 1);
        } else if (v.getId() == ViewIds.right) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_guide);

        viewPager = (ViewPager2) findViewById(ViewIds.guide_pager);
        boolean guideFlag = BlockSettingsHelper.isPremium(this);

        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(options).requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build());
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(this);
        // Only the appdata scope is checked. The result decides both whether Drive is set up now
        // and what the adapter is told.
        boolean hasPermissions = GoogleSignIn.hasPermissions(lastAccount,
                new Scope("https://www.googleapis.com/auth/drive.appdata"));
        if (hasPermissions) {
            setUpDrive(lastAccount);
        }

        adapter = new GuidePagerAdapter(this, guideFlag, hasPermissions);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the visible one created.
        viewPager.setOffscreenPageLimit(2);

        DotView dotView = (DotView) findViewById(ViewIds.dot_view);
        dotView.setCount(3);
        dotView.setPosition(position);
        dotView.activeColor = ColorResIds.gray_2;
        dotView.inactiveColor = ColorResIds.gray_4;
        // Setting the colour fields alone does not recolour the paint. The paint is set to the
        // inactive colour here, and invalidate redraws with it.
        dotView.paint.setColor(dotView.getContext().getResources().getColor(dotView.inactiveColor));
        dotView.invalidate();

        leftButton = (ImageView) findViewById(ViewIds.left);
        rightButton = (ImageView) findViewById(ViewIds.right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Adds the page change callback to the pager's callback list
        viewPager.registerOnPageChangeCallback(new GuidePageChangeListener(this, dotView));

        // Activity result launchers have to be registered before the activity is started, which is
        // why this happens in onCreate. The two launchers share one handler class, told apart by
        // its second argument.
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultHandler(this, 0));
        accountLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultHandler(this, 1));
    }

}
