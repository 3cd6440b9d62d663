/*
 * Drives the TV main screen through Robolectric and the Compose semantics tree, against the local
 * TestServer that every test starts once. Each test sets the licence flags in shared preferences
 * before start() builds the activity. start() always dismisses the update offer first, because the
 * offer appears at every launch and would otherwise cover the screen. The blocking state lives in
 * the shared VpnManager.instance.status field, and the screen learns of it through the
 * status_changed broadcast. drain() resets that field after each test so the next test begins
 * stopped.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static jp.velberia.adblock.SupportTest.click;
import static jp.velberia.adblock.SupportTest.prefs;
import static jp.velberia.adblock.SupportTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.VpnManager;
import java.time.Duration;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui_tv.TVMainActivity;
import jp.velberia.adblock.vpn.BlockService;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 32: the TV screen: blocking toggle, apps, settings panes, licence activation and reset (the local server refuses both). */
@RunWith(RobolectricTestRunner.class)
public class TvTest {
    /**
     * Text of the update offer. start() waits for it and closes it, and the first test checks that
     * it is gone after Update is clicked.
     */
    static final String UPDATE = "A new version can be downloaded in Settings > Version.";

    /**
     * Runs once per class, so every test shares the same local server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Runs even when a test fails, so the shared status and any pending main-thread work cannot
     * leak into the next test.
     */
    @After
    public void drain() throws Exception {
        TestServer.settle();
        // status is a field on a shared instance; a value left at 3 would make the next screen
        // open as already blocking.
        VpnManager.instance.status = 0;
        // Advances the virtual clock by one second so delayed posts from this test run now and not
        // in the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void switchStartsAndStopsBlocking() throws Exception {
        // Premium with allow_policy set makes the screen show the blocking controls; the
        // refused-activation test leaves them unset and gets the serial prompt instead.
        prefs().edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        TVMainActivity tv = start();
        // The screen composes asynchronously, so the test polls for the label instead of reading
        // at once.
        await(() -> texts(tv).contains("Ad blocking"));
        Application app = ApplicationProvider.getApplicationContext();
        // While status is 0 the click asks for VPN consent; that request is the next activity
        // started for a result.
        flip(tv);
        // The VPN consent screen is asked first; its OK starts the service.
        shadowOf(tv).receiveResult(shadowOf(tv).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        // Only the consent result starts BlockService; this takes that start intent from the
        // application's queue.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BlockService.class.getName(), start.getComponent().getClassName());
        // A start is told apart from a stop only by the missing stop_vpn extra, whose default here
        // is false.
        assertFalse(start.getBooleanExtra("stop_vpn", false));
        // The service reports it is running: the switch shows on and a click stops it.
        VpnManager.instance.status = 3;
        app.sendBroadcast(new Intent("jp.velberia.adblock.vpn.status_changed"));
        // The switch's semantic toggle state, not its label, proves the screen saw status 3.
        await(() -> toggle(tv).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On);
        flip(tv);
        // Once status is 3 the same click sends a BlockService intent with stop_vpn instead of
        // asking for consent.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("stop_vpn", false));
        // Returns to stopped and waits for Off, so the version pane steps below run against an
        // idle screen.
        VpnManager.instance.status = 0;
        app.sendBroadcast(new Intent("jp.velberia.adblock.vpn.status_changed"));
        await(() -> toggle(tv).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.Off);
        // The version pane offers the newer build; its button downloads it and opens the installer.
        click(tv, "Settings");
        // The Version pane checks for a newer build from the screen's own state; the launch offer
        // was already dismissed in start().
        click(tv, "Version");
        await(() -> texts(tv).contains("A new version is available."));
        click(tv, "Update");
        // The download finishes off the main thread, so peek polls without taking the activity
        // from the queue; getNextStartedActivity takes it below.
        await(() -> shadowOf(tv).peekNextStartedActivity() != null);
        // An activity started with the APK MIME type is how the test knows the installer was
        // opened.
        assertEquals("application/vnd.android.package-archive", shadowOf(tv).getNextStartedActivity().getType());
        assertFalse(texts(tv).contains(UPDATE));
    }

    /** Without a licence the TV screen asks for the serial code; the refused activation shows its error and grants nothing. */
    @Test
    public void refusedActivationShowsTheError() throws Exception {
        // No premium flag is set, so the screen asks for a serial code instead of showing the
        // blocking controls.
        TVMainActivity tv = start();
        await(() -> texts(tv).contains("Enter your serial code."));
        // Every node that accepts SetText gets the code, so the serial field is filled even when
        // its exact node is not known.
        for (SemanticsNode node : SupportTest.nodes(tv)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                // The AnnotatedString carries no span or paragraph styles; only its text reaches
                // the field.
                node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString("AB12-CD34", List.of(), List.of()));
            }
        }
        click(tv, "Activate");
        // The local server refuses the code, and the screen shows the refusal text.
        await(() -> texts(tv).contains("This serial code does not exist."));
        // A refusal must not grant premium; the key reads false when it was never written.
        assertFalse(prefs().getBoolean("is_premium", false));
        // OK closes the error dialog; the await proves the text left the tree.
        click(tv, "OK");
        await(() -> !texts(tv).contains("This serial code does not exist."));
    }

    /** The refused serial reset keeps the licence and shows the reset error. */
    @Test
    public void refusedResetKeepsTheSerial() throws Exception {
        // Starts as premium, because the Reset serial code entry is reached only from the blocking
        // screen's Settings.
        prefs().edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        TVMainActivity tv = start();
        await(() -> texts(tv).contains("Ad blocking"));
        click(tv, "Settings");
        click(tv, "Reset serial code");
        await(() -> texts(tv).contains("Reset the serial code?"));
        // Confirming sends the reset request, which the local server refuses.
        click(tv, "Reset");
        await(() -> texts(tv).contains("The serial code could not be reset."));
        // The licence flag written above survives the refused reset.
        assertTrue(prefs().getBoolean("is_premium", false));
    }

    /** The apps tab bypasses the clicked app; the settings rail opens each pane and goes back home. */
    @Test
    public void appsAndSettings() throws Exception {
        prefs().edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        // A package installed in the shadow package manager with a label, so the Apps tab lists it
        // as "Example TV".
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.tv";
        info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Example TV";
        // The package must exist before start(), because the list is read when the screen is
        // built.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);
        TVMainActivity tv = start();
        await(() -> texts(tv).contains("Blocked today"));
        click(tv, "Apps");
        await(() -> texts(tv).contains("Example TV"));
        click(tv, "Example TV");
        // The bypass is written off the main thread, so the test polls the database until source
        // id 3 holds the package.
        await(() -> "com.example.tv".equals(DaoManager.instance.fetchSourceData(3)));
        click(tv, "Settings");
        await(() -> texts(tv).contains("Terms of Use"));
        click(tv, "Version");
        // Shows the version that the Version pane displays for this build.
        await(() -> texts(tv).contains("Current version 1.11.12"));
        click(tv, "Support");
        await(() -> texts(tv).contains("FAQ"));
        // Written before the Serial code pane opens, so the pane reads this value when it is
        // shown.
        prefs().edit().putString("serial_code", "AB12-CD34").commit();
        click(tv, "Serial code");
        await(() -> texts(tv).contains("AB12-CD34"));
        // Back leaves the settings rail and returns home; "Blocked today" is the home screen's
        // marker.
        click(tv, "Back");
        await(() -> texts(tv).contains("Blocked today"));
    }

    /** Starts the TV screen; its Remote Config fetch offers the newer build once, and OK closes the offer. */
    static TVMainActivity start() throws InterruptedException {
        // setup() runs the activity through create, start and resume, so the Compose tree exists
        // when the await starts polling.
        TVMainActivity tv = Robolectric.buildActivity(TVMainActivity.class).setup().get();
        // The offer appears at every launch, so every test must close it before it can reach the
        // screen.
        await(() -> texts(tv).contains(UPDATE));
        click(tv, "OK");
        await(() -> !texts(tv).contains(UPDATE));
        return tv;
    }

    static SemanticsNode toggle(TVMainActivity tv) {
        // Takes the first toggleable node; the blocking switch must stay first in the tree for
        // index 0 to find it.
        return SupportTest.toggles(tv).get(0);
    }

    /** Clicks the blocking item (its label tells the state). */
    static void flip(TVMainActivity tv) {
        // The item's label changes with the state, so the text to click is chosen from what is
        // shown now.
        click(tv, texts(tv).contains("Blocking is on") ? "Blocking is on" : "Blocking is off");
    }
}
