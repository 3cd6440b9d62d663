/*
 * Robolectric tests that drive the ad-blocking browser activity and its bookmark, history,
 * download and home-page screens from a user's taps through to the database. Before any test runs,
 * TestServer is started and HTTP and HTTPS are pointed at a local proxy address. Before each test,
 * FileProvider's static root cache is cleared and premium, policy, shortcut and update flags are
 * written to the "block_sp" preferences; after each test, TestServer.settle runs. Each test builds
 * activities with Robolectric, feeds the intents one activity starts into the next, and checks
 * results through DaoManager.instance, platform shadows or Compose semantics nodes found by their
 * text.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.bookmark.list.SectionHeaderDecoration;
import app.browser.webview.ImageActionTarget;
import app.webview.AdBlockWebViewClient;
import app.webview.HideElementsCallback;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.browser.BookmarkEditActivity;
import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity;
import jp.velberia.adblock.ui.browser.BookmarkListActivity;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.browser.BrowserAddFolderActivity;
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity;
import jp.velberia.adblock.ui.browser.BrowserSettingActivity;
import jp.velberia.adblock.ui.browser.DownloadListActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData;
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData;
import jp.velberia.adblock.ui.browser.model.CssBlockData;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixEditBookmarkActivity;
import jp.velberia.adblock.ui_elrorix.browser.ElroRixFolderListActivity;
import jp.velberia.adblock.vpn.model.SourceData;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 21 to 25: the ad-blocking browser, its bookmarks, history, downloads and home page setting. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Application context shared by every test for preferences, system services, external folders
     * and string resources.
     */
    final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Runs once for the class, so TestServer is up and the proxy properties are set before any
     * test builds an activity; the properties are JVM-wide and stay set for the whole run.
     */
    @BeforeClass
    public static void noRealHosts() throws Exception {
        TestServer.start();
        // Image loads (favicons, thumbnails) would go to real hosts: send them to a closed local port.
        for (String p : new String[] {"http", "https"}) {
            // The property names carry the scheme, so this loop sets http.proxyHost/http.proxyPort
            // and then https.proxyHost/https.proxyPort.
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", "9");
        }
    }

    /**
     * Runs before each test so that every activity starts as a premium user with the policy
     * accepted; a test that wants another state overwrites or removes keys after this has run.
     */
    @Before
    public void premium() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache"); // roots kept from an earlier test's folders
        // The field is private and static, so access must be opened and the map is then read with
        // a null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // commit writes synchronously, so the values are in place before the activity reads them.
        // blocksAdsSharesAndOpensPrivateTab removes the last two keys to get the first-start path,
        // so with them present the browser skips that path.
        app.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", true).putBoolean("allow_policy", true)
                .putBoolean("show_shortcut", true).putLong("browser_update_timestamp", System.currentTimeMillis()).commit();
    }

    /**
     * Minimal request for calling shouldInterceptRequest directly: a GET for a sub-resource (not
     * the main frame), no redirect, no gesture and null headers; only the URL varies.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the wait then holds
     * until the static update flag is down and block rules are loaded, so callers can query the
     * web client's lists at once.
     */
    BrowserActivity browser(Intent intent) throws Exception {
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        await(() -> !BrowserActivity.isUpdating && !b.blockRules.isEmpty());
        return b;
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void settle() throws Exception {
        TestServer.settle();
    }

    /** Job 21: a fresh install offers the home-screen shortcut and fetches the host and element-hiding lists;
     *  a listed ad host is blocked and logged, other requests load; words in the URL bar are searched; the menu
     *  shares the page and opens a private tab. */
    @Test
    public void blocksAdsSharesAndOpensPrivateTab() throws Exception {
        // Drops the shortcut flag and the update timestamp that premium() wrote, so this run
        // behaves like a first start: the shortcut offer is shown and the lists are fetched.
        app.getSharedPreferences("block_sp", 0).edit().remove("show_shortcut").remove("browser_update_timestamp").commit();
        BrowserActivity b = browser(new Intent(app, BrowserActivity.class).putExtra("url", "https://news.example/"));
        ((AlertDialog) ShadowDialog.getShownDialogs().stream().filter(AlertDialog.class::isInstance).findFirst().get()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click posts work to the main looper; idling runs it before the pinned shortcuts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("browser", app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
        assertEquals("https://news.example/", shadowOf(b.webView).getLastLoadedUrl());
        // ".ad-banner" here comes from the element-hiding list fetched at start.
        assertTrue(b.cssRules.contains(".ad-banner"));
        AdBlockWebViewClient client = (AdBlockWebViewClient) shadowOf(b.webView).getWebViewClient();
        // Blocking is checked by identity: a blocked request gets the client's single
        // emptyResponse object, while null (below) lets the WebView load the resource itself.
        assertSame(client.emptyResponse, client.shouldInterceptRequest(b.webView, request("https://ads.example.com/a.js")));
        assertNull(client.shouldInterceptRequest(b.webView, request("https://news.example/app.js")));
        // The blocked host is logged off the main thread, hence the wait; exactly one row because
        // only one request above was blocked.
        await(() -> DaoManager.instance.fetchAllPacketData().size() == 1);
        assertEquals("ads.example.com", DaoManager.instance.fetchAllPacketData().get(0).getDomain());

        b.urlEditText.setText("news.example/page");
        b.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://news.example/page", shadowOf(b.webView).getLastLoadedUrl());
        // Text with a space is turned into a search, with the space encoded as %20 in the query.
        b.urlEditText.setText("ad blocker");
        b.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?q=ad%20blocker", shadowOf(b.webView).getLastLoadedUrl());
        // The settings item opens a popup menu rather than a screen; the share item starts a
        // chooser whose EXTRA_INTENT carries the current URL as text.
        b.bottomNav.setSelectedItemId(R.id.nav_settings);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_share).performClick();
        Intent share = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.google.com/search?q=ad%20blocker", share.getStringExtra(Intent.EXTRA_TEXT));
        File pictures = b.getExternalFilesDir(Environment.DIRECTORY_PICTURES); // a file in its place: the image cannot be written
        // Both steps must succeed for the setup to count: the directory is deleted and a plain
        // file takes its name, so nothing can be written beneath it.
        assertTrue(pictures.delete() && pictures.createNewFile());
        Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new ImageActionTarget(b.webView, 0).onResourceReady(image, null); // copy
        new ImageActionTarget(b.webView, 2).onResourceReady(image, null); // share
        // With the write failing, the copy leaves no clip and the share starts no activity.
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertNull(shadowOf(b).getNextStartedActivity());
        for (int i = 0; i < 2; i++) { // each visit of the tab grid and each way back rebuild the bar; both badges stay on the tabs item
            b.bottomNav.setSelectedItemId(R.id.nav_tabs);
            assertEquals(View.VISIBLE, b.navTabCountBadge.getVisibility());
            b.bottomNav.setSelectedItemId(R.id.nav_tab_back);
            // The tab count view must hang under the fourth item view (index 3) of the menu's
            // first child after every rebuild.
            assertSame(((ViewGroup) b.bottomNav.getChildAt(0)).getChildAt(3), b.navTabCount.getParent());
            // Runs the work posted by the rebuild before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        b.bottomNav.setSelectedItemId(R.id.nav_settings);
        // Opening a private tab switches the activity into private mode, stores one private tab
        // and updates the tab count text to "1".
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_new_private_tab).performClick();
        assertTrue(b.isPrivateMode);
        assertEquals(1, DaoManager.instance.fetchAllPrivateTabData().size());
        assertEquals("1", b.navTabCount.getText().toString());
    }

    /** Without premium the browser closes at its start, and closing it does not fail. */
    @Test
    public void closesWithoutPremium() {
        // Overrides the flag premium() set to true.
        app.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", false).commit();
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class).setup();
        assertTrue(c.get().isFinishing());
        // Destroying after an early finish must complete without an exception.
        c.destroy();
    }

    /** Stored lists: chunked hosts match at a label boundary only, the user's allow list removes a host and the
     *  block list adds one; the page's elements with a listed class or id are hidden. */
    @Test
    public void storedListsAndElementHiding() throws Exception {
        // The assertions below show the effect of each row: the rows with ids 10000 and 10001
        // together make ads.example and more.example blocked, the row with id 5 lets
        // tracker.example load, and the row with id 4 makes black.example blocked.
        DaoManager.instance.storeSourceData(new SourceData(10000, "ads.example\ntracker.example"));
        DaoManager.instance.storeSourceData(new SourceData(10001, "more.example"));
        DaoManager.instance.storeSourceData(new SourceData(5, "1tracker.example"));
        DaoManager.instance.storeSourceData(new SourceData(4, "1black.example"));
        // Element-hiding rules, one selector per line: a class selector and an id selector.
        DaoManager.instance.storeCssBlockData(new CssBlockData(0, ".ad-banner\n#promo"));
        BrowserActivity b = browser(new Intent(app, BrowserActivity.class).putExtra("url", "https://news.example/"));
        AdBlockWebViewClient client = (AdBlockWebViewClient) shadowOf(b.webView).getWebViewClient();
        // cdn.ads.example is blocked because ads.example matches at a dot between labels.
        for (String url : new String[] {"https://cdn.ads.example/a.js", "https://more.example/", "https://black.example/"})
            assertSame(url, client.emptyResponse, client.shouldInterceptRequest(b.webView, request(url)));
        // badads.example loads: it ends in "ads.example" but not at a label boundary.
        for (String url : new String[] {"https://tracker.example/p", "https://badads.example/"})
            assertNull(url, client.shouldInterceptRequest(b.webView, request(url)));

        // The argument is a JSON-quoted string as evaluateJavascript hands back page HTML: the
        // class is in escaped double quotes and the id in single quotes, and both must be found;
        // the class "text" is not listed and is ignored.
        new HideElementsCallback(client, b.webView).onReceiveValue("\"<div class=\\\"ad-banner\\\"><p id='promo' class='text'>\"");
        // Matching selectors are joined with a comma in list order and loaded as a javascript: URL
        // that hides them.
        assertEquals("javascript:$(\".ad-banner,#promo\").hide()", shadowOf(b.webView).getLastLoadedUrl());
    }

    /** Job 22: the bar's bookmark button stores the page; its snackbar opens the editor, which saves a new name;
     *  the default folder lists the bookmark and a tap opens it in the browser. */
    @Test
    public void bookmarkAddEditAndOpen() throws Exception {
        BrowserActivity b = browser(new Intent(app, BrowserActivity.class).putExtra("url", "https://news.example/"));
        // The bookmark item stores the page at once; no dialog comes first.
        b.bottomNav.setSelectedItemId(R.id.nav_bookmark);
        BookmarkData saved = DaoManager.instance.fetchAllBookmark().get(0);
        assertEquals("https://news.example/", saved.getUrl());
        // Idling lets the snackbar be shown so its action view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The editor is built from the intent the snackbar action started, so it edits the
        // bookmark just saved.
        BookmarkEditActivity e = Robolectric.buildActivity(BookmarkEditActivity.class, shadowOf(b).getNextStartedActivity()).setup().get();
        ((TextView) e.findViewById(R.id.name_input)).setText("News");
        e.findViewById(R.id.save_button).performClick();
        assertEquals("News", DaoManager.instance.fetchBookmarkData(saved.getId()).getName());

        BookmarkListActivity root = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        // Row 0 of the root list is the "New folder" entry, so row 1 is the default folder.
        row(root.findViewById(R.id.bookmark_list), 1).findViewById(R.id.folder_name).performClick();
        BookmarkListActivity l = Robolectric.buildActivity(BookmarkListActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        RecyclerView list = l.findViewById(R.id.bookmark_list);
        // Row 1 again, because row 0 of a folder's list is also the "New folder" entry.
        assertEquals("News", ((TextView) row(list, 1).findViewById(R.id.bookmark_name)).getText().toString());
        row(list, 1).findViewById(R.id.linear_layout).performClick();
        // A tap on a bookmark starts the browser with the bookmark's URL in the "url" extra.
        assertEquals("https://news.example/", shadowOf(l).getNextStartedActivity().getStringExtra("url"));
    }

    /** Job 22: the default folder shows "New folder" and each folder by its name; a folder opens its bookmarks. */
    @Test
    public void bookmarkFoldersShowAndOpen() throws Exception {
        long home = DaoManager.instance.storeBookmarkFolder(new BookmarkFolderData(null, "Home", null));
        DaoManager.instance.storeBookmarkFolder(new BookmarkFolderData(null, "Work", null));
        DaoManager.instance.storeBookmark(new BookmarkData(null, "News", home, "https://news.example/"));
        // A folder_id of -1 opens the root list, the same as opening it with no extra.
        BookmarkListActivity l = Robolectric.buildActivity(BookmarkListActivity.class,
                new Intent(app, BookmarkListActivity.class).putExtra("folder_id", -1L)).setup().get();
        List<String> texts = new ArrayList<>();
        // Clicking Home (row 1) only records a started intent; the root list's rows are read next.
        row(l.findViewById(R.id.bookmark_list), 1).findViewById(R.id.folder_name).performClick();
        Launcher.collect(l.findViewById(R.id.bookmark_list), texts);
        assertEquals(List.of("New folder", "Home", "Work"), texts);
        BookmarkListActivity folder = Robolectric.buildActivity(BookmarkListActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
        texts.clear();
        // Called only for its looper idle, so the folder's rows are laid out before their texts
        // are collected.
        row(folder.findViewById(R.id.bookmark_list), 0);
        Launcher.collect(folder.findViewById(R.id.bookmark_list), texts);
        // Inside a folder the "New folder" row stays first, followed by each bookmark's name and
        // then its URL.
        assertEquals(List.of("New folder", "News", "https://news.example/"), texts);
    }

    /**
     * The popup's content view is a ListView, so a menu entry is chosen by its position; no idle
     * follows, so callers read results that the click sets at once or wait for them.
     */
    static void menuItem(Application app, int index) {
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(index);
    }

    /** Folders: a new folder is saved from the list; the row menu moves a bookmark into it through the folder
     *  picker and, after a confirmation, deletes the folder. */
    @Test
    public void bookmarkFolderMoveAndDelete() throws Exception {
        // The bookmark starts with no folder, so it shows in the root list.
        long id = DaoManager.instance.storeBookmark(new BookmarkData(null, "News", null, "https://news.example/"));
        ActivityController<BookmarkListActivity> c = Robolectric.buildActivity(BookmarkListActivity.class,
                new Intent(app, BookmarkListActivity.class).putExtra("folder_id", -1L)).setup();
        BookmarkListActivity l = c.get();
        RecyclerView list = l.findViewById(R.id.bookmark_list);
        // With no folders yet, row 0's folder name is the "New folder" entry, which starts the
        // add-folder screen.
        row(list, 0).findViewById(R.id.folder_name).performClick();
        BrowserAddFolderActivity add = Robolectric.buildActivity(BrowserAddFolderActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.title_input)).setText("Work");
        add.findViewById(R.id.save_button).performClick();
        // Work is the only folder, so get(0) is it.
        BookmarkFolderData work = DaoManager.instance.fetchAllBookmarkFolder().get(0);
        assertEquals("Work", work.getName());
        // Pausing and resuming makes the list read the database again before row 1 is checked.
        c.pause().resume();
        assertEquals("Work", ((TextView) row(list, 1).findViewById(R.id.folder_name)).getText().toString());

        // Rows now are "New folder", Work and News, so row 2 is the bookmark.
        row(list, 2).findViewById(R.id.bookmark_menu).performClick();
        menuItem(app, 1); // move
        // The move entry opens the folder picker for a result; that intent is built here and later
        // used to match the result.
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        BookmarkFolderListActivity f = Robolectric.buildActivity(BookmarkFolderListActivity.class, pick).setup().get();
        // The assertion below shows that row 2 of the picker is Work.
        row(f.findViewById(R.id.folder_list), 2).performClick();
        // The picker's result intent is handed back to the list by hand, as Robolectric does not
        // route results between activities it built separately.
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals(work.getId(), DaoManager.instance.fetchBookmarkData(id).getFolder());

        // After the move, row 1 is Work's folder row.
        row(list, 1).findViewById(R.id.bookmark_menu).performClick();
        menuItem(app, 2); // delete
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The folder is deleted off the main thread, so the test waits for the table to empty.
        await(() -> DaoManager.instance.fetchAllBookmarkFolder().isEmpty());
        // The moved bookmark is not deleted with its folder: it shows again in row 1 of the root
        // list.
        assertEquals("News", ((TextView) row(list, 1).findViewById(R.id.bookmark_name)).getText().toString());
    }

    /** The Compose node showing text (a field by its label), or null. */
    static SemanticsNode node(Activity a, String text) {
        // Idling first lets Compose finish composing and laying out before its tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(android.R.id.content);
        while (!(v instanceof ViewRootForTest)) v = ((ViewGroup) v).getChildAt(0);
        return node(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text);
    }

    static SemanticsNode node(SemanticsNode n, String text) {
        SemanticsConfiguration c = n.getConfig();
        // The Text property holds a list of strings, and its toString wraps them in brackets, so
        // "Name" is compared as "[Name]"; only an exact match of the whole list counts.
        if (c.contains(SemanticsProperties.INSTANCE.getText()) && c.get(SemanticsProperties.INSTANCE.getText()).toString().equals("[" + text + "]")) return n;
        // Depth-first search in child order: the first match in that order is returned, and null
        // is returned if no node in the subtree matches.
        for (SemanticsNode child : n.getChildren()) if (node(child, text) != null) return node(child, text);
        return null;
    }

    /**
     * Runs the node's click action directly, without a touch event; a node with no click action
     * fails here.
     */
    static void click(SemanticsNode n) {
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /** Flavour 3: the bookmark editor saves the new name and the folder picked in the folder list. */
    @Test
    public void flavourThreeBookmarkEditor() throws Exception {
        long home = DaoManager.instance.storeBookmarkFolder(new BookmarkFolderData(null, "Home", null));
        long work = DaoManager.instance.storeBookmarkFolder(new BookmarkFolderData(null, "Work", null));
        long id = DaoManager.instance.storeBookmark(new BookmarkData(null, "Old", home, "https://news.example/"));
        ElroRixEditBookmarkActivity e = Robolectric.buildActivity(ElroRixEditBookmarkActivity.class,
                new Intent(app, ElroRixEditBookmarkActivity.class).putExtra("bookmark_id", id)).setup().get();
        // Sets the text field labelled "Name" through its SetText action, the way typing would.
        node(e, "Name").getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString.Builder("News").toAnnotatedString());
        // The folder name shows only after the folder is loaded, so the test waits before clicking
        // it.
        await(() -> node(e, "Home") != null);
        click(node(e, "Home"));
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        ElroRixFolderListActivity f = Robolectric.buildActivity(ElroRixFolderListActivity.class, pick).setup().get();
        await(() -> node(f, "Work") != null);
        click(node(f, "Work"));
        // As in the view-based flow, the picker's result is handed back to the editor by hand.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        click(node(e, "Save"));
        // The table itself: the DAO hands back its cached object, edited before the save deletes and stores its row.
        await(() -> {
            // Opens the app's database file directly in read-only mode and closes it after each
            // check; a count of exactly 1 shows the save left one row, with the new name and the
            // new folder.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ad_cleaner_db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM BOOKMARK_DATA WHERE NAME = ? AND FOLDER = ?", new String[] {"News", String.valueOf(work)}) == 1;
            }
        });
    }

    /** Flavour 3: the bookmark list shows the root's folders and bookmarks; a deleted bookmark leaves the database. */
    @Test
    public void flavourThreeBookmarkListShowsAndDeletes() throws Exception {
        DaoManager.instance.storeBookmarkFolder(new BookmarkFolderData(null, "Home", null));
        DaoManager.instance.storeBookmark(new BookmarkData(null, "Old", null, "https://news.example/"));
        ElroRixBookmarkListActivity l = Robolectric.buildActivity(ElroRixBookmarkListActivity.class).setup().get();
        // The bookmark loads asynchronously; the wait holds until its name is among the window's
        // texts.
        await(() -> LicenceTest.texts(l.getWindow().getDecorView()).contains("Old"));
        assertNotNull(node(l, "Home"));
        l.getPendingBookmarkDeleteId().setIntValue(0); // what the row menu's delete item sets
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a Compose dialog, so its window is searched down to its Compose root
        // just like the activity's content.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        while (!(dialog instanceof ViewRootForTest)) dialog = ((ViewGroup) dialog).getChildAt(0);
        // Its confirm button is found by the platform's OK string.
        click(node(((ViewRootForTest) dialog).getSemanticsOwner().getRootSemanticsNode(), app.getString(android.R.string.ok)));
        // Checked without waiting: the delete is already in the table when the click returns.
        assertTrue(DaoManager.instance.fetchAllBookmark().isEmpty());
    }

    static View row(RecyclerView list, int i) {
        // Idles so that pending layout has run; getChildAt then counts laid-out child views, which
        // match adapter positions only while the list is not scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i);
    }

    /** Job 23: the history lists the stored pages newest first; a tap opens the page in the browser. */
    @Test
    public void historyListsAndOpens() {
        long now = System.currentTimeMillis();
        // The older page is one second earlier, so it must come second in a list sorted newest
        // first.
        DaoManager.instance.storeBrowserHistoryData(new BrowserHistoryData(null, "https://old.example/", "Old", null, now - 1000));
        DaoManager.instance.storeBrowserHistoryData(new BrowserHistoryData(null, "https://new.example/", "New", null, now));
        BrowserHistoryActivity h = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.history_recyclerview);
        assertEquals("New", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("https://old.example/", ((TextView) row(list, 1).findViewById(R.id.url)).getText().toString());
        row(list, 1).findViewById(R.id.linear_layout).performClick();
        // A tap starts the browser with the page's URL and finishes the history screen.
        assertEquals("https://old.example/", shadowOf(h).getNextStartedActivity().getStringExtra("url"));
        assertTrue(h.isFinishing());
    }

    /** History: a search narrows the list (date headers follow the rows shown) and a tap opens the row shown; a row and then all rows are deleted. */
    @Test
    public void historySearchAndDelete() {
        long now = System.currentTimeMillis();
        DaoManager.instance.storeBrowserHistoryData(new BrowserHistoryData(null, "https://old.example/", "Old", null, now - 1000));
        DaoManager.instance.storeBrowserHistoryData(new BrowserHistoryData(null, "https://new.example/", "New", null, now));
        // A third page three days old gets its own date header.
        DaoManager.instance.storeBrowserHistoryData(new BrowserHistoryData(null, "https://other.example/", "Other", null, now - 3 * 86400000L));
        BrowserHistoryActivity h = Robolectric.buildActivity(BrowserHistoryActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.history_recyclerview);
        ((SearchView) h.findViewById(R.id.search)).setQuery("OTHER", false);
        // The first header label must be the shown row's date in the activity's date pattern, not
        // today's date.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(now - 3 * 86400000L)),
                ((SectionHeaderDecoration) list.getItemDecorationAt(0)).titles.dateLabel(0)); // the date header of the row shown
        ((SearchView) h.findViewById(R.id.search)).setQuery("OLD", false);
        // Only "Old" matches, so a tap on row 0 opens that page.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.linear_layout).performClick();
        assertEquals("https://old.example/", shadowOf(h).getNextStartedActivity().getStringExtra("url"));

        ((SearchView) h.findViewById(R.id.search)).setQuery("", false);
        // With the query cleared all three rows are back; the row's delete button removes one,
        // leaving 2.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals(2, DaoManager.instance.fetchAllBrowserHistoryData().size());
        h.findViewById(R.id.delete_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DaoManager.instance.fetchAllBrowserHistoryData().isEmpty());
        // With no rows left, the empty-history text is shown.
        assertEquals(View.VISIBLE, h.findViewById(R.id.none_history_text).getVisibility());
    }

    /** Job 24: a page's download is queued over Wi-Fi into the app's folder and listed; once done, a tap opens the file. */
    @Test
    public void downloadsQueueListAndOpen() throws Exception {
        BrowserActivity b = browser(new Intent(app, BrowserActivity.class).putExtra("url", "https://files.example/"));
        // Arguments are URL, user agent, content disposition, MIME type and length; the name is
        // taken from the URL's last path part.
        shadowOf(b.webView).getDownloadListener().onDownloadStart("https://files.example/report.pdf", "", "", "application/pdf", 10);
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        DownloadData d = DaoManager.instance.fetchAllDownloadData().get(0);
        assertEquals("report.pdf", d.getName());
        // A new download is stored with status 0 before anything else happens.
        assertEquals(0, d.getStatus());
        DownloadManager.Request r = shadowOf(dm).getRequest(d.getDownloadId());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(r).getAllowedNetworkTypes());
        // The request writes straight to the stored path, so the row and the request point at the
        // same file.
        assertEquals(Uri.fromFile(new File(d.getPath())), shadowOf(r).getDestination());
        // Marks the request as done and creates the file, so the list can update the row and open
        // the file.
        shadowOf(r).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new File(d.getPath()).getParentFile().mkdirs();
        new File(d.getPath()).createNewFile();

        DownloadListActivity l = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        // Building the list reads each request's state and updates the stored row: after success
        // the status is 1.
        assertEquals(1, DaoManager.instance.fetchAllDownloadData().get(0).getStatus());
        RecyclerView list = l.findViewById(R.id.download_recyclerview);
        assertEquals("report.pdf", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        row(list, 0).findViewById(R.id.linear_layout).performClick();
        Intent open = shadowOf(l).getNextStartedActivity();
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
    }

    /**
     * Enqueues a real request on the shadow DownloadManager, sets its state, creates the file
     * under the app's Download folder and stores a row with status 0 and the request id in both id
     * fields.
     */
    DownloadData download(String name, int status) throws Exception {
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        long id = dm.enqueue(new DownloadManager.Request(Uri.parse("https://files.example/" + name)));
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(status);
        File f = new File(app.getExternalFilesDir(null), "Download/" + name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        DownloadData d = new DownloadData(null, name, "https://files.example/" + name, f.getPath(), 0, id, id);
        DaoManager.instance.storeDownloadData(d);
        return d;
    }

    /** Downloads: each row's status follows its own download; a search narrows the list and a tap opens the row
     *  shown; the row menu deletes the file and the row. */
    @Test
    public void downloadStatusSearchAndDelete() throws Exception {
        DownloadData done = download("a.txt", DownloadManager.STATUS_SUCCESSFUL);
        download("b.zip", DownloadManager.STATUS_RUNNING);
        DownloadListActivity l = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        // Rows come back newest first, so b.zip (still running) stays at 0 and a.txt (successful)
        // is updated to 1 by the list.
        List<DownloadData> rows = DaoManager.instance.fetchAllDownloadData(); // newest first
        assertEquals(0, rows.get(0).getStatus());
        assertEquals(1, rows.get(1).getStatus());

        RecyclerView list = l.findViewById(R.id.download_recyclerview);
        ((SearchView) l.findViewById(R.id.search)).setQuery("a.txt", false);
        row(list, 0).findViewById(R.id.linear_layout).performClick();
        assertTrue(shadowOf(l).getNextStartedActivity().getData().toString().endsWith("a.txt"));
        row(list, 0).findViewById(R.id.menu).performClick();
        menuItem(app, 2); // delete
        // Delete removes the file from disk as well as its row, leaving only b.zip.
        assertFalse(new File(done.getPath()).exists());
        assertEquals(1, DaoManager.instance.fetchAllDownloadData().size());
    }

    /** Job 25: the menu opens the home page setting with the current page; Google is stored and the browser loads it; the custom choice stores the page. */
    @Test
    public void homePageSetting() throws Exception {
        BrowserActivity b = browser(new Intent(app, BrowserActivity.class).putExtra("url", "https://news.example/"));
        b.bottomNav.setSelectedItemId(R.id.nav_settings);
        // The home-page entry opens the setting screen for a result, with the current page in the
        // intent.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_set_homepage).performClick();
        Intent open = shadowOf(b).getNextStartedActivityForResult().intent;
        BrowserSettingActivity s = Robolectric.buildActivity(BrowserSettingActivity.class, open).setup().get();
        // The custom field starts with the page passed in.
        assertEquals("https://news.example/", ((TextView) s.findViewById(R.id.custom_url)).getText().toString());
        s.findViewById(R.id.homepage_google).performClick();
        // Choosing the search page asks for a confirmation before storing it.
        s.findViewById(R.id.setting_ok_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.google.com/", app.getSharedPreferences("block_sp", 0).getString("browser_homepage", null));
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The setting screen's result is handed back by hand; on RESULT_OK the browser loads the
        // stored home page.
        shadowOf(b).receiveResult(open, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("https://www.google.com/", shadowOf(b.webView).getLastLoadedUrl());

        // The same intent is reused, so the custom field again holds news.example.
        BrowserSettingActivity custom = Robolectric.buildActivity(BrowserSettingActivity.class, open).setup().get();
        custom.findViewById(R.id.homepage_custom).performClick();
        // The custom choice stores the prefilled page directly, with no confirmation to answer.
        custom.findViewById(R.id.setting_ok_button).performClick();
        assertEquals("https://news.example/", app.getSharedPreferences("block_sp", 0).getString("browser_homepage", null));
        // Opened with no page in its intent, the screen fills the custom field from the stored
        // home page.
        BrowserSettingActivity again = Robolectric.buildActivity(BrowserSettingActivity.class).setup().get(); // opened with no page
        assertEquals("https://news.example/", ((TextView) again.findViewById(R.id.custom_url)).getText().toString());
    }
}
