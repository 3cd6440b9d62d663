/*
 * Robolectric tests drive the main screen in both forms: the View-based MainActivity under the
 * default flavour 1, and the Compose ElroRixMainActivity once AppConfig.flavor is set to 3. Before
 * each test the premium and policy flags are committed to the "block_sp" preferences and VPN
 * consent is granted, so a switch click can send its Intent to BlockService at once. Each test
 * then checks that Intent and the screen's reaction as VpnManager's status changes. The Compose
 * test finds its switches by walking the semantics tree for toggleable nodes and clicks them
 * through their OnClick action. After each test the server is settled and the static flavour is
 * set back to 1.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.VpnManager;
import config.AppConfig;
import java.util.ArrayList;
import java.util.List;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.data.HistoryActivity;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.vpn.model.PacketData;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/** Job 6: the main screen, as View screen (flavour 1) and Compose screen (flavour 3). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Starts the shared TestServer once for the class; its await helper is used to poll for
     * asynchronous results.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void premium() {
        // commit() writes synchronously, so the activities built later in the test already read
        // both flags as true.
        app.getSharedPreferences("block_sp", 0).edit().putBoolean("is_premium", true).putBoolean("allow_policy", true).commit();
        // With a null prepare result, VpnService.prepare reports that no consent dialog is needed,
        // so a switch click can start BlockService directly.
        ShadowVpnService.setPrepareResult(null); // VPN consent given
    }

    @After
    public void resetFlavour() throws Exception {
        // Pending server work is settled first, then AppConfig.flavor is restored; the field is
        // static, so a flavour left at 3 would carry into the next test.
        TestServer.settle();
        AppConfig.flavor = 1;
    }

    /**
     * Moves VpnManager's status to 1 and then 3, which the tests treat as the running state (the
     * View screen then shows "Blocking"). It then idles the main looper so the UI updates posted
     * by the status change have run before the assertions.
     */
    static void running() {
        VpnManager.instance.setStatus(1);
        VpnManager.instance.setStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The switch starts ad blocking and, once running, stops it; today's counter shows the blocked packets;
     *  the drawer opens the history. */
    @Test
    public void switchCountersAndDrawer() throws Exception {
        // One packet record stamped with the current time, so today's counter has exactly one
        // blocked entry to show.
        DaoManager.instance.storePacketData(new PacketData(2048, 300, System.currentTimeMillis(), "ads.example.com"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView status = main.findViewById(R.id.status_text);
        assertEquals("Stopped", status.getText().toString());
        // The counter loads in the background, so the test polls until it reads "1" before making
        // the strict assertion.
        await(() -> "1".contentEquals(((TextView) main.findViewById(R.id.block_count)).getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.block_count)).getText().toString());

        // The first click, while stopped, starts BlockService with ad blocking on and phishing
        // off.
        main.findViewById(R.id.vpn_switch).performClick();
        // getNextStartedService removes the intent it returns, so the later call after the second
        // click sees only the stop request.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BlockService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("block_ad", false));
        assertFalse(start.getBooleanExtra("block_fishing", true));
        // The switch shows checked only after the status reaches the running state, not just after
        // the click.
        running();
        assertEquals("Blocking", status.getText().toString());
        assertTrue(main.blockSwitch.isChecked());
        // A second click while running sends an intent carrying stop_vpn rather than a new start.
        main.findViewById(R.id.vpn_switch).performClick();
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("stop_vpn", false));

        // The menu item is triggered directly, without opening the drawer; it must start
        // HistoryActivity.
        main.navigationView.getMenu().performIdentifierAction(R.id.history, 0);
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first, parent before children, it collects every node that carries a toggleable state.
     * Callers rely on this tree order to take index 0 as the ad switch and index 1 as the phishing
     * switch.
     */
    static void toggles(SemanticsNode node, List<SemanticsNode> found) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) found.add(node);
        for (SemanticsNode child : node.getChildren()) toggles(child, found);
    }

    /** The ad and phishing switches, in screen order. */
    static List<SemanticsNode> switches(ElroRixMainActivity main) {
        // Idling first lets pending composition finish before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        // From the content view only first children are followed, down to Compose's root view,
        // whose semantics owner holds the tree.
        View view = main.findViewById(android.R.id.content);
        while (!(view instanceof ViewRootForTest)) view = ((android.view.ViewGroup) view).getChildAt(0);
        List<SemanticsNode> found = new ArrayList<>();
        // The unmerged tree keeps each switch as its own node instead of folding it into a
        // clickable parent.
        toggles(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        return found;
    }

    /**
     * Runs the node's OnClick lambda directly, then idles the looper so the recomposed state is
     * visible to the next query.
     */
    static void click(SemanticsNode node) {
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only ToggleableState.On counts as on; both Off and Indeterminate give false.
     */
    static boolean on(SemanticsNode node) {
        return node.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On;
    }

    /** Flavour 3: the ad switch starts the VPN; while it runs the phishing switch adds the phishing list and the
     *  ad switch then drops only the ad list. */
    @Test
    public void flavourThreeSwitchesStartAndNarrowTheVpn() {
        AppConfig.flavor = 3;
        ElroRixMainActivity main = Robolectric.buildActivity(ElroRixMainActivity.class).setup().get();
        // switches(main) is queried afresh before every click and check, never reused from an
        // earlier call.
        click(switches(main).get(0));
        Intent start = shadowOf(app).getNextStartedService();
        assertTrue(start.getBooleanExtra("block_ad", false));
        assertFalse(start.getBooleanExtra("block_fishing", true));

        running();
        assertTrue(on(switches(main).get(0)));
        assertFalse(on(switches(main).get(1)));
        // While running, the phishing switch turns on VpnManager.useHostMap instead of sending a
        // new start intent.
        click(switches(main).get(1));
        assertTrue(VpnManager.instance.useHostMap);
        // Turning the ad switch off then clears useSuffixList, while the phishing switch stays on.
        click(switches(main).get(0));
        assertFalse(VpnManager.instance.useSuffixList);
        assertFalse(on(switches(main).get(0)));
        assertTrue(on(switches(main).get(1)));
    }
}
