/*
 * Drives the notice list, support, update, debug and policy screens of both flavours against the
 * shared local server, which tests reach through TestServer. Flavour 1 screens are plain views and
 * are clicked directly. Flavour 3 screens are Compose, so nodes, text, click and toggles walk the
 * semantics trees of the activity and its open dialogs. The background work is waited on in two
 * ways: await polls for a condition, and idle waits until the executor is quiet. Every test starts
 * as a premium user who has accepted the policy, and resetFlavour removes any remote config
 * override and puts the flavour back.
 */
package jp.velberia.adblock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.sun.net.httpserver.HttpContext;
import config.AppConfig;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.debug.DebugActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui.notification.NotificationActivity;
import jp.velberia.adblock.ui.notification.NotificationDetailActivity;
import jp.velberia.adblock.ui.support.AppInfoActivity;
import jp.velberia.adblock.ui.support.SupportActivity;
import jp.velberia.adblock.ui_elrorix.debug.ElroRixDebugActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 28-31: notices, support and update check, debug switches, remote-config messages. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void freshDatabase() {
        // With both flags true the main screens open directly instead of routing to the policy
        // screen.
        prefs().edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
    }

    @After
    public void resetFlavour() throws Exception {
        // Background work must end before the override is removed, or a late request could reach
        // the original handler.
        TestServer.settle();
        // Removing the context lets the next test get the server's own /remote_config again.
        if (current != null) TestServer.server.removeContext(current);
        current = null;
        AppConfig.flavor = 1;
        // Runs one virtual second of main-thread work so that posts left by this test do not leak
        // into the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The /remote_config override registered by currentBuild, or null when the test uses the
     * server's own config.
     */
    static HttpContext current;

    /** The stand-in's remote config with the app's own build as the latest, so that the start goes on to the policy. */
    static void currentBuild() throws Exception {
        // Reads the server's config before the override is registered, so the text comes from the
        // original handler; the flavour tests show the app's build as 175, so after the replace no
        // newer build is offered; if the exact text is absent the config passes through unchanged.
        byte[] config = new String(new URL(TestServer.start() + "/remote_config").openStream().readAllBytes(), UTF_8)
                .replace("android_latest_version=176", "android_latest_version=175").getBytes(UTF_8);
        current = TestServer.server.createContext("/remote_config", ex -> {
            // The exact length is sent, so the response uses a fixed length rather than chunked
            // encoding.
            ex.sendResponseHeaders(200, config.length);
            ex.getResponseBody().write(config);
            ex.close();
        });
    }

    static SharedPreferences prefs() {
        // The same preference file StartTest writes, where the app keeps its flags.
        return ApplicationProvider.getApplicationContext().getSharedPreferences("block_sp", Context.MODE_PRIVATE);
    }

    /** Runs the main looper (and its frame clock) until the app's background work has done what done asks. */

    /** Waits until the application executor has no task running. */
    static void idle() throws InterruptedException {
        // The cast assumes the app's executor is a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MainApplication.instance.executor;
        // Three passes, each running the main looper, so that a task started from main-thread work
        // after one pass is still waited for.
        for (int i = 0; i < 3; i++) await(() -> pool.getActiveCount() == 0);
    }

    static String message(Dialog dialog) {
        // Reads the dialog's standard message view; AlertDialog puts its message text there.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> type) {
        Intent intent;
        // Skips started intents that have no component or a different class; when none is left,
        // the null from getNextStartedActivity ends the loop with a NullPointerException.
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The Compose semantics nodes on screen: the activity's and those of its shown dialogs. */
    static List<SemanticsNode> nodes(Activity activity) {
        List<View> roots = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        // ShadowDialog keeps every dialog that was ever shown, so the isShowing test leaves
        // dismissed ones out.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        List<SemanticsNode> out = new ArrayList<>();
        for (View root : roots) add(root, out);
        return out;
    }

    static void add(View view, List<SemanticsNode> out) {
        // Compose host views implement ViewRootForTest and contribute their unmerged semantics
        // tree; the walk also goes on into child views, so hosts nested anywhere are found.
        if (view instanceof ViewRootForTest) add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) add(((ViewGroup) view).getChildAt(i), out);
    }

    static void add(SemanticsNode node, List<SemanticsNode> out) {
        // Pre-order: a parent comes before its children, so the list follows the on-screen tree
        // from the top.
        out.add(node);
        for (SemanticsNode child : node.getChildren()) add(child, out);
    }

    static String text(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only the first text entry is used; a node with no text gives "", so it never equals a
        // real label.
        return text == null || text.isEmpty() ? "" : text.get(0).getText();
    }

    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // One line per node, blank for nodes without text, so the policy test can find a dialog's
        // title and message as adjacent lines.
        for (SemanticsNode node : nodes(activity)) out.append(text(node)).append('\n');
        return out.toString();
    }

    /** Clicks the nearest clickable node around the first text equal to text. */
    static void click(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            // Starts at a node whose text matches and climbs through its parents, because the text
            // usually sits on a child of the clickable node; a match with no clickable ancestor
            // leaves the search going on with later nodes.
            for (SemanticsNode n = text(node).equals(text) ? node : null; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> click = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (click != null) {
                    click.getAction().invoke();
                    // Runs the main-thread work the click posted before the caller checks its
                    // effect.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // The failure lists every text on screen, so a missing label can be told from a misspelt
        // one.
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    /** The switches on a Compose screen, in order. */
    static List<SemanticsNode> toggles(Activity activity) {
        List<SemanticsNode> out = new ArrayList<>();
        // A node counts as a switch when it has a toggleable state; order follows nodes, so index
        // 0 is the first switch on screen.
        for (SemanticsNode node : nodes(activity)) if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) out.add(node);
        return out;
    }

    @Test
    public void noticesLightTheBellAndOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting the main screen fetches the notices, and bell_new becomes true only after that
        // background work ends.
        await(() -> prefs().getBoolean("bell_new", false));
        shadowOf(main).clickMenuItem(R.id.notification);
        assertFalse(prefs().getBoolean("bell_new", true));
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, next(main, NotificationActivity.class)).setup().get();
        await(() -> list.adapter.getItemCount() == 2);
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        list.notificationList.layout(0, 0, 1000, 2000);
        View first = list.notificationList.getChildAt(0);
        first.performClick();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("A new version can be downloaded.", ((TextView) detail.findViewById(R.id.detail)).getText().toString());
        detail.findViewById(R.id.link).performClick();
        // The detail's link starts an intent whose data ends with the download path of the notice.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("/download.php?type=soft_others&file=ad_cleaner_release.apk"));
    }

    /** Notices older than ten days lose the new mark, a notice without link has no link row, and a list already stored leaves the bell off. */
    @Test
    public void noticeRules() throws Exception {
        // This first start stores the notices and lights the bell; the bell is then switched off
        // by hand to see whether a second start lights it again.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> prefs().getBoolean("bell_new", false));
        prefs().edit().putBoolean("bell_new", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The expected result is that nothing changes, so the test waits for the executor to
        // finish instead of waiting for a condition.
        idle();
        assertFalse(prefs().getBoolean("bell_new", false));
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 2);
        RecyclerView view = list.notificationList;
        view.layout(0, 0, 1000, 2000);
        // The first row's new mark is gone, which by the test's own rule means that notice is more
        // than ten days old.
        assertEquals(View.GONE, view.getChildAt(0).findViewById(R.id.image_new).getVisibility());
        view.getChildAt(1).performClick();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.link).getVisibility());
    }

    @Test
    public void supportMailsFeedbackShowsAppInfoAndChecksForUpdates() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.app_info_layout).performClick();
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, shadowOf(support).getNextStartedActivity()).setup().get();
        assertEquals("Version 1.11.12 (175)", ((TextView) info.findViewById(R.id.version)).getText().toString());
        info.findViewById(R.id.policy_2).performClick();
        assertEquals("https://www.vendor.example/protection/", shadowOf(info).getNextStartedActivity().getDataString());

        support.findViewById(R.id.feedback_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.feedback3).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feedback mail arrives wrapped as the EXTRA_INTENT of the started intent, which is
        // why the ACTION_SEND is read from that extra.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Ads are not blocked.") && body.contains("Feedback detail: " + support.getString(R.string.support_feedback_3)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server's config names a newer build than 175, so this start shows an update dialog
        // first; it is dismissed so that the drawer's check can be seen opening a new one.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        main.navigationView.getMenu().performIdentifierAction(R.id.app_version, 0);
        // Checks the latest dialog, since the dismissed one stays in ShadowDialog's list.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && message(ShadowDialog.getLatestDialog()).equals("Version 1.11.12 can be downloaded."));
    }

    /** Flavour 3: the start's update check offers the server's newer build; app info from the support tab, the update
     *  check from the drawer, and the update download from the local server. */
    @Test
    public void flavourThreeAppInfoUpdateCheckAndDownload() throws Exception {
        AppConfig.flavor = 3;
        ElroRixMainActivity main = Robolectric.buildActivity(ElroRixMainActivity.class).setup().get();
        // On Compose screens the update offer is found as text in the semantics tree rather than
        // as an AlertDialog.
        await(() -> texts(main).contains("Version 1.11.12 can be downloaded."));
        click(main, "Cancel");
        await(() -> !texts(main).contains("can be downloaded"));
        click(main, "Support");
        await(() -> texts(main).contains("About this app"));
        click(main, "About this app");
        // next skips the other intents main has started, such as the tab change, until it reaches
        // the app info one.
        ElroRixAppInfoActivity info = Robolectric.buildActivity(ElroRixAppInfoActivity.class, next(main, ElroRixAppInfoActivity.class)).setup().get();
        await(() -> texts(info).contains("Version 1.11.12 (175)"));
        click(info, "Privacy Policy");
        assertEquals("https://www.company.example/terms/privacy", shadowOf(info).getNextStartedActivity().getDataString());

        click(main, "App version");
        await(() -> texts(main).contains("Version 1.11.12 can be downloaded."));
        click(main, "OK");
        File apk = new File(main.getExternalFilesDir(null), "apk/update.apk");
        // The download is done when the file at this path reaches the size the server sends.
        await(() -> apk.length() == 22);
        Intent install;
        // Takes started intents until one has a MIME type; the earlier ones carry no type.
        do install = shadowOf(main).getNextStartedActivity();
        while (install.getType() == null);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void debugSwitchesAreStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.debug_menu, 0);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next(main, DebugActivity.class)).setup().get();
        debug.findViewById(R.id.debug_tcp_switch).performClick();
        debug.findViewById(R.id.debug_log_switch).performClick();
        // Each click flips a switch that starts off, so both flags must now be true.
        assertTrue(prefs().getBoolean("debug_tcp", false) && prefs().getBoolean("debug_log", false));
        // With the debug log on, the support screen's feedback row mails the log instead of opening the dialog.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.feedback_layout).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Debug log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Flavour 3's debug screen reads the same settings and writes them back.
        ElroRixDebugActivity compose = Robolectric.buildActivity(ElroRixDebugActivity.class).setup().get();
        // The Compose tree is built after the activity starts, so the test waits for both switches
        // before reading them.
        await(() -> toggles(compose).size() == 2);
        // On reflects the debug_tcp value stored above, showing that the Compose screen reads the
        // same preferences.
        assertEquals(ToggleableState.On, toggles(compose).get(0).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        // Invoking the first switch's click action writes the preference without a looper pass, as
        // the next line checks.
        toggles(compose).get(0).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertFalse(prefs().getBoolean("debug_tcp", true));
    }

    @Test
    public void policyDialogShowsUntilAccepted() throws Exception {
        // With the latest build equal to the app's own, no update dialog comes first, so the first
        // dialog is the policy one.
        currentBuild();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        assertEquals("Please read the updated Privacy Policy.", text.getText().toString());
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/policy"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper runs the accept button's posted work first, then idle waits for the
        // executor task that stores the acceptance.
        idle();
        assertEquals("1", DaoManager.instance.fetchSourceData(50000L));
        // Accepted: the next start checks again and shows nothing.
        prefs().edit().remove("redirect_url").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> prefs().contains("redirect_url"));
        idle();
        // The latest dialog is still the old one, so the second start opened no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** Flavour 3 checks the serial error (default 1) before fetching, and shows the same dialog from the remote values. */
    @Test
    public void flavourThreePolicyDialog() throws Exception {
        currentBuild();
        AppConfig.flavor = 3;
        ElroRixMainActivity main = Robolectric.buildActivity(ElroRixMainActivity.class).setup().get();
        // The title and message are separate nodes, so they show up as adjacent lines in texts.
        await(() -> texts(main).contains("Privacy Policy update\nPlease read the updated Privacy Policy.\n"));
        click(main, "OK");
        // The click helper has already run the main looper, so the stored value can be read right
        // away.
        assertEquals("1", DaoManager.instance.fetchSourceData(50000L));
        await(() -> !texts(main).contains("Privacy Policy update"));
    }
}
