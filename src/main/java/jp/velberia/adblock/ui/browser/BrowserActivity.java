/*
 * Runs an in-app browser that keeps two tab lists, normal and private, each backed by stored tab
 * records, with one shared webView field pointing at the tab on screen. onCreate restores the tabs
 * and the last mode from the "block_sp" preferences and builds the views. It also starts the
 * background run(), which loads element hiding rules into cssRules and host rules into blockRules;
 * createWebView hands both to each AdBlockWebViewClient it makes. Tab changes go through
 * selectTab, restoreCurrentTab, addBrowserTab, addPrivateTab and closeTab, which put a web view
 * into rootLayout with attachWebView and switch between the home layout, the tab grid and the
 * page. The bottom navigation swaps between a browsing menu and a tab-list menu and moves a
 * tab-count badge between them, and downloads go through DownloadManager after a storage
 * permission check on older platforms.
 */
package jp.velberia.adblock.ui.browser;

import adblock.callbacks.DispatchCallback;

import dialogs.BlockHelper;

import app.resources.ColorResIds;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.ImageResIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import config.AppConfig;

import app.browser.handlers.AndroidCompat;
import app.browser.handlers.BrowserAnimatorListener;
import app.browser.handlers.BrowserBroadcastReceiver;
import app.browser.handlers.BrowserDownloadListener;
import app.browser.handlers.BrowserMenuListener;
import app.browser.handlers.BrowserNavListener;
import app.browser.handlers.BrowserTask;
import app.browser.handlers.BrowserWebChromeClient;
import app.browser.handlers.BookmarkEditListener;
import app.browser.handlers.OneShotLayoutListener;
import app.browser.handlers.ShortcutDialogListener;
import app.browser.handlers.TabModeSelectedListener;
import app.browser.handlers.UrlBarEditorListener;

import app.bookmark.list.BrowserTabAdapter;
import app.bookmark.list.PrivateTabAdapter;
import app.bookmark.list.TabPagerAdapter;

import app.browser.webview.SwipeWebView;

import app.webview.AdBlockWebViewClient;

import app.receiver.VpnManager;

import app.filter.FilterUpdater;

import app.settings.helper.BlockSettingsHelper;

import app.ui.CallbackAdapter;

import callbacks.ScheduleCallbackAdapter;

import dialogs.DialogUtils;

import adapters.DataPagerAdapter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.browser.model.BrowserTabData;
import jp.velberia.adblock.ui.browser.model.CssBlockData;
import jp.velberia.adblock.ui.browser.model.DownloadData;
import jp.velberia.adblock.ui.browser.model.PrivateTabData;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;

/**
 * In-app browser with normal and private tabs, bookmarks, downloads and ad-block rules.
 */
public class BrowserActivity extends BaseActivity implements View.OnClickListener, NavigationBarView.OnItemSelectedListener, SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * Normal tabs in display order, filled from the database in onCreate. A tab gets a web view
     * only once it is shown or created in this session, so entries restored from storage may hold
     * none until selected.
     */
    public final ArrayList<BrowserTabData> browserTabs = new ArrayList<>();
    public final ArrayList<PrivateTabData> privateTabs = new ArrayList<>();
    /**
     * Index of the current normal tab.
     */
    public int browserTabIndex = -1;
    /**
     * Index into privateTabs of the current private tab, or -1 when none is chosen. onCreate
     * restores it from the last_private_tab_position preference.
     */
    public int privateTabIndex = -1;
    /**
     * Chooses which list and index the tab methods act on. addPrivateTab sets it to true, and
     * onCreate restores it from the private_mode preference.
     */
    public boolean isPrivateMode = false;
    /**
     * When true, applyDesktopMode gives each web view a desktop user agent, a wide viewport and
     * overview mode.
     */
    public boolean isPcMode = false;
    /**
     * Scratch rectangles and offsets reused by animateTabOpen and animateTabClose, so no new
     * objects are made per animation. Their contents hold meaning only during one call.
     */
    public final Rect viewRect = new Rect();
    public final Rect rootRect = new Rect();
    public final Point rootOffset = new Point();
    public final Point viewOffset = new Point();
    /**
     * Set to true while run() rebuilds cssRules and blockRules on the executor thread, and back to
     * false once the rules are in place.
     */
    public static boolean isUpdating;
    /**
     * Tab count shown on the tabs item of the tab-list menu. navTabCount is the one shown on the
     * browsing menu, and each view is inflated only the first time its menu needs it.
     */
    public TextView navTabCountBadge;
    public TextView navTabCount;
    public ImageView bookmarkImage;
    public ImageView privateImage;
    public ImageView backgroundPrivate;
    public EditText urlEditText;
    public TabLayout tabLayout;
    public ViewPager2 tabPager;
    public CoordinatorLayout rootLayout;
    public ImageView arrowPrev;
    public ImageView arrowNext;
    public BrowserTabAdapter browserTabAdapter;
    public PrivateTabAdapter privateTabAdapter;
    public DataPagerAdapter dataPagerAdapter;
    public MenuItem bookmarkMenuItem;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Web view of the current tab in the current mode. It is null only before the first tab is set
     * up, which onBackPressed, onPause and onResume check for.
     */
    public SwipeWebView webView;
    /**
     * Animation that is running to open or close a tab. It is cancelled before a new one starts,
     * so two animations never move the same views at once.
     */
    public AnimatorSet currentAnimation;
    /**
     * Registered as a field initialiser, so the launcher exists before the activity is started, as
     * the activity result API requires.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchCallback(this, 13));
    public NestedScrollView homeLayout;
    public FrameLayout gridLayout;
    public ProgressBar loadProgress;
    public CheckBox pcSiteCheckBox;
    public FrameLayout videoLayout;
    /**
     * Default user agent, read in createWebView from the view it has just made. applyDesktopMode
     * uses it to switch back to mobile mode.
     */
    public String userAgent;
    /**
     * Action bar height in pixels, subtracted in the tab animations. In this class it is resolved
     * from the theme only for flavors other than 3.
     */
    public int actionBarSize;
    public BottomNavigationView bottomNav;
    /**
     * Display width in pixels, read once in onCreate and passed to every SwipeWebView.
     */
    public int screenWidth;
    /**
     * Ids of the downloads enqueued by startDownload, with no repeats.
     */
    public final ArrayList<Long> downloadIds = new ArrayList<>();
    public final BrowserBroadcastReceiver downloadReceiver = new BrowserBroadcastReceiver(this);
    public DownloadManager downloadManager;
    /**
     * Download arguments kept while storage permission is being asked for.
     * onRequestPermissionsResult replays them when request code 1 is granted.
     */
    public String pendingUrl = "";
    public String pendingContentDisposition = "";
    public String pendingMimeType = "";
    /**
     * Element hiding rules, one line per entry. The set drops lines repeated across sources.
     */
    public final HashSet<String> cssRules = new HashSet<>();
    /**
     * Host rules in load order. Since this is a list, duplicates can occur, and remove deletes
     * only the first matching entry.
     */
    public final ArrayList<String> blockRules = new ArrayList<>();
    public BlockHelper blockHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 3 = ElroRix build
        int flavor = AppConfig.flavor;
        setContentView(flavor == 3 ? LayoutIds.activity_browser_elrorix : LayoutIds.activity_browser);
        // Users who are not premium, and parental-control mode, leave at once. The return skips
        // all later setup, including the receiver registration that onDestroy allows to be
        // missing.
        if (!BlockSettingsHelper.isPremium(this)) {
            finish();
            return;
        }

        if (BlockSettingsHelper.isParentControl(this)) {
            Toast.makeText(this, StringResourceIds.parent_toast_hint, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // run() is queued on the shared executor right away, so the rule sets fill while the views
        // below are built. They may still be empty when the first page starts loading.
        blockHelper = new BlockHelper(this);
        MainApplication.instance.executor.execute(this);
        refreshLayout = findViewById(ViewIds.refresh);
        // Pull-to-refresh stays off until a page is shown. showUrl and the restore paths turn it
        // on, and showHomePage turns it off.
        refreshLayout.setEnabled(false);
        // custom spinner position: scaled, start offset 100, end offset 200
        refreshLayout.setProgressViewOffset(true, 100, 200);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnChildScrollUpCallback(this);
        rootLayout = findViewById(ViewIds.root);

        videoLayout = findViewById(ViewIds.video_layout);
        arrowPrev = findViewById(ViewIds.arrow_prev);
        arrowNext = findViewById(ViewIds.arrow_next);

        urlEditText = findViewById(ViewIds.url_edit_text);
        urlEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
        // The keyboard's Go action in the URL bar is handled by UrlBarEditorListener.
        urlEditText.setOnEditorActionListener(new UrlBarEditorListener(this));
        findViewById(ViewIds.browser_link_google).setOnClickListener(this);
        findViewById(ViewIds.browser_link_yahoo).setOnClickListener(this);
        // Flavor 3 sets no listener on the video quick link.
        if (flavor != 3) {
            findViewById(ViewIds.browser_link_youtube).setOnClickListener(this);
        }
        findViewById(ViewIds.browser_link_adc).setOnClickListener(this);
        findViewById(ViewIds.browser_link_yahoo_weather).setOnClickListener(this);
        homeLayout = findViewById(ViewIds.browser_home_layout);

        loadProgress = findViewById(ViewIds.load_progress);


        bookmarkImage = findViewById(ViewIds.bookmark_image);


        privateImage = findViewById(ViewIds.private_image);
        backgroundPrivate = findViewById(ViewIds.background_private);
        backgroundPrivate.setColorFilter(getColor(ColorResIds.gray_3));
        // A Japanese locale picks the default artwork, and any other locale uses the _en drawable.
        // The tab icons below follow the same rule.
        backgroundPrivate.setImageResource(isJapaneseLocale() ? DrawableIds.browser_private : DrawableResIds.browser_private_en);

        bookmarkImage.setOnClickListener(this);
        findViewById(ViewIds.refresh_image).setOnClickListener(this);

        // Both tab lists are filled before the adapters are built, because the adapters are given
        // these same list objects.
        browserTabs.addAll(DaoManager.instance.fetchAllTabData());
        privateTabs.addAll(DaoManager.instance.fetchAllPrivateTabData());
        // A saved position may be stale or -1. Each restore path below checks it against the list
        // size before use and adds a new tab when it fails.
        int position = getSharedPreferences("block_sp", MODE_PRIVATE).getInt("last_tab_position", -1);

        int privatePosition = getSharedPreferences("block_sp", MODE_PRIVATE).getInt("last_private_tab_position", -1);

        isPrivateMode = getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("private_mode", false);

        isPcMode = getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("pc_mode", false);

        browserTabIndex = position;
        privateTabIndex = privatePosition;

        browserTabAdapter = new BrowserTabAdapter(this, this, browserTabs);
        privateTabAdapter = new PrivateTabAdapter(this, this, privateTabs);

        gridLayout = findViewById(ViewIds.browser_grid);
        View border = findViewById(ViewIds.line);
        TabLayout dataLayout = findViewById(ViewIds.data_layout);
        dataLayout.setBackgroundColor(getColor(ColorResIds.transparent));
        // elrorix_primary is resolved once and used as the selected tab text color on flavor 3.
        // Other flavors use the primary color resource.
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(ImageResIds.elrorix_primary, color, true);
        int theme = BlockSettingsHelper.getTheme(this);
        // Theme 0 uses black text with the line color for the border, and theme 1 uses white text
        // and a white border. Any other value leaves the tab colors and the border unchanged.
        switch (theme) {
            case 0:
                dataLayout.setTabTextColors(getColor(ColorResIds.black_1), flavor == 3 ? color.data : getColor(ColorResIds.primary));
                border.setBackgroundColor(getColor(ColorResIds.line));
                break;
            case 1:
                dataLayout.setTabTextColors(getColor(ColorResIds.white), flavor == 3 ? color.data : getColor(ColorResIds.primary));
                border.setBackgroundColor(getColor(ColorResIds.white));
                break;
        }
        ViewPager2 dataPager = findViewById(ViewIds.data_pager);
        dataPagerAdapter = new DataPagerAdapter();
        dataPagerAdapter.theme = BlockSettingsHelper.getTheme(this);
        dataPager.setAdapter(dataPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so moving between data
        // pages does not rebuild them.
        dataPager.setOffscreenPageLimit(4);
        new TabLayoutMediator(dataLayout, dataPager, new ScheduleCallbackAdapter(16)).attach();

        bottomNav = findViewById(ViewIds.browser_nav);
        bottomNav.setOnItemSelectedListener(this);
        bottomNav.setItemActiveIndicatorEnabled(false);
        // On flavor 3 a global layout listener is attached to the browser bar. Other flavors read
        // the theme's actionBarSize attribute and convert it to pixels, and actionBarSize stays 0
        // if the attribute is missing.
        if (flavor == 3) {
            View bar = findViewById(ViewIds.browser_bar);
            bar.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(0, this, bar));
        } else {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        //tab list layout
        tabLayout = findViewById(ViewIds.tab_layout);
        ImageView normalIcon = new ImageView(this);
        normalIcon.setImageResource(isJapaneseLocale() ? DrawableIds.browser_normal : DrawableResIds.browser_normal_en);
        ImageView privateIcon = new ImageView(this);
        privateIcon.setImageResource(isJapaneseLocale() ? DrawableIds.browser_private : DrawableResIds.browser_private_en);
        TypedValue primary = new TypedValue();
        getTheme().resolveAttribute(ImageResIds.elrorix_primary, primary, true);
        TypedValue onSurface = new TypedValue();
        getTheme().resolveAttribute(ImageResIds.elrorix_on_surface, onSurface, true);
        // The mode listener receives both icons and the primary and on-surface colors resolved
        // just above.
        tabLayout.addOnTabSelectedListener(new TabModeSelectedListener(this, normalIcon, primary, privateIcon, onSurface));
        tabPager = findViewById(ViewIds.tab_pager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter();
        // In this class tab index 0 stands for normal tabs and index 1 for private tabs, which is
        // why private mode selects index 1 here and in the grid code.
        tabPagerAdapter.normalTabAdapter = browserTabAdapter;
        tabPagerAdapter.privateTabAdapter = privateTabAdapter;
        tabPager.setAdapter(tabPagerAdapter);
        tabPager.setOffscreenPageLimit(1);
        new TabLayoutMediator(tabLayout, tabPager, new CallbackAdapter(8, normalIcon, privateIcon)).attach();
        // requireNonNull makes a missing second tab fail at once instead of being ignored.
        if (isPrivateMode) {
            Objects.requireNonNull(tabLayout.getTabAt(1)).select();
        }
        //navigation bar and view
        updateBottomNav();
        // Restore path: with a valid saved index, a web view is made for that tab and its URL is
        // loaded, and an empty URL shows the homepage instead. With no valid index a new tab is
        // added. For example, two saved private tabs with privateTabIndex 2 fail the size check,
        // so a third tab is added.
        if (isPrivateMode) {
            if (!privateTabs.isEmpty() && privateTabIndex != -1 && privateTabIndex < privateTabs.size()) {
                PrivateTabData privateTabData = privateTabs.get(privateTabIndex);
                webView = createWebView(privateTabData);
                applyDesktopMode(webView, isPcMode);
                privateTabData.setWebView(webView);
                attachWebView(webView);
                String url = privateTabs.get(privateTabIndex).getUrl();
                Log.i("BrowserActivity", "get url:" + url);

                if (url != null && !url.isEmpty()) {
                    webView.loadUrl(url);
                    setToolbarMode(true);
                    gridLayout.setVisibility(View.GONE);
                    homeLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    refreshLayout.setEnabled(true);
                } else {
                    loadHomepage();
                }

            } else {
                addPrivateTab();
            }
        } else {
            // The same restore steps as the private branch, using the normal list and
            // browserTabIndex.
            if (!browserTabs.isEmpty() && browserTabIndex != -1 && browserTabIndex < browserTabs.size()) {
                BrowserTabData browserTabData = browserTabs.get(browserTabIndex);
                webView = createWebView(browserTabData);
                applyDesktopMode(webView, isPcMode);
                browserTabData.setWebView(webView);
                attachWebView(webView);
                String url = browserTabs.get(browserTabIndex).getUrl();
                Log.i("BrowserActivity", "get url:" + url);
                if (url != null && !url.isEmpty()) {
                    webView.loadUrl(url);
                    setToolbarMode(true);
                    gridLayout.setVisibility(View.GONE);
                    homeLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    refreshLayout.setEnabled(true);
                } else {
                    loadHomepage();
                }
            } else {
                addBrowserTab();
            }
        }
        // The home-screen shortcut prompt appears on every start until show_shortcut is true. The
        // two buttons get listener codes 0 and 2.
        boolean isConfirm = getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("show_shortcut", false);
        if (!isConfirm) {
            String message = getString(StringResourceIds.browser_shortcut_confirm_message);
            String yes = getString(android.R.string.ok);
            DialogInterface.OnClickListener yesListener = new ShortcutDialogListener(this, 0);
            DialogInterface.OnClickListener noListener = new ShortcutDialogListener(this, 2);
            // Flavor 3 uses a Material dialog. Other flavors pick the light or night text dialog
            // style from the theme setting.
            if (flavor == 3) {
                new MaterialAlertDialogBuilder(this).setMessage(message).setPositiveButton(yes, yesListener).setNegativeButton(android.R.string.cancel, noListener).create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, BlockSettingsHelper.getTheme(this) == 0 ? StyleIds.TextAlertDialogTheme : StyleIds.TextAlertDialogThemeNight);
                builder.setMessage(message);
                builder.setPositiveButton(yes, yesListener);
                builder.setNegativeButton(android.R.string.cancel, noListener);
                builder.create().show();
            }
        }
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The intent is handled only after a tab exists, because showUrl and showHomePage both use
        // webView.
        handleIntent(getIntent());
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction("jp.velberia.adblock.change_language");
        // From API 33 the receiver is registered through AndroidCompat, and earlier levels call
        // registerReceiver directly. The filter covers download completion and the app's language
        // change action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AndroidCompat.registerBrowserReceiver(this, downloadReceiver, filter);
        } else {
            registerReceiver(downloadReceiver, filter);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The premium check is repeated because a reused activity receives new intents without
        // running onCreate again.
        if (!BlockSettingsHelper.isPremium(this)) {
            finish();
            return;
        }
        handleIntent(intent);
    }

    /**
     * Reads the extras url, new and private. A null url leaves the intent unhandled. When new is
     * true a tab is added first, private or normal as private says. Then an empty url shows the
     * home layout and any other url loads in the current web view. For example, url "" with new
     * and private both true adds a private tab and shows home.
     */
    public final void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        boolean isNew = intent.getBooleanExtra("new", false);
        boolean isPrivate = intent.getBooleanExtra("private", false);
        Log.i("BrowserActivity", "url:" + url);
        if (url != null) {
            if (isNew) {
                if (isPrivate) {
                    addPrivateTab();
                } else {
                    addBrowserTab();
                }
            }
            if (url.isEmpty()) {
                showHomePage();
            } else {
                showUrl(url);
            }
        }
    }


    @Override
    public void onClick(View view) {
        //quick links
        if (view.getId() == ViewIds.browser_link_google) {
            showUrl("https://www.google.co.jp/");
            return;
        }
        if (view.getId() == ViewIds.browser_link_yahoo) {
            showUrl("https://www.yahoo.co.jp/");
            return;
        }
        if (view.getId() == ViewIds.browser_link_youtube) {
            showUrl("https://m.youtube.com");
            return;
        }
        if (view.getId() == ViewIds.browser_link_adc) {
            // Flavor 3 opens a different FAQ address.
            showUrl(AppConfig.flavor == 3 ? "https://docs.vendor.example/faq" : "https://www.vendor.example/faq/");
            return;
        }
        if (view.getId() == ViewIds.browser_link_yahoo_weather) {
            showUrl("https://weather.yahoo.co.jp/weather/");
            return;
        }
        //other button
        if (view.getId() == ViewIds.refresh_image) {
            webView.reload();
        } else if (view.getId() == ViewIds.bookmark_image) {
            toggleBookmark();
        }
    }

    /**
     * Deletes the bookmark that matches the current URL if there is one. Otherwise it stores a new
     * one with the page URL and title, or with the new-tab name and an empty URL when the web view
     * is hidden. The bottom-nav item and the toolbar image are updated together so they agree.
     */
    public final void toggleBookmark() {
        BookmarkData bookmark = findBookmark();
        if (bookmark != null) {
            Log.i("BrowserActivity", "addBookmark set bookmark off");
            DaoManager.instance.deleteBookmark(bookmark.getId());
            bookmarkMenuItem.setIcon(DrawableIds.browser_bookmark);
            bookmarkImage.setImageResource(DrawableIds.browser_bookmark);
        } else {
            BookmarkData data = new BookmarkData();
            if (webView.getVisibility() != View.GONE) {
                data.setUrl(webView.getUrl());
                data.setName(webView.getTitle());
            } else {
                data.setName(getString(StringResourceIds.browser_new_tab));
                data.setUrl("");
            }
            Log.i("BrowserActivity", "addBookmark set bookmark on");
            bookmarkMenuItem.setIcon(DrawableIds.bookmark_on);
            bookmarkImage.setImageResource(DrawableIds.bookmark_on);
            long id = DaoManager.instance.storeBookmark(data);
            // The snackbar's edit action gets the new row id, so the listener can open that exact
            // bookmark.
            Snackbar snackbar = Snackbar.make(rootLayout, StringResourceIds.bookmark_snack_text, Snackbar.LENGTH_SHORT).setAction(StringResourceIds.bookmark_snack_edit, new BookmarkEditListener(this, id));
            // The snackbar is anchored to the bottom navigation so it appears above it.
            snackbar.setAnchorView(bottomNav);
            snackbar.show();

        }
    }

    /**
     * Scans every stored bookmark for one whose URL equals the visible page's URL, and returns the
     * first match or null. When the web view is missing or not visible, or its URL is null, the
     * empty string is matched instead. That finds a bookmark saved from the home screen with an
     * empty URL.
     */
    public final BookmarkData findBookmark() {
        List<BookmarkData> bookmarks = DaoManager.instance.fetchAllBookmark();
        String url = webView != null && webView.getVisibility() == View.VISIBLE ? webView.getUrl() : "";
        if (url == null) {
            url = "";
        }
        for (BookmarkData bookmark : bookmarks) {
            if (url.equals(bookmark.getUrl())) {
                return bookmark;
            }
        }
        return null;
    }

    /**
     * Rebuilds the browsing menu from scratch, then puts the tab count back on the fourth item
     * view and sets it from the current mode's list. Clearing and inflating the menu replaces its
     * items, so bookmarkMenuItem has to be looked up again each time. It ends by syncing both
     * bookmark icons with findBookmark.
     */
    public final void updateBottomNav() {
        int flavor = AppConfig.flavor;
        bottomNav.getMenu().clear();
        bottomNav.inflateMenu(flavor == 3 ? MenuIds.elrorix_browser_bottom_menu : MenuIds.browser_bottom_menu);
        ViewGroup bottomNavViewGroup = (ViewGroup) bottomNav.getChildAt(0);
        // This assumes the menu view's fourth child is the tabs item. Reordering the menu resource
        // moves the badge to another item.
        ViewGroup itemView = (ViewGroup) bottomNavViewGroup.getChildAt(3);
        bookmarkMenuItem = bottomNav.getMenu().findItem(ViewIds.nav_bookmark);
        //Tab num set up
        if (navTabCount == null) {
            View badge = LayoutInflater.from(this).inflate(flavor == 3 ? LayoutIds.badge_browser_nav_elrorix : LayoutIds.badge_browser_nav, bottomNavViewGroup, false);
            navTabCount = badge.findViewById(ViewIds.nav_tabs_num);
        }
        moveBadge(navTabCount, itemView);
        // The tab-list badge is only hidden here, not removed. It stays attached to whichever view
        // it last joined.
        if (navTabCountBadge != null) {
            navTabCountBadge.setVisibility(View.GONE);
        }
        if (isPrivateMode) {
            navTabCount.setText(String.valueOf(privateTabs.size()));
        } else {
            navTabCount.setText(String.valueOf(browserTabs.size()));
        }
        if (findBookmark() != null) {
            Log.i("BrowserActivity", "checkBookmark set bookmark on");
            bookmarkMenuItem.setIcon(DrawableIds.bookmark_on);
            bookmarkImage.setImageResource(DrawableIds.bookmark_on);
            // On flavor 3 the bookmarked image is not tinted.
            if (flavor != 3) {
                bookmarkImage.setColorFilter(getColor(ColorResIds.primary));
            }
        } else {
            Log.i("BrowserActivity", "checkBookmark set bookmark off");
            bookmarkMenuItem.setIcon(DrawableIds.browser_bookmark);
            bookmarkImage.setImageResource(DrawableIds.browser_bookmark);
        }
    }

    /**
     * Rebuilding the menu hands its item views out again in another order, so a badge made for
     * the tabs item is moved back onto the item view now at index 3.
     */
    private static void moveBadge(View badge, ViewGroup itemView) {
        // The badge is re-parented only when needed. A view can have just one parent, so it is
        // detached from any old one before being added.
        if (badge.getParent() != itemView) {
            if (badge.getParent() != null) {
                ((ViewGroup) badge.getParent()).removeView(badge);
            }
            itemView.addView(badge);
        }
    }

    /**
     * Checks whether a timestamp is older than the interval chosen in settings: 0 means 24 h, 1
     * means 36 h, 2 means 48 h, 3 means 72 h, and any other value means one hour. For example,
     * with setting 1 and a timestamp 40 h old, 40 h > 36 h, so it returns true. A stored timestamp
     * of 0 counts as expired.
     */
    public final boolean isCacheExpired(long timestamp) {
        long milliSeconds;
        switch (BlockSettingsHelper.getPeriodUpdate(this)) {
            case 0:
                milliSeconds = 24 * 3600 * 1000L;
                break;
            case 1:
                milliSeconds = 36 * 3600 * 1000L;
                break;
            case 2:
                milliSeconds = 48 * 3600 * 1000L;
                break;
            case 3:
                milliSeconds = 72 * 3600 * 1000L;
                break;
            default:
                milliSeconds = 3600 * 1000L;
        }
        return System.currentTimeMillis() - timestamp > milliSeconds;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int flavor = AppConfig.flavor;
        if (item.getItemId() == ViewIds.nav_back) {
            // Back opens the main screen for the flavor and ends this activity.
            startActivity(new Intent(this, flavor == 3 ? ElroRixMainActivity.class : MainActivity.class));
            finish();
            return flavor != 3;

        } else if (item.getItemId() == ViewIds.nav_bookmark) {
            toggleBookmark();
            return flavor != 3;
        } else if (item.getItemId() == ViewIds.nav_search) {
            urlEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(urlEditText, 0);
            return flavor != 3;
        } else if (item.getItemId() == ViewIds.nav_tabs) {
            // Tabs: switches to the tab-list menu, moves the count onto its badge, captures a
            // preview of the screen, saves it with the tab's title, URL and favicon, and then
            // shows the grid.
            ViewGroup bottomNavViewGroup = (ViewGroup) bottomNav.getChildAt(0);
            ViewGroup itemView = (ViewGroup) bottomNavViewGroup.getChildAt(3);
            itemView.removeView(navTabCount);
            bottomNav.getMenu().clear();
            bottomNav.inflateMenu(flavor == 3 ? MenuIds.tab_list_bottom_menu_elrorix : MenuIds.tab_list_bottom_menu);
            navTabCount.setText("");
            // end pending and running transitions on the navigation menu view
            TransitionManager.endTransitions(bottomNavViewGroup);
            // The item view is looked up again because inflating the new menu replaced the
            // children.
            itemView = (ViewGroup) bottomNavViewGroup.getChildAt(3);
            if (navTabCountBadge == null) {
                View badge = LayoutInflater.from(this).inflate(flavor == 3 ? LayoutIds.badge_browser_nav_elrorix : LayoutIds.badge_tab_nav, bottomNavViewGroup, false);
                navTabCountBadge = badge.findViewById(ViewIds.nav_tabs_num);
            }
            moveBadge(navTabCountBadge, itemView);
            navTabCountBadge.setVisibility(View.VISIBLE);
            if (isPrivateMode) {
                navTabCountBadge.setText(String.valueOf(privateTabs.size()));
            } else {
                navTabCountBadge.setText(String.valueOf(browserTabs.size()));
            }
            // The preview comes from the home layout if it is visible, or from rootLayout when the
            // web view is showing and has a height. With neither, the preview stays null and the
            // screen does not change.
            Bitmap preview = null;
            if (homeLayout.getVisibility() == View.VISIBLE) {
                preview = captureView(homeLayout);
                Log.i("BrowserActivity", "get home layout preview");
            } else if (webView.getVisibility() == View.VISIBLE && webView.getHeight() > 0) {
                preview = captureView(rootLayout);
                Log.i("BrowserActivity", "get root view preview");
            }
            if (preview != null) {
                Log.i("BrowserActivity", "preview is not null");
                homeLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
                gridLayout.setVisibility(View.VISIBLE);
                setToolbarMode(false);
                Bitmap info = null;
                if (isPrivateMode) {
                    Log.i("BrowserActivity", "private");
                    // This branch needs privateTabIndex to point at an existing tab. The normal
                    // branch needs the same of browserTabIndex.
                    PrivateTabData tab = privateTabs.get(privateTabIndex);
                    if (tab.getWebView() != null) {
                        info = tab.getWebView().getFavicon();
                        tab.setTitle(tab.getWebView().getTitle());
                        tab.setUrl(tab.getWebView().getUrl());
                    }
                    if (info != null) {
                        tab.setIcon(com.bumptech.glide.c_2.S(Bitmap.CompressFormat.PNG, info, tab.getIcon(), this));
                    }
                    tab.setPreview(com.bumptech.glide.c_2.S(Bitmap.CompressFormat.JPEG, preview, tab.getPreview(), this));
                    DaoManager.instance.updatePrivateTabData(tab);
                    // The adapter is told the current position before the second refresh, so the
                    // grid redraws with that tab marked.
                    privateTabAdapter.notifyDataSetChanged();
                    privateTabAdapter.selectedPosition = privateTabIndex;
                    privateTabAdapter.notifyDataSetChanged();
                    Objects.requireNonNull(tabLayout.getTabAt(1)).select();

                } else {
                    Log.i("BrowserActivity", "preview is null");
                    BrowserTabData tab = browserTabs.get(browserTabIndex);
                    if (tab.getWebView() != null) {
                        info = tab.getWebView().getFavicon();
                        tab.setTitle(tab.getWebView().getTitle());
                        tab.setUrl(tab.getWebView().getUrl());
                    }
                    if (info != null) {
                        tab.setIcon(com.bumptech.glide.c_2.S(Bitmap.CompressFormat.PNG, info, tab.getIcon(), this));
                    }
                    tab.setPreview(com.bumptech.glide.c_2.S(Bitmap.CompressFormat.JPEG, preview, tab.getPreview(), this));
                    DaoManager.instance.updateTabData(tab);
                    browserTabAdapter.notifyDataSetChanged();
                    browserTabAdapter.selectedPosition = browserTabIndex;
                    browserTabAdapter.notifyDataSetChanged();
                    Objects.requireNonNull(tabLayout.getTabAt(0)).select();
                }

            }
            return flavor != 3;
        } else if (item.getItemId() == ViewIds.nav_settings) {
            // PopWindow set up
            View root = LayoutInflater.from(this).inflate(LayoutIds.dialog_browser_menu, null);
            PopupWindow popWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setContentView(root);
            View parent = LayoutInflater.from(this).inflate(flavor == 3 ? LayoutIds.activity_browser_elrorix : LayoutIds.activity_browser, null);
            popWindow.setAnimationStyle(androidx.appcompat.R.style.Animation_AppCompat_DropDownUp);
            int height = bottomNav.getHeight();
            View view = popWindow.getContentView();
            pcSiteCheckBox = view.findViewById(ViewIds.menu_pc_site_checkbox);
            pcSiteCheckBox.setChecked(isPcMode);
            // When neither the page nor home is visible, which is the tab grid state, the
            // page-specific entries are hidden.
            if (webView.getVisibility() == View.GONE && homeLayout.getVisibility() == View.GONE) {
                view.findViewById(ViewIds.menu_reload).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_history).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_set_homepage).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_set_shortcut).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_bookmark).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_pc_site).setVisibility(View.GONE);
                view.findViewById(ViewIds.menu_share).setVisibility(View.GONE);
            }
            // Every entry gets a BrowserMenuListener with its own code and the popup, so it can
            // close the popup. The shortcut entry uses BrowserNavListener instead.
            view.findViewById(ViewIds.menu_reload).setOnClickListener(new BrowserMenuListener(0, this, popWindow));
            view.findViewById(ViewIds.menu_new_tab).setOnClickListener(new BrowserMenuListener(1, this, popWindow));
            view.findViewById(ViewIds.menu_set_homepage).setOnClickListener(new BrowserMenuListener(2, this, popWindow));
            view.findViewById(ViewIds.menu_set_shortcut).setOnClickListener(new BrowserNavListener(this, 0));
            view.findViewById(ViewIds.menu_bookmark).setOnClickListener(new BrowserMenuListener(3, this, popWindow));
            view.findViewById(ViewIds.menu_history).setOnClickListener(new BrowserMenuListener(4, this, popWindow));
            view.findViewById(ViewIds.menu_download).setOnClickListener(new BrowserMenuListener(5, this, popWindow));
            view.findViewById(ViewIds.menu_new_private_tab).setOnClickListener(new BrowserMenuListener(6, this, popWindow));
            view.findViewById(ViewIds.menu_pc_site).setOnClickListener(new BrowserMenuListener(7, this, popWindow));
            view.findViewById(ViewIds.menu_share).setOnClickListener(new BrowserMenuListener(8, this, popWindow));

            Resources resources = getResources();
            int result = 0;
            // Reads the height of the system navigation bar from the platform dimen, or 0 when
            // that resource is not found. It is added to the bottom nav height so the popup sits
            // above both.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
            popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, height + result);
            return flavor != 3;
        } else if (item.getItemId() == ViewIds.nav_new_tab) {
            updateBottomNav();
            if (isPrivateMode) {
                addPrivateTab();
            } else {
                addBrowserTab();
            }
            loadHomepage();
            animateTabOpen(bottomNav, homeLayout);
            return flavor != 3;

        } else if (item.getItemId() == ViewIds.nav_tab_back) {
            // Going back from the grid returns to the current tab.
            restoreCurrentTab();
            return flavor != 3;
        }

        return flavor != 3;
    }

    /**
     * Brings the current mode's tab back on screen after the grid. It shows or hides the private
     * background image, rebuilds the menu, treats an index of -1 as 0, makes a web view if the tab
     * has none, and shows the homepage when the URL is empty. An empty list returns before the
     * menu is rebuilt, so the grid stays.
     */
    public final void restoreCurrentTab() {
        if (isPrivateMode) {
            privateImage.setVisibility(View.VISIBLE);
            if (privateTabs.isEmpty()) {
                return;
            }
            updateBottomNav();
            if (privateTabIndex == -1) {
                privateTabIndex = 0;
            }
            PrivateTabData privateTabData = privateTabs.get(privateTabIndex);
            webView = (SwipeWebView) privateTabData.getWebView();
            if (webView == null) {
                webView = createWebView(privateTabData);
                // A newly made web view loads the stored URL. If that URL is empty, the homepage
                // branch below takes over.
                webView.loadUrl(privateTabs.get(privateTabIndex).getUrl());
                privateTabs.get(privateTabIndex).setWebView(webView);

            }
            applyDesktopMode(webView, isPcMode);
            if (privateTabData.getUrl() == null || privateTabData.getUrl().isEmpty()) {
                loadHomepage();
            } else {
                setToolbarMode(true);
                gridLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                attachWebView(webView);

            }
        } else {
            privateImage.setVisibility(View.GONE);
            if (browserTabs.isEmpty()) {
                return;
            }
            updateBottomNav();
            if (browserTabIndex == -1) {
                browserTabIndex = 0;
            }
            BrowserTabData browserTabData = browserTabs.get(browserTabIndex);
            webView = (SwipeWebView) browserTabData.getWebView();
            if (webView == null) {
                webView = createWebView(browserTabData);
                webView.loadUrl(browserTabs.get(browserTabIndex).getUrl());
                browserTabs.get(browserTabIndex).setWebView(webView);

            }
            applyDesktopMode(webView, isPcMode);
            if (browserTabData.getUrl() == null || browserTabData.getUrl().isEmpty()) {
                loadHomepage();
            } else {
                setToolbarMode(true);
                gridLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                attachWebView(webView);
            }
        }
    }

    /**
     * Switches one web view between desktop and mobile. Desktop sets a fixed desktop Chrome user
     * agent with a wide viewport and overview mode, and mobile restores userAgent and turns both
     * off. Each call reloads the view so the current page is fetched with the new agent.
     */
    public final void applyDesktopMode(WebView webView, boolean isPcMode) {
        String desktopAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36";
        webView.getSettings().setUserAgentString(isPcMode ? desktopAgent : userAgent);
        webView.getSettings().setUseWideViewPort(isPcMode);
        webView.getSettings().setLoadWithOverviewMode(isPcMode);
        webView.reload();
    }

    /**
     * A browser_homepage value that is empty or "default" shows the built-in home layout. Any
     * other value is loaded as a URL.
     */
    public final void loadHomepage() {
        String homepage = getSharedPreferences("block_sp", MODE_PRIVATE).getString("browser_homepage", "");
        setToolbarMode(true);
        if (!homepage.isEmpty() && !homepage.equals("default")) {
            showUrl(homepage);
        } else {
            showHomePage();
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap the size of the view. Its background, or plain
     * white when it has none, is painted first so transparent areas are not left clear. The view
     * must be laid out, because createBitmap throws for a width or height of 0.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Shows the built-in home layout and hides the grid and the web view. Refresh is turned off
     * because there is no page to reload, and the URL bar is cleared.
     */
    public final void showHomePage() {
        homeLayout.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        refreshLayout.setEnabled(false);
        urlEditText.setText("");
        findBookmark();
    }

    /**
     * Puts the web view on screen with refresh turned on and the grid and home hidden, then loads
     * url into it.
     */
    public final void showUrl(String url) {
        setToolbarMode(true);
        webView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(true);
        gridLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    /**
     * True shows the URL bar with a home button. False hides it, makes the toolbar the action bar
     * with the tab list title and a back arrow, and sets the listener only when an action bar
     * results. A null argument throws on unboxing.
     */
    public final void setToolbarMode(Boolean isWeb) {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        LinearLayout linearLayout = findViewById(ViewIds.toolbar_linear_layout);
        if (isWeb) {
            linearLayout.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(DrawableIds.browser_home);
            toolbar.setNavigationOnClickListener(new BrowserNavListener(this, 1));
        } else {
            linearLayout.setVisibility(View.GONE);
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringResourceIds.browser_tab_list_title);
                toolbar.setNavigationOnClickListener(new BrowserNavListener(this, 2));
            }
        }
    }

    /////Tab carousel
    public final void selectTab(ImageView tabIcon, int position) {
        if (isPrivateMode) {
            privateTabIndex = position;
            List<PrivateTabData> list = privateTabs;
            PrivateTabData tab = list.get(position);
            webView = (SwipeWebView) tab.getWebView();
            if (webView == null) {
                webView = createWebView(tab);
                list.get(privateTabIndex).setWebView(webView);
                String url = list.get(privateTabIndex).getUrl();
                if (url != null) {
                    webView.loadUrl(url);
                }
            }
            applyDesktopMode(webView, isPcMode);
            attachWebView(webView);
            if (tab.getUrl() == null || tab.getUrl().isEmpty()) {
                loadHomepage();
                animateTabOpen(tabIcon, homeLayout);
            } else {
                setToolbarMode(true);
                gridLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                animateTabOpen(tabIcon, webView);
                urlEditText.setText(webView.getUrl());
            }
        } else {
            browserTabIndex = position;
            List<BrowserTabData> list = browserTabs;
            BrowserTabData tab = list.get(position);
            webView = (SwipeWebView) tab.getWebView();
            if (webView == null) {
                webView = createWebView(tab);
                webView.loadUrl(list.get(browserTabIndex).getUrl());
                list.get(browserTabIndex).setWebView(webView);
            }
            applyDesktopMode(webView, isPcMode);
            attachWebView(webView);
            if (tab.getUrl() == null || tab.getUrl().isEmpty()) {
                loadHomepage();
                animateTabOpen(tabIcon, homeLayout);
            } else {
                setToolbarMode(true);
                gridLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                animateTabOpen(tabIcon, webView);
                urlEditText.setText(webView.getUrl());
            }
        }
        updateBottomNav();
    }

    /**
     * Removes the tab at position from the current mode. The index moves down when the closed tab
     * is at or before it. The count badge and the grid are refreshed, the stored row is deleted
     * and the web view is destroyed. For example, with tabs 0 to 3 and current 2, closing 1 makes
     * the current index 1. Closing the last tab adds a new one that shows the homepage.
     */
    public final void closeTab(int position) {
        if (isPrivateMode) {
            if (position <= privateTabIndex) {
                privateTabIndex--;
            }
            PrivateTabData tab = privateTabs.remove(position);
            // navTabCountBadge is created only by the tabs menu, so this method is meant to run
            // from the tab grid.
            navTabCountBadge.setText(String.valueOf(privateTabs.size()));
            privateTabAdapter.notifyDataSetChanged();
            DaoManager.instance.deletePrivateTabData(tab.getId());
            com.bumptech.glide.c_2.x(this, tab.getPreview());
            com.bumptech.glide.c_2.x(this, tab.getIcon());
            destroyWebView(tab.getWebView());
            tab.setWebView(null);
            if (privateTabs.isEmpty()) {
                updateBottomNav();
                addPrivateTab();
                loadHomepage();
            }
        } else {
            if (position <= browserTabIndex) {
                browserTabIndex--;
            }
            BrowserTabData tab = browserTabs.remove(position);
            navTabCountBadge.setText(String.valueOf(browserTabs.size()));
            browserTabAdapter.notifyDataSetChanged();
            DaoManager.instance.deleteTabData(tab.getId());
            com.bumptech.glide.c_2.x(this, tab.getPreview());
            com.bumptech.glide.c_2.x(this, tab.getIcon());
            destroyWebView(tab.getWebView());
            tab.setWebView(null);
            if (browserTabs.isEmpty()) {
                updateBottomNav();
                addBrowserTab();
                loadHomepage();
            }
        }


    }

    //////////WebView set up
    public final SwipeWebView createWebView(Object tab) {
        SwipeWebView webView = new SwipeWebView(this, screenWidth, arrowPrev, arrowNext);
        registerForContextMenu(webView);
        webView.setWebChromeClient(new BrowserWebChromeClient(this, webView));
        // Looked up again because updateBottomNav may have replaced the menu since the last web
        // view was made.
        bookmarkMenuItem = bottomNav.getMenu().findItem(ViewIds.nav_bookmark);
        AdBlockWebViewClient webViewClient = new AdBlockWebViewClient(urlEditText, bookmarkMenuItem, bookmarkImage, cssRules, blockRules);
        if (tab instanceof PrivateTabData) {
            webViewClient.privateTab = (PrivateTabData) tab;
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webViewClient.tab = (BrowserTabData) tab;
            WebSettings settings = webView.getSettings();
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        userAgent = webView.getSettings().getUserAgentString();
        return webView;
    }

    /**
     * Tears down a web view in order: history and cache, including disk files, are cleared,
     * about:blank is loaded to end the page, and then the view is destroyed. The view must not be
     * used afterwards, and null is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    /**
     * Appends an empty normal tab with its own hidden web view, stores it and makes it current,
     * leaving the caller to decide what to show. It does not change isPrivateMode, and it needs
     * navTabCount to exist.
     */
    public final void addBrowserTab() {
        BrowserTabData browserTabData = new BrowserTabData();
        webView = createWebView(browserTabData);
        browserTabData.setWebView(webView);
        applyDesktopMode(webView, isPcMode);
        webView.setVisibility(View.GONE);
        attachWebView(webView);
        List<BrowserTabData> list = browserTabs;
        list.add(browserTabData);
        DaoManager.instance.storeTabData(browserTabData);
        browserTabIndex = list.size() - 1;
        navTabCount.setText(String.valueOf(list.size()));

    }

    /**
     * Does what addBrowserTab does for the private list, and also switches into private mode.
     */
    public final void addPrivateTab() {
        isPrivateMode = true;
        PrivateTabData privateTabData = new PrivateTabData();
        webView = createWebView(privateTabData);
        applyDesktopMode(webView, isPcMode);
        privateTabData.setWebView(webView);
        webView.setVisibility(View.GONE);
        attachWebView(webView);
        List<PrivateTabData> list = privateTabs;
        list.add(privateTabData);
        DaoManager.instance.storePrivateTabData(privateTabData);
        privateTabIndex = list.size() - 1;
        navTabCount.setText(String.valueOf(list.size()));
    }

    /**
     * Grows rootView from the bounds of srcView until it fills rootLayout below the action bar.
     * Both rectangles are made relative to rootLayout, then the source rect is widened or made
     * taller to match rootLayout's aspect ratio so one scale fits both axes. For example, with
     * root 1080x1920 and source 270x270, the ratio 0.5625 is below 1, so the scale is 270/1080 =
     * 0.25, the scaled height is 480, and the rect grows by 105 px at top and bottom.
     */
    public final void animateTabOpen(View srcView, View rootView) {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        Rect viewRect = this.viewRect;
        srcView.getGlobalVisibleRect(viewRect);
        rootLayout.getGlobalVisibleRect(rootRect, rootOffset);
        viewRect.offset(-rootOffset.x, -rootOffset.y);
        rootRect.offset(-rootOffset.x, -rootOffset.y);
        float maxScale;
        if ((float) rootRect.width() / rootRect.height() > (float) viewRect.width() / viewRect.height()) {
            maxScale = (float) viewRect.height() / rootRect.height();
            float vw = maxScale * rootRect.width();
            int extra = (int) ((vw - viewRect.width()) / 2f);
            viewRect.left -= extra;
            viewRect.right += extra;
        } else {
            maxScale = (float) viewRect.width() / rootRect.width();
            float vh = maxScale * rootRect.height();
            int extra = (int) ((vh - viewRect.height()) / 2f);
            viewRect.top -= extra;
            viewRect.bottom += extra;
        }
        // The pivot is set to the top-left corner so View.X and View.Y place that corner while the
        // view scales.
        rootView.setPivotX(0);
        rootView.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        // the target area starts below the action bar
        rootRect.top += actionBarSize;
        AnimatorSet.Builder transPropset = set.play(ObjectAnimator.ofFloat(rootView, View.X, viewRect.left, rootRect.left));
        transPropset.with(ObjectAnimator.ofFloat(rootView, View.Y, viewRect.top, rootRect.top));
        transPropset.with(ObjectAnimator.ofFloat(rootView, View.SCALE_X, maxScale, 1));
        transPropset.with(ObjectAnimator.ofFloat(rootView, View.SCALE_Y, maxScale, 1));
        set.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new BrowserAnimatorListener(this, 1));
        set.start();
        currentAnimation = set;
    }

    /**
     * Shrinks iconView back into place. It starts scaled up by the smaller of the two size ratios
     * between rootLayout and the icon, offset by the negated icon position, and ends at its own
     * top at scale 1. For example, root 1080x1920 with icon 270x480 gives min(4, 4) = 4.
     */
    public final void animateTabClose(ImageView iconView) {
        homeLayout.getVisibility();
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
        Point viewOffset = this.viewOffset;
        Rect viewRect = this.viewRect;
        iconView.getGlobalVisibleRect(viewRect, viewOffset);
        rootLayout.getGlobalVisibleRect(rootRect, rootOffset);
        int dy = iconView.getTop();
        float scale = Math.min((float) rootRect.width() / viewRect.width(), (float) rootRect.height() / viewRect.height());
        int dx0 = viewRect.left;
        int dy0 = viewRect.top - dy - rootRect.top - actionBarSize;
        iconView.setPivotX(0);
        iconView.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder transPropset = set.play(ObjectAnimator.ofFloat(iconView, View.X, -dx0, 0));
        transPropset.with(ObjectAnimator.ofFloat(iconView, View.Y, -dy0, dy));
        transPropset.with(ObjectAnimator.ofFloat(iconView, View.SCALE_X, scale, 1));
        transPropset.with(ObjectAnimator.ofFloat(iconView, View.SCALE_Y, scale, 1));
        set.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new BrowserAnimatorListener(this, 0));
        // An elevation of 20 draws the icon above its neighbours while it moves.
        iconView.setElevation(20);
        set.start();
        currentAnimation = set;

    }

    /**
     * Removes the first WebView child of rootLayout and inserts the new view just after the home
     * layout. If the home layout comes after that child or is absent, the index stays 0. The
     * scrolling behavior ties the view to the app bar.
     */
    public final void attachWebView(SwipeWebView webView) {
        int index = 0;
        for (int i = 0; i != rootLayout.getChildCount(); ++i) {
            View child = rootLayout.getChildAt(i);
            if (child.getId() == ViewIds.browser_home_layout) {
                index = i + 1;
            }
            if (child instanceof WebView) {
                rootLayout.removeView(child);
                break;
            }
        }
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        rootLayout.addView(webView, index, lp);
    }

    /**
     * Pull-to-refresh reloads the current page; the chrome client stops the spinner when loading
     * reaches 100.
     */
    @Override
    public final void onRefresh() {
        webView.reload();
    }

    /**
     * The web view sits outside the refresh layout, so the pull may start only while the page is
     * scrolled to its top.
     */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return webView.getScrollY() > 0;
    }

    //override
    @Override
    public final void onBackPressed() {
        // Back steps through the current tab's history first. It leaves the activity only when
        // there is no history or no tab has been set up.
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                startDownload(pendingUrl, pendingContentDisposition, pendingMimeType);
            } else if (requestCode == 2) {
                webView.loadImage(webView.pendingUrl);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the normal tab position is saved here.
        int position = browserTabIndex;
        getSharedPreferences("block_sp", MODE_PRIVATE).edit().putInt("last_tab_position", position).apply();
        // A null webView means no tab has been set up. pauseTimers applies to all
        // WebViews in the process.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Every web view in both lists is destroyed and detached from its tab.
        for (BrowserTabData tab : browserTabs) {
            destroyWebView(tab.getWebView());
            tab.setWebView(null);
        }
        for (PrivateTabData tab : privateTabs) {
            destroyWebView(tab.getWebView());
            tab.setWebView(null);
        }
        try {
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver is not registered when onCreate finished early.
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A BrowserTask with code 0 is queued on the executor each time the activity becomes
        // visible.
        MainApplication.instance.executor.execute(new BrowserTask(this, 0));
    }

    @Override
    public void run() {
        // Runs on the executor thread. BrowserTask code 2 is posted to the UI thread first and
        // code 3 at the end.
        runOnUiThread(new BrowserTask(this, 2));
        isUpdating = true;
        String content;
        cssRules.clear();
        // VpnManager.instance is created here if missing, because the update branch below reads
        // its suffixes.
        if (VpnManager.instance == null) {
            VpnManager.instance = new VpnManager();
        }
        List<CssBlockData> cssList = DaoManager.instance.fetchAllCssBlockData();
        // The stored CSS list is refreshed when it is empty or the shared timestamp has expired.
        // The reloaded list replaces it only when updateCssBlocks returns true, and an IOException
        // keeps the stored list.
        if (cssList.isEmpty() || isCacheExpired(getSharedPreferences("block_sp", MODE_PRIVATE).getLong("browser_update_timestamp", 0))) {
            try {
                if (FilterUpdater.getInstance().updateCssBlocks()) {
                    cssList = DaoManager.instance.fetchAllCssBlockData();
                    long timestamp = System.currentTimeMillis();
                    getSharedPreferences("block_sp", MODE_PRIVATE).edit().putLong("browser_update_timestamp", timestamp).apply();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        for (CssBlockData cssData : cssList) {
            // Each CSS source is split on newlines into separate rules.
            cssRules.addAll(Arrays.asList(cssData.getSource().split("\n")));
        }
        blockRules.clear();
        int i = 0;
        content = DaoManager.instance.fetchSourceData(10000L);
        boolean updated = false;
        // Host rules use the same timestamp, which the CSS step may have just renewed. So after a
        // successful CSS update this branch runs only when the stored content is empty.
        if (TextUtils.isEmpty(content) || isCacheExpired(getSharedPreferences("block_sp", MODE_PRIVATE).getLong("browser_update_timestamp", 0))) {
            try {
                if (FilterUpdater.getInstance().updateDnsFilter(true)) {
                    long timestamp = System.currentTimeMillis();
                    getSharedPreferences("block_sp", MODE_PRIVATE).edit().putLong("browser_update_timestamp", timestamp).apply();
                    // After a successful update, the rules come from VpnManager's suffixes rather
                    // than the stored chunks. If the update returns false or throws, the stored
                    // chunks are loaded instead.
                    blockRules.addAll(VpnManager.instance.suffixes);
                    updated = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!updated) {
            // stored rule chunks are keyed 10000, 10001, 10002, ...
            while (!TextUtils.isEmpty(content)) {
                blockRules.addAll(Arrays.asList(content.split("\n")));
                content = DaoManager.instance.fetchSourceData(10000L + ++i);
            }
        }

        // Source 5 holds lines that take entries out. Only lines starting with "1" count, and the
        // rest of the line is removed once: "1x.test" drops one "x.test". Source 4 below works the
        // same way but adds entries, so an entry found in both sources ends up present.
        content = DaoManager.instance.fetchSourceData(5L);
        if (!TextUtils.isEmpty(content)) {
            for (String tmp : content.split("\n")) {
                if (tmp.startsWith("1")) {
                    blockRules.remove(tmp.substring(1));
                }
            }
        }
        content = DaoManager.instance.fetchSourceData(4L);
        if (!TextUtils.isEmpty(content)) {
            for (String tmp : content.split("\n")) {
                if (tmp.startsWith("1")) {
                    blockRules.add(tmp.substring(1));
                }
            }
        }
        // isUpdating is cleared before the final UI task is posted.
        isUpdating = false;
        runOnUiThread(new BrowserTask(this, 3));
    }

    /**
     * When requestStoragePermission returns true, the arguments are saved and the call ends, and
     * onRequestPermissionsResult calls back in after a grant. Otherwise the file goes to Download
     * under the app's external files dir, with a name guessed from the URL, disposition and MIME
     * type. It downloads over Wi-Fi only with a notification on completion, and a DownloadData row
     * with status 0 is stored.
     */
    public final void startDownload(String url, String contentDisposition, String mimetype) {
        if (requestStoragePermission(1)) {
            pendingUrl = url;
            pendingContentDisposition = contentDisposition;
            pendingMimeType = mimetype;
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(false);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String destinationPath = getExternalFilesDir(null) + "/Download/" + fileName;
        request.setDestinationUri(Uri.fromFile(new File(destinationPath)));
        long id = downloadManager.enqueue(request);
        DownloadData data = new DownloadData();
        data.setDownloadId(id);
        data.setName(fileName);
        data.setUrl(url);
        data.setTimestamp(System.currentTimeMillis());
        data.setPath(getExternalFilesDir(null) + "/Download/" + fileName);
        data.setStatus(0);
        DaoManager.instance.storeDownloadData(data);
        Toast.makeText(this, StringResourceIds.browser_downloading_msg, Toast.LENGTH_LONG).show();
        // The id is added only if it is not already in the list.
        if (!downloadIds.contains(id)) {
            downloadIds.add(id);
        }
    }

    /**
     * Returns true when the caller must wait. That happens only below API 29 when
     * WRITE_EXTERNAL_STORAGE is not granted, and then either a rationale dialog or the system
     * request with requestCode is shown. From API 29 on it returns false without asking.
     */
    public final boolean requestStoragePermission(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //use write external storage
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogUtils.showConfirmDialog(this, getString(StringResourceIds.serial_permission_hint), new ShortcutDialogListener(this, 1));
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
                return true;
            }
        }
        return false;
    }

}
