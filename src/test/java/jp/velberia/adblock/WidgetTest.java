/*
 * Checks the four home-screen widget providers through Robolectric's widget manager: each widget
 * is created with its layout, its switch is clicked, and the intent that results is examined.
 * Clicking runs the widget's pending intent, so taps while stopped start BlockService and taps
 * while blocking send stop_vpn. The shared VpnManager status and the pagerData counter, announced
 * by the package-scoped packet broadcast, decide what every widget shows.
 * ShadowVpnService.setPrepareResult chooses whether consent is already given: null starts the
 * service, and any intent sends the tap to MainActivity.
 */
package jp.velberia.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.receiver.VpnManager;
import jp.velberia.adblock.ui.main.MainActivity;
import jp.velberia.adblock.vpn.BlockService;
import jp.velberia.adblock.widget.BigControlWidget;
import jp.velberia.adblock.widget.ControlWidget;
import jp.velberia.adblock.widget.LargeWidget;
import jp.velberia.adblock.widget.SmallControlWidget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Job 11: the four home-screen widgets show the status and counters and toggle blocking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.Widgets.class)
public class WidgetTest {
    /** The host's widget manager lacks the update by provider that the widgets' broadcasts use; the system
     *  service updates every widget of the provider. */
    @Implements(AppWidgetManager.class)
    public static class Widgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Updates every widget of the provider, so all instances of one provider share the
            // same views.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Application app = ApplicationProvider.getApplicationContext();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    View view(int id) {
        // The shadow keeps the inflated view of each widget id, and that view is what the asserts
        // read.
        return shadowOf(widgets).getViewFor(id);
    }

    String text(int id, int viewId) {
        return ((TextView) view(id).findViewById(viewId)).getText().toString();
    }

    Intent tap(int id) {
        // Clicking fires the switch's pending intent; the next started service is what the tap
        // sent, and it is null if the tap opened an activity instead.
        view(id).findViewById(R.id.vpn_switch).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @After
    public void settle() throws Exception {
        TestServer.settle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fourWidgetsShowStatusAndToggleBlocking() {
        // While consent is given, a tap on a stopped widget starts BlockService directly.
        ShadowVpnService.setPrepareResult(null); // VPN consent given
        // Providers and layouts are matched by index, so both arrays must stay in the same order.
        Class<? extends AppWidgetProvider>[] providers = new Class[] {ControlWidget.class, SmallControlWidget.class, BigControlWidget.class, LargeWidget.class};
        int[] layouts = {R.layout.widget, R.layout.widget_small, R.layout.widget_big, R.layout.widget_large};
        int[] ids = new int[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = shadowOf(widgets).createWidget(providers[i], layouts[i]);
            // Each widget is tapped right after it is created, so every provider's start intent is
            // checked on its own.
            Intent start = tap(ids[i]);
            assertEquals(BlockService.class.getName(), start.getComponent().getClassName());
            assertTrue(start.getBooleanExtra("from_widget", false) && start.getBooleanExtra("block_ad", false));
            assertFalse(start.getBooleanExtra("stop_vpn", false));
        }
        // The layouts use different view ids for the status: the regular widget uses vpn_status
        // and the big one uses status_text.
        assertEquals("Stopped", text(ids[0], R.id.vpn_status));
        assertEquals("Stopped", text(ids[2], R.id.status_text));

        // The status goes through 1 before reaching 3, then the counter and the packet broadcast
        // refresh every widget.
        VpnManager.instance.setStatus(1);
        VpnManager.instance.setStatus(3);
        MainApplication.instance.pagerData.count = 42;
        app.sendBroadcast(new Intent("jp.velberia.adblock.vpn.packet").setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so views change only after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blocking", text(ids[0], R.id.vpn_status));
        assertEquals("Blocking", text(ids[2], R.id.status_text));
        assertTrue(text(ids[2], R.id.detail_text), text(ids[2], R.id.detail_text).contains("42"));
        // Shows how the large widget formats the counter: "42 times".
        assertEquals("42 times", text(ids[3], R.id.count));
        for (int id : ids) {
            // While blocking, every widget's tap sends a stop marked as coming from a widget.
            Intent stop = tap(id);
            assertTrue(stop.getBooleanExtra("stop_vpn", false) && stop.getBooleanExtra("from_widget", false));
        }
        // The small widget's stop intent, run by a real service, shows the widget_off toast.
        Robolectric.buildService(BlockService.class, tap(ids[1])).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.widget_off), ShadowToast.getTextOfLatestToast());

        // A non-null prepare result means consent is still needed.
        ShadowVpnService.setPrepareResult(new Intent()); // no consent yet: the widget opens the main screen
        VpnManager.instance.setStatus(0);
        // Status 0 and an idle redraw the widgets as stopped, so the tap below takes the start
        // path.
        shadowOf(Looper.getMainLooper()).idle();
        view(ids[0]).findViewById(R.id.vpn_switch).performClick();
        // The tap opens MainActivity with start_vpn instead of starting the service.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("start_vpn", false));
    }
}
