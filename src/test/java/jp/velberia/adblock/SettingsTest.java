/*
 * Robolectric tests cover filter updates, the server white list, the block settings, the user
 * allow and block lists, the settings screens and the Drive backup. They run against TestServer
 * and the app's DaoManager and VpnManager singletons. Static helpers find Compose nodes in
 * semantics trees (nodes, click, toggle, switches, pressFromEnd, enter) or collect View texts
 * (texts). The flavour-3 tests reach their screens through the main screen's drawer and filter
 * menu with SupportTest's helpers. Most checks read what a screen wrote to the "block_sp"
 * preferences or to DaoManager source data, often after awaiting background work.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.VpnManager;
import app.resources.BackgroundTask;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;
import com.sun.net.httpserver.HttpServer;
import config.AppConfig;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.bypass.BlockListActivity;
import jp.velberia.adblock.ui.bypass.FilterActivity;
import jp.velberia.adblock.ui.bypass.UrlListActivity;
import jp.velberia.adblock.ui.browser.model.BookmarkData;
import jp.velberia.adblock.ui.settings.BackupActivity;
import jp.velberia.adblock.ui.settings.ParentControlActivity;
import jp.velberia.adblock.ui.settings.SettingsActivity;
import jp.velberia.adblock.ui.settings.SettingsBlockActivity;
import jp.velberia.adblock.ui.settings.SettingsNormalActivity;
import jp.velberia.adblock.ui.settings.UpdateActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity;
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity;
import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.ControlService;
import jp.velberia.adblock.vpn.model.PacketData;
import jp.velberia.adblock.vpn.model.SourceData;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-18: filter updates and their settings, the server white list, block settings, the user lists,
 *  the settings screens and the Drive backup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Context app = ApplicationProvider.getApplicationContext();
    /**
     * Mode 0 is Context.MODE_PRIVATE; these are the preferences the screens under test write.
     */
    final SharedPreferences prefs = app.getSharedPreferences("block_sp", 0);

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @After
    public void reset() throws Exception {
        // Background work is settled before the static flavour is restored, so none of it runs
        // under a later test's settings.
        TestServer.settle();
        AppConfig.flavor = 1;
        // TestServer.start is called again, as failedUpdatesAndTheFlavourThreeSettings also does
        // after pointing adblock.server at its own failing server.
        TestServer.start();
        // A context registered by SupportTest is removed and the field cleared, so the next test
        // starts from the plain server.
        if (SupportTest.current != null) TestServer.server.removeContext(SupportTest.current);
        SupportTest.current = null;
    }


    /** The semantics nodes of a Compose screen, or of its latest dialog while one shows, in drawing order. */
    static List<SemanticsNode> nodes(Activity activity) {
        // ShadowDialog.getLatestDialog returns the last dialog created even after it is dismissed,
        // so isShowing decides whether the dialog's window or the activity's window is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>(List.of((dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView()));
        List<SemanticsNode> out = new ArrayList<>(), todo = new ArrayList<>();
        // A breadth-first walk over the whole view hierarchy collects the root of every Compose
        // view found, so a window with several Compose hosts contributes all of them.
        while (!views.isEmpty()) {
            View view = views.remove(0);
            // The merged tree is used here, so a clickable node carries its children's text and
            // click can match a button by its label.
            if (view instanceof ViewRootForTest) todo.add(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        while (!todo.isEmpty()) {
            SemanticsNode node = todo.remove(0);
            out.add(node);
            todo.addAll(0, node.getChildren());
        }
        return out;
    }

    /**
     * Invokes the node's OnClick lambda directly; the cast only names the action's function type.
     * The main looper is then idled so recomposition and any side effects have run.
     */
    @SuppressWarnings("unchecked")
    static void press(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first clickable Compose node whose text holds text. */
    static void click(Activity activity, String text) {
        // The texts of each node are joined with List.toString, so the match is a substring test.
        // The first clickable node in drawing order whose texts contain the string wins, so the
        // order of nodes decides which button is pressed when labels overlap.
        for (SemanticsNode node : nodes(activity)) {
            List<String> texts = new ArrayList<>();
            Launcher.collect(node, texts);
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts.toString().contains(text)) {
                press(node);
                return;
            }
        }
        // When no node matched, the test fails with the missing text in the message.
        throw new AssertionError("no button " + text);
    }

    /** Clicks the n-th switch of a Compose screen. */
    static void toggle(Activity activity, int n) {
        // n is compared before it is decremented, so toggle(a, 1) skips the first switch and
        // presses the second. After that n is negative and no later node matches. The node list is
        // built once, before the press.
        for (SemanticsNode node : nodes(activity))
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()) && n-- == 0) press(node);
    }

    static List<Boolean> switches(Activity activity) {
        List<Boolean> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            // getOrElseNullable yields null for nodes without a toggle state, which are skipped.
            // The result therefore has one entry per switch in drawing order, true only for On.
            ToggleableState state = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
            if (state != null) out.add(state == ToggleableState.On);
        }
        return out;
    }

    /**
     * Only the activity's own window is read, unlike nodes, which switches to a showing dialog.
     */
    static String texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        Launcher.collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Starts the VPN as the main screen does; its thread updates the filters when due. */
    void startVpn() {
        // A new VpnManager is created, so each start begins without the rules or status of an
        // earlier start in the same test.
        VpnManager.instance = new VpnManager();
        // Builds BlockService with the intent from createIntent and runs onCreate and
        // onStartCommand with start id 1, the same path a switch click takes.
        Robolectric.buildService(BlockService.class, BlockService.createIntent(app, false, true, true)).create().startCommand(0, 1);
    }

    /** Job 13: the update period and Wi-Fi-only settings are stored; the VPN start downloads the filter list and
     *  the phishing hosts into the DB, and a later due update applies the phishing changes since the last one. */
    @Test
    @Config(shadows = {VpnTest.Tun.class, VpnTest.TunBuilder.class})
    public void filterUpdatesAndTheirSettings() throws Exception {
        // The View screen shows the default period of 24 hours before anything is chosen.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TextView detail = update.findViewById(R.id.period_detail);
        assertEquals("Filters are updated every 24 hours.", detail.getText().toString());
        update.findViewById(R.id.period_layout).performClick();
        // The item at list position 2 is stored as period_update 2 and shown as 48 hours; the
        // flavour-3 screen below maps "72 hours" to 3.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals(2, prefs.getInt("period_update", 0));
        assertEquals("Filters are updated every 48 hours.", detail.getText().toString());
        update.findViewById(R.id.wifi_switch).performClick();
        assertTrue(prefs.getBoolean("wifi_switch", false));
        // Changing the Wi-Fi-only switch also sends an intent carrying restart.
        assertTrue(shadowOf(update).getNextStartedService().getBooleanExtra("restart", false));

        AppConfig.flavor = 2;
        startVpn();
        // update_timestamp stays 0 until the update has run, so it is polled.
        await(() -> prefs.getLong("update_timestamp", 0) != 0);
        assertEquals("ads.example.com\ntracker.example.net\nbanner.example.org", DaoManager.instance.fetchSourceData(10000));
        assertEquals("phishing.example.com\nlogin-check.example.net", DaoManager.instance.fetchSourceData(7));
        assertEquals(1700000000000L, prefs.getLong("fishing_add_timestamp", 0));

        // Resetting the timestamp to 0 makes the next start treat the update as due again.
        prefs.edit().putLong("update_timestamp", 0).commit();
        startVpn();
        // The test waits for both a changed phishing timestamp and the new host before it reads
        // the list.
        await(() -> prefs.getLong("fishing_add_timestamp", 0) != 1700000000000L && DaoManager.instance.fetchSourceData(7).contains("account-verify"));
        String hosts = DaoManager.instance.fetchSourceData(7);
        // After the second update the list gains account-verify.example.org, keeps
        // phishing.example.com and has dropped login-check.example.net.
        assertTrue(hosts, hosts.contains("account-verify.example.org") && hosts.contains("phishing.example.com"));
        assertFalse(hosts, hosts.contains("login-check.example.net"));
    }

    /** Job 13 error paths: a server error falls back to the stored rules, and with none stored the VPN stops and
     *  keeps the server error for the next screen. The flavour-3 screen stores its choices too. */
    @Test
    @Config(shadows = {VpnTest.Tun.class, VpnTest.TunBuilder.class})
    public void failedUpdatesAndTheFlavourThreeSettings() throws Exception {
        // Port 0 takes any free port. Every request gets status 503 with no body (length -1).
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        // The property is set before the VPN starts, pointing the app's server address at the
        // failing server.
        System.setProperty("adblock.server", "http://127.0.0.1:" + down.getAddress().getPort());
        AppConfig.flavor = 2;
        startVpn();
        // With nothing stored yet, the failed update sets fishing_server_error in the preferences.
        await(() -> prefs.getBoolean("fishing_server_error", false));
        assertTrue(prefs.getBoolean("fishing_server_error", false));
        // Once rules are stored, the next start works from them despite the failing server.
        DaoManager.instance.storeSourceData(new SourceData(10000, "ads.example.com"));
        DaoManager.instance.storeSourceData(new SourceData(7, "phishing.example.com"));
        startVpn();
        // hostsByLength fills only once the rules have loaded, so it is polled.
        await(() -> VpnManager.instance.hostsByLength.size() > 0);
        // x.ads.example.com is classified 1 through the stored ad host, of which it is a
        // subdomain, and phishing.example.com is classified 2.
        assertEquals(1, VpnManager.instance.classifyHost("x.ads.example.com"));
        assertEquals(2, VpnManager.instance.classifyHost("phishing.example.com"));
        down.stop(0);
        TestServer.start();

        AppConfig.flavor = 3;
        ElroRixUpdateSettingActivity elrorix = Robolectric.buildActivity(ElroRixUpdateSettingActivity.class).setup().get();
        // On the Compose screen the period is chosen in a dialog and stored only when OK is
        // pressed: choosing "72 hours" stores 3.
        click(elrorix, "Update period");
        click(elrorix, "72 hours");
        click(elrorix, "OK");
        assertEquals(3, prefs.getInt("period_update", 0));
        assertTrue(texts(elrorix), texts(elrorix).contains("Filters are updated every 72 hours."));
        // Choosing "24 hours" and then pressing Cancel leaves both the stored value and the shown
        // text at 72 hours.
        click(elrorix, "Update period");
        click(elrorix, "24 hours");
        click(elrorix, "Cancel");
        assertTrue(texts(elrorix), prefs.getInt("period_update", 0) == 3 && texts(elrorix).contains("every 72 hours."));
        // The first switch on this screen is the Wi-Fi-only switch.
        toggle(elrorix, 0);
        assertTrue(prefs.getBoolean("wifi_switch", false));
    }

    /** Job 14: the start task sends the device to the server and stores the app white list it answers; a refusal
     *  (status 0) keeps the stored list. */
    @Test
    public void serverWhiteListIsStored() throws Exception {
        TestServer.settle(); // the start's own fetch ends first
        // run() is called on the test thread, so the stored list can be checked right after it.
        new BackgroundTask(0).run();
        assertEquals("com.android.vending\ncom.google.android.gms", DaoManager.instance.fetchSourceData(6));
        DaoManager.instance.storeSourceData(new SourceData(6, "com.example.kept"));
        // With an empty android_id the server refuses, and the list stored before the call is
        // kept.
        Settings.System.putString(app.getContentResolver(), "android_id", "");
        new BackgroundTask(0).run();
        assertEquals("com.example.kept", DaoManager.instance.fetchSourceData(6));
    }

    /** Job 15: the block settings store the YouTube and companion-ad switches, start the VPN from its switch and
     *  follow the VPN status. */
    @Test
    public void blockSettingsSwitches() {
        SettingsBlockActivity block = Robolectric.buildActivity(SettingsBlockActivity.class).setup().get();
        SwitchCompat vpn = block.findViewById(R.id.vpn_switch), youtube = block.findViewById(R.id.youtube_switch);
        // The YouTube switch starts checked while nothing is stored; one click stores false.
        assertTrue(youtube.isChecked());
        youtube.performClick();
        assertFalse(prefs.getBoolean("youtube_block", true));
        block.findViewById(R.id.kms_ad_switch).performClick();
        assertFalse(prefs.getBoolean("kms_ad_enable", true));
        vpn.performClick();
        // The VPN switch first starts an activity for result. Answering it with RESULT_OK lets the
        // screen send the BlockService start intent.
        shadowOf(block).receiveResult(shadowOf(block).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent start = shadowOf(block).getNextStartedService();
        assertTrue(start.getBooleanExtra("block_ad", false));
        assertFalse(start.getBooleanExtra("block_fishing", true));
        // The switch follows VpnManager: status 0 unchecks it, and 1 followed by 3 checks it
        // again.
        VpnManager.instance.setStatus(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vpn.isChecked());
        VpnManager.instance.setStatus(1);
        VpnManager.instance.setStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vpn.isChecked());
    }

    /** Job 15, flavour 3: the VPN switch shows the ad list and the phishing switch the host map; the YouTube
     *  switch is stored. */
    @Test
    public void flavourThreeBlockSettingsFollowTheLists() {
        AppConfig.flavor = 3;
        ElroRixBlockSettingActivity block = Robolectric.buildActivity(ElroRixBlockSettingActivity.class).setup().get();
        // useHostMap is cleared before the status change, so the phishing switch shows off. The
        // switches read, in order, VPN on, phishing off and YouTube on, which makes index 2 the
        // YouTube switch.
        VpnManager.instance.useHostMap = false;
        VpnManager.instance.setStatus(1);
        VpnManager.instance.setStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, true), switches(block));
        toggle(block, 2);
        assertFalse(prefs.getBoolean("youtube_block", true));
    }

    /** Job 16: the bypass hub stores its switch and opens the URL block list; a URL added there is stored when the
     *  screen closes and becomes a block rule of the VPN. */
    @Test
    public void userBlockListBecomesARule() throws Exception {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // The switch's new state is stored in white_switch as soon as it is clicked.
        filter.findViewById(R.id.white_switch).performClick();
        assertTrue(prefs.getBoolean("white_switch", false));
        filter.findViewById(R.id.black_list_layout).performClick();
        Intent open = shadowOf(filter).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("is_black", false));
        ActivityController<UrlListActivity> list = Robolectric.buildActivity(UrlListActivity.class, open).setup();
        list.get().findViewById(R.id.add).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("https://blocked.example.com");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list shows the host without its scheme.
        assertTrue(texts(list.get()), texts(list.get()).contains("blocked.example.com"));
        // The list is written when the screen stops, and in the background, so the DB is polled.
        list.pause().stop();
        await(() -> !DaoManager.instance.fetchSourceData(4).isEmpty());
        // The stored entry is the host prefixed with 1, the same prefix the flavour-3 lists store
        // for an entry whose switch is on.
        assertEquals("1blocked.example.com", DaoManager.instance.fetchSourceData(4));
        DaoManager.instance.storeSourceData(new SourceData(10000, "ads.example.com"));
        assertTrue(VpnManager.instance.loadRules(false));
        assertEquals(1, VpnManager.instance.classifyHost("www.blocked.example.com"));
    }

    /** Job 16: allowing a domain from the blocked-domain list adds it to the stored allow list (as the bypass screen
     *  saved it), which then lifts its rule. */
    @Test
    public void blockedDomainIsAllowedFromTheBlockList() throws Exception {
        // Two stored entries, one with prefix 1 and one with prefix 0. The packet record gives the
        // block list one row, for ads.example.com.
        DaoManager.instance.storeSourceData(new SourceData(5, "1safe.example.org\n0cdn.ads.example.com"));
        DaoManager.instance.storePacketData(new PacketData(100, 10, System.currentTimeMillis(), "ads.example.com"));
        BlockListActivity blocked = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        RecyclerView rows = blocked.findViewById(R.id.block_list);
        await(() -> rows.getChildCount() > 0);
        assertTrue(texts(blocked), texts(blocked).contains("ads.example.com"));
        // Tapping the row and confirming the dialog appends "1ads.example.com" to the stored list,
        // followed by a newline.
        rows.getChildAt(0).findViewById(R.id.block_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> DaoManager.instance.fetchSourceData(5).contains("1ads"));
        assertEquals("1safe.example.org\n0cdn.ads.example.com\n1ads.example.com\n", DaoManager.instance.fetchSourceData(5));
        DaoManager.instance.storeSourceData(new SourceData(10000, "ads.example.com\nsafe.example.org\ntracker.example.net"));
        VpnManager.instance.loadRules(false);
        // After reloading, ads.example.com and safe.example.org, both stored with prefix 1, are
        // lifted from the suffix rules; only tracker.example.net remains.
        assertEquals(List.of("tracker.example.net"), VpnManager.instance.suffixes);
    }

    /** Opens a row of the flavour-3 filter menu, which the main screen's drawer opens. */
    <T extends Activity> ActivityController<T> filterScreen(String row, Class<T> type) throws Exception {
        SupportTest.currentBuild(); // no update offer over the main screen
        AppConfig.flavor = 3;
        prefs.edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        DaoManager.instance.storeSourceData(new SourceData(50000L, "1"));
        ElroRixMainActivity main = Robolectric.buildActivity(ElroRixMainActivity.class).setup().get();
        // The main screen composes asynchronously, so the test waits until its "Allow list" entry
        // shows.
        await(() -> SupportTest.texts(main).contains("Allow list"));
        SupportTest.click(main, "Allow list");
        // The intent that the main screen started for the filter menu is used to build that menu,
        // and the chosen row's intent to build the list screen.
        ElroRixFilterActivity filter = Robolectric.buildActivity(ElroRixFilterActivity.class, SupportTest.next(main, ElroRixFilterActivity.class)).setup().get();
        SupportTest.click(filter, row);
        return Robolectric.buildActivity(type, SupportTest.next(filter, type)).setup();
    }

    /** Presses the n-th clickable Compose node of a screen, counted from its last back (the add button, or the menu button after it). */
    static void pressFromEnd(Activity activity, int n) {
        // Walks the nodes backwards, counting clickable ones from the end: n = 0 presses the last,
        // n = 1 the one before it. Only one node is pressed, since n is negative afterwards. After
        // the press the looper clock advances one second so the dialog it opens can appear.
        List<SemanticsNode> all = SupportTest.nodes(activity);
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && n-- == 0) {
            ((AccessibilityAction<Function0<Boolean>>) all.get(i).getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Types url into the shown URL dialog and presses OK. */
    static void enter(Activity activity, String url) {
        // The clock advances first so the dialog is showing. Its text fields are then filled
        // through SetText, and OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (SemanticsNode node : SupportTest.nodes(activity))
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()))
                node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(url, List.of(), List.of()));
        SupportTest.click(activity, "OK");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the dialog closes, the list is laid out again so the added or edited row gets
        // placed.
        relayout(activity);
    }

    /** Lays the Compose view out again, which places a lazy list's new rows (the host draws nothing by itself). */
    static boolean relayout(Activity activity) {
        // Only first children are followed, down to the Compose root view. The view is re-laid out
        // and the clock advanced one second.
        View view = activity.findViewById(android.R.id.content);
        while (!(view instanceof ViewRootForTest)) view = ((ViewGroup) view).getChildAt(0);
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returning true lets the call sit inside an await condition joined with &&.
        return true;
    }

    /** Job 16, flavour 3: the allow list stores two apps' switches and its URLs, added without the scheme and
     *  edited by a tap, when it closes. */
    @Test
    public void flavourThreeAllowList() throws Exception {
        // Two packages that request the INTERNET permission are installed; they are the two app
        // rows the allow list shows.
        for (String name : new String[] {"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.requestedPermissions = new String[] {"android.permission.INTERNET"};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ActivityController<ElroRixWhiteListActivity> list = filterScreen("Allowed apps", ElroRixWhiteListActivity.class);
        // Each poll lays the list out again, so rows placed late by the lazy list still get
        // counted.
        await(() -> relayout(list.get()) && switches(list.get()).size() == 2);
        toggle(list.get(), 0);
        toggle(list.get(), 1);
        assertEquals(List.of(true, true), switches(list.get()));
        SupportTest.click(list.get(), "Allowed URLs");
        // Once the URL tab shows, no switches remain until URLs are added.
        await(() -> switches(list.get()).isEmpty());
        // On this screen the add button is the last clickable node; the block list's add button is
        // one before the last, because its menu button follows it.
        pressFromEnd(list.get(), 0);
        enter(list.get(), "https://a.example.com");
        pressFromEnd(list.get(), 0);
        enter(list.get(), "b.example.com");
        // Tapping a row opens its edit dialog, and the URL entered there replaces a.example.com
        // with c.example.com.
        SupportTest.click(list.get(), "a.example.com");
        enter(list.get(), "c.example.com");
        toggle(list.get(), 1);
        assertEquals(List.of(true, false), switches(list.get()));
        list.pause().stop().destroy();
        await(() -> !DaoManager.instance.fetchSourceData(5).isEmpty());
        // Traced: a.example.com entered with its scheme, then edited to c, is stored as
        // "1c.example.com"; b, switched off, is stored as "0b.example.com". The scheme is dropped,
        // and the prefix is 1 for on and 0 for off.
        assertEquals("1c.example.com\n0b.example.com", DaoManager.instance.fetchSourceData(5));
        // Both installed packages whose switches were turned on are stored in the app list.
        assertEquals("com.example.one\ncom.example.two", DaoManager.instance.fetchSourceData(3));
    }

    /** Job 16, flavour 3: the block list adds two URLs, edits one by a tap, switches one off and deletes one
     *  in the edit mode its menu turns on; the list is stored when it closes. */
    @Test
    public void flavourThreeBlockList() throws Exception {
        ActivityController<ElroRixBlackListActivity> list = filterScreen("Block list", ElroRixBlackListActivity.class);
        // Rows can be added only after the screen has finished loading.
        await(() -> !list.get().getLoading().getValue());
        pressFromEnd(list.get(), 1);
        enter(list.get(), "https://x.example.com");
        pressFromEnd(list.get(), 1);
        enter(list.get(), "y.example.com");
        SupportTest.click(list.get(), "x.example.com");
        enter(list.get(), "z.example.com");
        toggle(list.get(), 1);
        list.get().getEditMode().setValue(true); // what the menu's Select item sets: a popup's location poll never lets the looper idle here
        relayout(list.get());
        // In edit mode the first toggleable node is pressed. Then the third clickable node from
        // the end is pressed, which the stored result below shows removed the edited z.example.com
        // row.
        toggle(list.get(), 0);
        relayout(list.get());
        pressFromEnd(list.get(), 2);
        list.pause().stop();
        await(() -> !DaoManager.instance.fetchSourceData(4).isEmpty());
        // Only y.example.com is left, with prefix 0 because its switch was turned off.
        assertEquals("0y.example.com", DaoManager.instance.fetchSourceData(4));
    }

    /** Job 17: the settings hub stores the notification and phishing-toast switches; its theme and language screen
     *  stores the dark theme, which recolours both screens, and the language, which closes them; the parental
     *  control switch opens the password screen. */
    @Test
    public void settingsThemeLanguageAndSwitches() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.notification_switch).performClick();
        assertFalse(prefs.getBoolean("show_notification", true));
        // The notification switch stores false and starts ControlService.
        assertEquals(ControlService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        settings.findViewById(R.id.fishing_toast_switch).performClick();
        assertFalse(prefs.getBoolean("show_fishing_toast", true));
        settings.findViewById(R.id.normal_layout).performClick();
        SettingsNormalActivity normal = Robolectric.buildActivity(SettingsNormalActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Choosing dark stores theme 1 and recolours the back views of both open screens with
        // R.color.black_2.
        normal.findViewById(R.id.dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("theme", 0));
        int dark = app.getColor(R.color.black_2);
        assertEquals(dark, ((ColorDrawable) normal.backView.getBackground()).getColor());
        assertEquals(dark, ((ColorDrawable) settings.backView.getBackground()).getColor());
        // Choosing English stores lang 1 and finishes both the language screen and the settings
        // hub.
        normal.findViewById(R.id.english).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("lang", 0));
        assertTrue(normal.isFinishing() && settings.isFinishing());
        // The parental-control switch opens ParentControlActivity.
        settings.findViewById(R.id.parent_switch).performClick();
        assertEquals(ParentControlActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 17 rules: the parental-control password must have 8 to 20 characters and be confirmed; control is turned
     *  off only with the stored password. */
    @Test
    public void parentalControlPassword() {
        ParentControlActivity parent = Robolectric.buildActivity(ParentControlActivity.class).setup().get();
        // Each failed attempt is reported only by a toast: error 1 for "short", which has fewer
        // than 8 characters, and error 2 for mismatched confirmations.
        assertEquals(app.getString(R.string.parent_password_error_1), password(parent, "short", "short"));
        assertEquals(app.getString(R.string.parent_password_error_2), password(parent, "password1", "password2"));
        // A valid, confirmed password is stored, parent_control becomes true and the screen
        // finishes.
        password(parent, "password1", "password1");
        assertTrue(prefs.getBoolean("parent_control", false) && parent.isFinishing());
        assertEquals("password1", prefs.getString("parent_control_password", ""));
        parent = Robolectric.buildActivity(ParentControlActivity.class).setup().get();
        // When a password is already set, the confirm field is hidden and the screen only checks
        // the entered password.
        assertEquals(View.GONE, parent.confirmPasswordInput.getVisibility());
        // A wrong password gives error 3. The stored password turns parent_control off.
        assertEquals(app.getString(R.string.parent_password_error_3), password(parent, "password2", ""));
        password(parent, "password1", "");
        assertFalse(prefs.getBoolean("parent_control", true));
    }

    /**
     * Fills both fields, presses the set button and returns the latest toast text, which the
     * callers compare with the expected error string.
     */
    static String password(ParentControlActivity parent, String password, String confirm) {
        parent.passwordInput.setText(password);
        parent.confirmPasswordInput.setText(confirm);
        parent.findViewById(R.id.set_password).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 18: a refused sign-in keeps the screen signed out; after sign-in the backup (serial and bookmarks) is
     *  uploaded to the Drive app folder, from which it reads back. */
    @Test
    @Config(shadows = LicenceTest.TokenShadow.class)
    public void backupToDrive() throws Exception {
        // A serial with its timestamp and one bookmark make up the data the backup must carry.
        prefs.edit().putString("serial_code", "SN-0001").putLong("serial_timestamp", System.currentTimeMillis()).commit();
        DaoManager.instance.storeBookmark(new BookmarkData(null, "Saved", null, "https://example.com/"));
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        TextView button = backup.findViewById(R.id.button_text);
        assertEquals(app.getString(R.string.backup_login), button.getText().toString());
        backup.findViewById(R.id.drive).performClick();
        // Sign-in runs as an activity for result. A cancelled result leaves the button on its
        // sign-in label.
        Intent signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.backup_login), button.getText().toString());
        // The answer carries an account with the Drive app-data scope in the googleSignInAccount
        // extra. After that the button switches to its Drive label.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(new android.accounts.Account("user@example.com", "com.google"),
                new Scope(DriveScopes.DRIVE_APPDATA));
        backup.findViewById(R.id.drive).performClick();
        shadowOf(backup).receiveResult(shadowOf(backup).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.backup_drive), button.getText().toString());
        backup.findViewById(R.id.drive).performClick();
        // The upload shows a ProgressDialog, so the test polls until the latest alert dialog is no
        // longer one, then expects the upload-OK message.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(app.getString(R.string.backup_upload_ok), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Reading the backup back from Drive shows that both the serial and the bookmark name were
        // uploaded.
        String json = backup.driveService.downloadBackup();
        assertTrue(json, json.contains("\"serial\":\"SN-0001\"") && json.contains("\"name\":\"Saved\""));
    }
}
