/*
 * Main screen, shown only when BlockSettingsHelper.isPremium returns true; otherwise onCreate and
 * onNewIntent close it. onCreate registers one broadcast receiver and builds the drawer, data
 * tabs, option grid and two feature switches. The main switch image, the two switches and the
 * navigation items drive the shared VpnManager.instance flags and start or stop BlockService.
 * onVpnStatusChanged brings the UI back in line with manager.status and is run on every onStart.
 * Callers must set blockEnabled and fishingEnabled before calling startVpn, because those two
 * fields are what is passed to BlockService.start2, either at once or after the system VPN consent
 * screen returns to onActivityResult with request code 1000.
 */
package jp.velberia.adblock.ui.main;

import dialogs.BlockHelper;

import remoteconfig.ConfigCallable;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigRegistry;

import settings.FetchSettings;

import appcore.AppRegistry;
import dialogs.DialogUtils;

import app.receiver.AppBroadcastReceiver;
import app.receiver.VpnManager;

import app.browser.handlers.AndroidCompat;

import app.settings.helper.BlockSettingsHelper;

import app.keyevent.EventLogger;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.activity.result.ActivityResultLauncher;

import app.adblock.tasks.MainActionTask;
import app.adblock.tasks.MainDialogClickListener;
import app.adblock.tasks.RemoteConfigFetchListener;

import adapters.DataPagerAdapter;
import adapters.OptionAdapter;

import app.util.PlayerCueHelper;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import jp.velberia.adblock.ui.LogoActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import callbacks.ScheduleCallbackAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.velberia.adblock.BootReceiver;
import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.R;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.ui.browser.BrowserActivity;
import jp.velberia.adblock.ui.bypass.FilterActivity;
import jp.velberia.adblock.ui.data.HistoryActivity;
import jp.velberia.adblock.ui.debug.DebugActivity;
import jp.velberia.adblock.ui.notification.NotificationActivity;
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity;
import jp.velberia.adblock.ui.serial.SerialCodeInputActivity;
import jp.velberia.adblock.ui.serial.SerialGuideActivity;
import jp.velberia.adblock.ui.settings.SettingsActivity;
import jp.velberia.adblock.ui.support.SupportActivity;
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity;
import jp.velberia.adblock.vpn.BlockService;

/**
 * One listener object for drawer and bottom-navigation items, the main switch image and both
 * feature switches, so all user input ends up in the handler methods below.
 */
public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static final int INITIAL_VALUE = 0;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView expireText;
    public View backButton;
    public ImageView menuBack;
    public ImageView vpnSwitch;
    public TextView statusText;
    public View dividerLine;
    public MenuItem bellItem;
    public TabLayout dataTabLayout;
    public DataPagerAdapter pagerAdapter;
    public RecyclerView optionList;
    public OptionAdapter optionAdapter;
    public RelativeLayout topLayout;
    /**
     * Colour resource for the idle status text, chosen by applyTheme from menu type and theme; it
     * is 0 until applyTheme runs, which is why onCreate calls applyTheme before any status update.
     */
    public int statusColor;
    public BottomNavigationView bottomNavigation;
    /**
     * Created only after the isPremium check passes, so it stays null when onCreate finishes
     * early; dismissDialog and onVpnStatusChanged check for null before touching it.
     */
    public BlockHelper dialog;
    public RelativeLayout blockLayout;
    public RelativeLayout fishingLayout;
    public SwitchCompat blockSwitch;
    public SwitchCompat fishingSwitch;
    /**
     * True between onStart and onStop; onVpnStatusChanged shows the dialog only while this is set.
     */
    public boolean started = false;
    public long lastTime = 0L;
    public ActivityResultLauncher<Intent> serialCodeLauncher;
    /**
     * Set when the rationale dialog for the notification permission is shown, so that a later
     * onStart which finds the permission granted runs the notification step once and clears the
     * flag.
     */
    public boolean pendingNotificationPermission = false;
    /**
     * Requested features, passed as the two booleans of BlockService.start2; in status 3
     * onVpnStatusChanged overwrites both from the manager's useSuffixList and useHostMap.
     */
    public boolean blockEnabled = false;
    public boolean fishingEnabled = false;
    public TextView plusAdText;
    public TextView plusFishingText;

    /**
     * Connected text in the primary colour, or idle text in the theme-dependent statusColor set by
     * applyTheme.
     */
    public final void updateStatusText(boolean isStart) {
        if (isStart) {
            statusText.setText(R.string.status_connected);
            statusText.setTextColor(getColor(R.color.primary));
        } else {
            statusText.setText(R.string.status_idle);
            statusText.setTextColor(getColor(statusColor));
        }
    }

    /**
     * Built with this activity and the number 4, registered for six actions in onCreate and
     * unregistered in onDestroy.
     */
    public final AppBroadcastReceiver statusReceiver = new AppBroadcastReceiver(this, 4);

    /**
     * Picks the on or off artwork from BlockSettingsHelper.getMenuType. Types 2 to 7 each have
     * their own image with CENTER_CROP, and any other type falls back to the plain menu image with
     * FIT_CENTER. For example, type 5 with isOn false gives autumn_off, cropped, under a black_3
     * overlay.
     */
    public final void updateMenuImage(boolean isOn) {
        if (isOn) {
            // The same view switches between states, so the overlay added by the off branch must
            // be cleared here.
            menuBack.setForeground(null);
            switch (BlockSettingsHelper.getMenuType(this)) {
                case 2 -> {
                    menuBack.setImageResource(R.drawable.valuntine_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 3 -> {
                    menuBack.setImageResource(R.drawable.spring_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 4 -> {
                    menuBack.setImageResource(R.drawable.summer_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 5 -> {
                    menuBack.setImageResource(R.drawable.autumn_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 6 -> {
                    menuBack.setImageResource(R.drawable.winter_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 7 -> {
                    menuBack.setImageResource(R.drawable.christmas_on);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                default -> {
                    menuBack.setImageResource(R.drawable.menu_on);
                    menuBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        } else {
            // Off state draws a colour overlay on top of whichever image is chosen below.
            menuBack.setForeground(new ColorDrawable(getColor(R.color.black_3)));
            switch (BlockSettingsHelper.getMenuType(this)) {
                case 2 -> {
                    menuBack.setImageResource(R.drawable.valuntine_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 3 -> {
                    menuBack.setImageResource(R.drawable.spring_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 4 -> {
                    menuBack.setImageResource(R.drawable.summer_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 5 -> {
                    menuBack.setImageResource(R.drawable.autumn_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 6 -> {
                    menuBack.setImageResource(R.drawable.winter_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                case 7 -> {
                    menuBack.setImageResource(R.drawable.christmas_off);
                    menuBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                default -> {
                    menuBack.setImageResource(R.drawable.menu_off);
                    menuBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before the isPremium check so that onDestroy can call unregisterReceiver even
        // when the activity finishes straight away. On Android 13 and later registration goes
        // through AndroidCompat.registerMainReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.velberia.adblock.vpn.status_changed");
        filter.addAction("jp.velberia.adblock.premium");
        filter.addAction("jp.velberia.adblock.change_theme");
        filter.addAction("jp.velberia.adblock.menu_type");
        filter.addAction("jp.velberia.adblock.change_language");
        filter.addAction("jp.velberia.adblock.vpn.server_error");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AndroidCompat.registerMainReceiver(this, statusReceiver, filter);
        } else {
            registerReceiver(statusReceiver, filter);
        }
        // 无高级版，关闭主页面
        if (!BlockSettingsHelper.isPremium(this)) {
            // A VPN start request that reaches this screen without isPremium gets an error toast
            // before the activity closes.
            if (getIntent().getBooleanExtra("start_vpn", false)) {
                Toast.makeText(this, R.string.vpn_error_4, Toast.LENGTH_LONG).show();
            }
            finish();
            return;
        }
        // Only reached when isPremium is true; the views found below exist only on this path.
        dialog = new BlockHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.app_name);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle's indicator with the current drawer state
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 of the drawer holds the title and the expiry text filled in near the end
        // of onCreate.
        TextView textView =
                navigationView.getHeaderView(0).findViewById(R.id.title);
        textView.setText(R.string.premium_text_1);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.crown, 0, 0, 0);
        expireText = navigationView.getHeaderView(0).findViewById(R.id.expire_text);
        backButton = findViewById(R.id.back);
        topLayout = findViewById(R.id.top_layout);
        // Dark background only when menu type is 1 and theme is 1; for example, menu type 1 with
        // theme 0 gives white. applyTheme repeats this same rule.
        topLayout.setBackgroundColor(
                getColor(
                        BlockSettingsHelper.getMenuType(this)
                                == 1 && BlockSettingsHelper.getTheme(this)
                                == 1 ? R.color.black_2 : R.color.white));
        menuBack = findViewById(R.id.menu_back);
        vpnSwitch = findViewById(R.id.vpn_switch);
        vpnSwitch.setOnClickListener(this);
        statusText = findViewById(R.id.status_text);
        dividerLine = findViewById(R.id.line);
        dataTabLayout = findViewById(R.id.data_layout);
        // Theme 0 gives light tabs and theme 1 dark; any other value leaves the layout defaults.
        switch (BlockSettingsHelper.getTheme(this)) {
            case 0 -> {
                dataTabLayout.setBackgroundColor(getColor(R.color.white));
                dataTabLayout.setTabTextColors(getColor(R.color.black_1),
                        getColor(R.color.primary));
                dividerLine.setBackgroundColor(getColor(R.color.line));
            }
            case 1 -> {
                dataTabLayout.setBackgroundColor(getColor(R.color.black_2));
                dataTabLayout.setTabTextColors(getColor(R.color.white),
                        getColor(R.color.primary));
                dividerLine.setBackgroundColor(getColor(R.color.white));
            }
        }
        dataTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager2 dataPager = findViewById(R.id.data_pager);
        pagerAdapter = new DataPagerAdapter();
        pagerAdapter.theme = BlockSettingsHelper.getTheme(this);
        dataPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so moving between data
        // tabs does not rebuild them.
        dataPager.setOffscreenPageLimit(4);
        // ScheduleCallbackAdapter(18) is the strategy that sets up each tab as the mediator links
        // the tab row to the pager.
        new TabLayoutMediator(dataTabLayout, dataPager,
                new ScheduleCallbackAdapter(18)).attach();
        optionList = findViewById(R.id.option_list);
        // Options are laid out three per row.
        optionList.setLayoutManager(new GridLayoutManager(this, 3));
        optionAdapter = new OptionAdapter(this);
        optionAdapter.theme = BlockSettingsHelper.getTheme(this);
        optionList.setAdapter(optionAdapter);
        blockLayout = findViewById(R.id.block_layout);
        fishingLayout = findViewById(R.id.fishing_layout);
        blockSwitch = findViewById(R.id.switch_block);
        fishingSwitch = findViewById(R.id.switch_fishing);
        // These listeners stay attached, so the setChecked calls in onVpnStatusChanged and
        // onActivityResult also run onCheckedChanged whenever the checked state really changes.
        blockSwitch.setOnCheckedChangeListener(this);
        fishingSwitch.setOnCheckedChangeListener(this);
        plusAdText = findViewById(R.id.plus_ad_text);
        plusFishingText = findViewById(R.id.plus_fishing_text);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Bottom navigation items go through the same handler as the drawer items.
        bottomNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);
        // Items are unchecked and made non-checkable so the bar acts as plain buttons with no
        // lasting selection.
        for (int i = 0; i != bottomNavigation.getMenu().size(); i++) {
            MenuItem item = bottomNavigation.getMenu().getItem(i);
            item.setChecked(false);
            item.setCheckable(false);
        }
        // A RESULT_OK from the serial code screen restarts the app flow at LogoActivity and closes
        // this screen; any other result leaves it as is.
        serialCodeLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> { if (result.getResultCode() == RESULT_OK) { startActivity(new Intent(this, LogoActivity.class)); finish(); } });
        // These three views start hidden.
        blockLayout.setVisibility(View.GONE);
        fishingLayout.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);
        // The upgrade extra forces an update check with a toast. Otherwise a stored serial error
        // code other than 1 shows its message, and code 1 leads to a silent update check.
        if (getIntent().getBooleanExtra("upgrade", false)) {
            checkAppUpdate(true);
        } else {
            // 当初始化有错误码时，现实错误
            int errorCode = BlockSettingsHelper.getSerialError(this);
            if (errorCode != 1) {
                DialogUtils.showMessage(this,
                        getString(PlayerCueHelper.messageResId(errorCode, false)));
            } else {
                checkAppUpdate(false);
            }
        }
        // Must run before any status update so that statusColor holds a real colour.
        applyTheme();
        // A start request from the intent turns on ad blocking only and starts the VPN at once.
        if (getIntent().getBooleanExtra("start_vpn", false)) {
            blockEnabled = true;
            fishingEnabled = false;
            startVpn();
        } else {
            // Otherwise one explicit broadcast with the same action goes to each of six fixed
            // receiver components in other packages; nothing waits for a reply.
            for (int i = 0; i != 6; i++) {
                Intent intent = new Intent("jp.velberia.adblock.req_from_adc");
                switch (i) {
                    case 0 -> intent.setComponent(
                            new ComponentName("com.ikingsoftjp.mguard",
                                    "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                    case 1 -> intent.setComponent(new ComponentName(
                            "com.ikingsoftjp.mguardprooem5_kms",
                            "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                    case 2 -> intent.setComponent(new ComponentName(
                            "com.ikingsoftjp.mguardprooem51",
                            "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                    case 3 -> intent.setComponent(new ComponentName(
                            "com.ikingsoftjp.mguardprooem52",
                            "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                    case 4 -> intent.setComponent(new ComponentName(
                            "com.ikingsoftjp.mguardprooem9",
                            "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                    case 5 -> intent.setComponent(new ComponentName(
                            "com.ikingsoftjp.security_monster",
                            "jp.velberia.kmsplus.anti.AntiBroadcastReceiver"));
                }
                sendBroadcast(intent);
            }
        }
        // When M() returns false, the expiry line is built here from block_sp. When it returns
        // true, MainActionTask 1 runs on the app executor instead.
        if (!com.bumptech.glide.c_2.M()) {
            long expiration =
                    getSharedPreferences("block_sp", MODE_PRIVATE).getLong(
                            "serial_expiration", -1L);
            getSharedPreferences("block_sp", MODE_PRIVATE).getInt("serial_used", 0);
            getSharedPreferences("block_sp", MODE_PRIVATE).getInt("serial_limit", 0);
            String expiry;
            // A stored 0 shows the forever text, a positive value is taken as seconds and shown as
            // yyyy/MM/dd, and a negative value, including the default of -1 when the key is
            // absent, leaves the line blank.
            if (expiration == 0L) {
                expiry = getString(R.string.serial_expiration_forever);
            } else if (expiration > 0L) {
                // The expiration is stored in seconds
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(expiration * 1000L);
                expiry = getString(R.string.serial_expiration_normal,
                        new SimpleDateFormat("yyyy/MM/dd",
                                Locale.getDefault()).format(calendar.getTime()));
            } else {
                expiry = "";
            }
            expireText.setText(expiry);
        } else {
            MainApplication.instance.executor.execute(new MainActionTask(this, 1));
        }
        // Records event 2 for this screen being created.
        EventLogger.logEvent(this, 2, null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The bell is the first item of the inflated menu; onNavigationItemSelected and
        // onOptionsItemSelected reset its icon later.
        bellItem = menu.getItem(0);
        if (getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("bell_new", false)) {
            bellItem.setIcon(R.drawable.bell_new);
        } else {
            bellItem.setIcon(R.drawable.bell);
        }
        // When M() returns true, MainActionTask 4 runs in the background once the menu exists.
        if (com.bumptech.glide.c_2.M()) {
            MainApplication.instance.executor.execute(new MainActionTask(this, 4));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Valid even when onCreate finished early, because registration happens before the
        // isPremium check.
        unregisterReceiver(statusReceiver);
        dismissDialog();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_block) {
            if (isChecked) {
                blockEnabled = true;
                VpnManager manager = VpnManager.instance;
                if (manager.status == 0) {
                    startVpn();
                } else {
                    manager.useSuffixList = true;
                    updateStatusText(true);
                }
            } else {
                blockEnabled = false;
                VpnManager manager = VpnManager.instance;
                int status = manager.status;
                if (status != 0) {
                    if (fishingEnabled) {
                        manager.useSuffixList = false;
                        updateStatusText(true);
                    } else if (status == 3) {
                        BlockService.stop(this, 1);
                    }
                }
            }
        } else if (buttonView.getId() == R.id.switch_fishing) {
            if (isChecked) {
                fishingEnabled = true;
                VpnManager manager = VpnManager.instance;
                if (manager.status == 0) {
                    startVpn();
                } else {
                    manager.useHostMap = true;
                    updateStatusText(true);
                }
            } else {
                fishingEnabled = false;
                VpnManager manager = VpnManager.instance;
                int status = manager.status;
                if (status != 0) {
                    if (blockEnabled) {
                        manager.useHostMap = false;
                        updateStatusText(true);
                    } else if (status == 3) {
                        BlockService.stop(this, 1);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
            BlockSettingsHelper.setBellNew(this, false);
            bellItem.setIcon(R.drawable.bell);
            EventLogger.logEvent(this, 4, null);
        } else if (item.getItemId() == R.id.player) {
            Intent intent = new Intent(this, YoutubeTaskActivity.class);
            intent.putExtra("is_player", false);
            startActivity(intent);
            EventLogger.logEvent(this, 5, null);
        } else if (item.getItemId() == R.id.browser) {
            // When parent control is on, the browser is refused with a toast and no event is
            // logged.
            if (BlockSettingsHelper.isParentControl(this)) {
                Toast.makeText(this, R.string.parent_toast_hint, Toast.LENGTH_SHORT).show();
                return true;
            }
            startActivity(new Intent(this, BrowserActivity.class));
            EventLogger.logEvent(this, 6, null);
        } else if (item.getItemId() == R.id.bypass) {
            startActivity(new Intent(this, FilterActivity.class));
            EventLogger.logEvent(this, 7, null);
        } else if (item.getItemId() == R.id.history) {
            startActivity(new Intent(this, HistoryActivity.class));
            EventLogger.logEvent(this, 8, null);
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            EventLogger.logEvent(this, 9, null);
        } else if (item.getItemId() == R.id.support) {
            startActivity(new Intent(this, SupportActivity.class));
            EventLogger.logEvent(this, 10, null);
        } else if (item.getItemId() == R.id.serial_code) {
            // Goes through serialCodeLauncher so that a successful result restarts the app flow.
            serialCodeLauncher.launch(
                    new Intent(this, SerialCodeConfirmActivity.class));
        } else if (item.getItemId() == R.id.app_version) {
            checkAppUpdate(true);
        } else if (item.getItemId() == R.id.qr_code) {
            startActivity(new Intent(this, SerialGuideActivity.class));
        } else if (item.getItemId() == R.id.debug_menu) {
            startActivity(new Intent(this, DebugActivity.class));
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 无高级版，关闭主页面
        if (!BlockSettingsHelper.isPremium(this)) {
            if (getIntent().getBooleanExtra("start_vpn", false)) {
                Toast.makeText(this, R.string.vpn_error_4, Toast.LENGTH_LONG).show();
            }
            startActivity(new Intent(this, SerialCodeInputActivity.class));
            finish();
            return;
        }
        if (intent.getBooleanExtra("start_vpn", false)) {
            blockEnabled = true;
            fishingEnabled = false;
            startVpn();
        }
        if (intent.getBooleanExtra("upgrade", false)) {
            checkAppUpdate(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
            BlockSettingsHelper.setBellNew(this, false);
            bellItem.setIcon(R.drawable.bell);
            EventLogger.logEvent(this, 11, null);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as when the request is cancelled, is ignored.
        if (grantResults.length == 0) return;
        switch (requestCode) {
            // 1001 is the request code used for the notification permission in onStart.
            case 1001 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (BlockSettingsHelper.isShowNotification(this)) {
                        com.bumptech.glide.c_2.b0(this, true);
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Bit 0 of the shared activeCount marks this screen as started.
        MainApplication.instance.activeCount |= 1;
        started = true;
        // Error 0 matches none of the message cases, so this only refreshes the UI.
        onVpnStatusChanged(0);
        MainApplication.instance.executor.execute(new MainActionTask(this, 0));
        // The notification permission exists only from Android 13, so older versions skip the
        // whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // If the system asks for a rationale, a confirm dialog is shown and the request is
                // left pending. Otherwise the permission is requested directly with code 1001.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    pendingNotificationPermission = true;
                    DialogUtils.showConfirmDialog(this, getString(R.string.notification_permission_hint),
                            new MainDialogClickListener(this, 2));
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            1001);
                }
            } else if (pendingNotificationPermission) {
                pendingNotificationPermission = false;
                if (BlockSettingsHelper.isShowNotification(this)) {
                    com.bumptech.glide.c_2.b0(this, true);
                }
            }
        }
        if (getSharedPreferences("block_sp", MODE_PRIVATE).getBoolean("fishing_server_error", false)) {
            // The flag is cleared before the dialog is shown, so each stored server error is
            // reported once.
            BlockSettingsHelper.setFishingServerError(this, false);
            DialogUtils.showDialog(this, getString(R.string.fishing_server_error_dialog),
                    R.string.support_feedback_button,
                    new MainDialogClickListener(this, 1));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MainApplication application = MainApplication.instance;
        int count = application.activeCount;
        if ((count & 1) == count) {
            count--;
            application.activeCount = count;
        }
        // From here on onVpnStatusChanged no longer shows the dialog.
        started = false;
    }

    /**
     * Fetches the remote config (at most once an hour) and handles the result.
     */
    public final void checkAppUpdate(boolean showToast) {
        // Builds fetch settings with a 3600 second minimum interval, applies them on the config's
        // own executor through ConfigCallable, then fetches and activates. The completion listener
        // is tied to this activity, so the Tasks API drops it when the activity stops. showToast
        // is handed through to RemoteConfigFetchListener.
        RemoteConfig remoteConfig =
                AppRegistry.getInstance().get(RemoteConfigRegistry.class).defaultClient();
        FetchSettings builder = new FetchSettings();
        builder.minimumFetchIntervalSeconds = 3600L;
        FetchSettings settings = new FetchSettings(builder);
        ConfigCallable applyTask = new ConfigCallable(0, remoteConfig, settings);
        Tasks.call(remoteConfig.executor, applyTask);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this,
                new RemoteConfigFetchListener(this, remoteConfig, showToast));
    }

    /**
     * Menu type 1 hides the artwork and uses gray_2 or white status text for theme 0 or 1. Any
     * other type shows the artwork with white text on top; for example, menu type 3 gives a
     * visible image and white text.
     */
    public final void applyTheme() {
        topLayout.setBackgroundColor(
                getColor(
                        BlockSettingsHelper.getMenuType(this)
                                == 1 && BlockSettingsHelper.getTheme(this)
                                == 1 ? R.color.black_2 : R.color.white));
        if (BlockSettingsHelper.getMenuType(this) == 1) {
            menuBack.setVisibility(View.GONE);
            switch (BlockSettingsHelper.getTheme(this)) {
                case 0 -> statusColor = R.color.gray_2;
                case 1 -> statusColor = R.color.white;
            }
        } else {
            menuBack.setVisibility(View.VISIBLE);
            statusColor = R.color.white;
        }
    }

    public final void dismissDialog() {
        // Safe to call before dialog is created, as onDestroy does after an early finish.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vpn_switch) {
            int status = VpnManager.instance.status;
            if (status == 0) {
                // The BootReceiver flags describing the external blocking state take priority:
                // turning the switch off sends the disable broadcast and shows the idle state
                // without starting this VPN.
                if (BootReceiver.kmsBlockRequested
                        && BootReceiver.vpnStatus == 3
                        && BootReceiver.kmsAdOn) {
                    BootReceiver.kmsAdOn = false;
                    VpnManager.instance
                            .broadcastToGuards(this, "jp.velberia.disable_block_from_kad",
                                    true);
                    statusText.setText(R.string.status_idle);
                    statusText.setTextColor(getColor(statusColor));
                    updateMenuImage(false);
                    vpnSwitch.setImageResource(R.drawable.off);
                    return;
                }
                blockEnabled = true;
                fishingEnabled = false;
                startVpn();
            } else {
                fishingEnabled = false;
                blockEnabled = false;
                if (status == 3) {
                    BlockService.stop(this, 1);
                }
            }
        }
    }

    /**
     * Acts only when manager.status is 0. The same three BootReceiver flags as in onClick choose
     * between the status_kms text with on artwork and the idle text with off artwork.
     */
    public final void refreshStatus() {
        if (VpnManager.instance.status == 0) {
            if (BootReceiver.vpnStatus == 3
                    && BootReceiver.kmsBlockRequested
                    && BootReceiver.kmsAdOn) {
                statusText.setText(R.string.status_kms);
                statusText.setTextColor(getColor(R.color.primary));
                updateMenuImage(true);
                vpnSwitch.setImageResource(R.drawable.on);
            } else {
                statusText.setText(R.string.status_idle);
                statusText.setTextColor(getColor(statusColor));
                updateMenuImage(false);
                vpnSwitch.setImageResource(R.drawable.off);
            }
        }
    }

    /**
     * Maps manager.status to the UI. Status 0 resets everything to off, statuses 1 and 2 show the
     * dialog while the screen is started, and status 3 reads the active features back from the
     * manager. error is used only in status 2, where values 1 to 3 show the matching vpn_error
     * message and anything else shows none.
     */
    public final void onVpnStatusChanged(int error) {
        VpnManager manager = VpnManager.instance;
        switch (manager.status) {
            case 0 -> {
                refreshStatus();
                vpnSwitch.setImageResource(R.drawable.off);
                // Unchecking here runs onCheckedChanged, whose off branch does nothing while
                // status is 0.
                blockSwitch.setChecked(false);
                fishingSwitch.setChecked(false);
                dismissDialog();
            }
            case 1 -> {
                updateStatusText(false);
                if (started && dialog != null) {
                    dismissDialog();
                    dialog.show();
                }
            }
            case 2 -> {
                updateStatusText(true);
                if (started && dialog != null) {
                    // Dismissing first means repeated status broadcasts leave one dialog on
                    // screen.
                    dismissDialog();
                    dialog.show();
                }
                switch (error) {
                    case 1 -> DialogUtils.showMessage(this, getString(R.string.vpn_error_1));
                    case 2 -> DialogUtils.showMessage(this, getString(R.string.vpn_error_2));
                    case 3 -> DialogUtils.showMessage(this, getString(R.string.vpn_error_3));
                }
            }
            case 3 -> {
                // Bit 1: ad blocking, bit 2: phishing protection
                int flag = (manager.useSuffixList ? 1 : 0) | (manager.useHostMap ? 2 : 0);
                blockEnabled = (flag & 1) == 1;
                fishingEnabled = (flag & 2) == 2;
                updateStatusText(true);
                vpnSwitch.setImageResource(R.drawable.on);
                updateMenuImage(true);
                // When this changes the checked state, onCheckedChanged only sets the manager flag
                // again, because status is no longer 0.
                blockSwitch.setChecked(blockEnabled);
                fishingSwitch.setChecked(fishingEnabled);
                dismissDialog();
            }
        }
        // When isKmsAdEnabled returns true, MainActionTask 5 runs after every status change.
        if (BlockSettingsHelper.isKmsAdEnabled(this)) {
            MainApplication.instance.executor.execute(new MainActionTask(this, 5));
        }
    }

    /**
     * 启动VPN
     */
    public final void startVpn() {
        // Does nothing unless status is 0. VpnService.prepare returns null once the user has
        // already granted VPN consent, so the service starts right away; otherwise the system
        // consent screen opens with request code 1000.
        if (VpnManager.instance.status == 0) {
            Intent prepIntent = VpnService.prepare(this);
            if (prepIntent == null) {
                // When M() returns false, a network error message is shown and nothing starts.
                if (!com.bumptech.glide.c_2.M()) {
                    DialogUtils.showMessage(this, getString(R.string.network_error));
                } else {
                    BlockService.start2(this, blockEnabled, fishingEnabled);
                }
            } else {
                startActivityForResult(prepIntent, 1000);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the VPN consent request code 1000 is handled here.
        if (requestCode != 1000) return;
        if (resultCode == RESULT_OK) {
            if (!com.bumptech.glide.c_2.M()) {
                DialogUtils.showMessage(this, getString(R.string.network_error));
            } else {
                // Uses the blockEnabled and fishingEnabled values that were set before startVpn
                // asked for consent.
                BlockService.start2(this, blockEnabled, fishingEnabled);
            }
        } else {
            // Declined consent puts the main switch and both feature switches back to off.
            vpnSwitch.setImageResource(R.drawable.off);
            blockSwitch.setChecked(false);
            fishingSwitch.setChecked(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
