/*
 * Robolectric tests of the blocked-packet history, its host list and its charts, for flavour 1 and
 * flavour 3. packets() writes two packets with the current time into the table that
 * AppConfig.flavor selects. Each test then builds a history, list or chart activity over them,
 * waits with TestServer.await for the data to show, and reads the text on screen and the intents
 * the screens start. Both packets fall in today, so today's totals are 2 packets, 3,000 bytes and
 * 12 s, and yesterday's totals are zero; the period switches check for those zeros.
 */
package jp.velberia.adblock;

import static jp.velberia.adblock.TestServer.await;
import static jp.velberia.adblock.SettingsTest.click;
import static jp.velberia.adblock.SettingsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import config.AppConfig;
import jp.velberia.adblock.db.DaoManager;
import jp.velberia.adblock.ui.data.HistoryActivity;
import jp.velberia.adblock.ui.data.PacketDataActivity;
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity;
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity;
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity;
import jp.velberia.adblock.vpn.model.ElroRixPacket;
import jp.velberia.adblock.vpn.model.PacketData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 19-20: the blocked-packet history by period, the list of blocked hosts and the charts. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @After
    public void reset() throws Exception {
        // Restores flavour 1 after every test, because the flavour 3 tests set the static
        // AppConfig.flavor, and later tests and packets() read it.
        TestServer.settle();
        AppConfig.flavor = 1;
    }

    /** Two blocked packets now (3,000 bytes and 12 s saved), in the table of the flavour. */
    static void packets() {
        // Both packets share one timestamp, so they always land in the same period.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 2; i++) {
            String host = i == 1 ? "ads.example.com" : "tracker.example.net";
            // Flavour 3 keeps its packets in a table of its own, so callers must set
            // AppConfig.flavor first. i=1 gives 1000 and 4000 and i=2 gives 2000 and 8000, which
            // total 3000 and 12000.
            if (AppConfig.flavor == 3) DaoManager.instance.storeElroRixPacketData(new ElroRixPacket(1000 * i, 4000 * i, now, host));
            else DaoManager.instance.storePacketData(new PacketData(1000 * i, 4000 * i, now, host));
        }
    }

    static String text(View page, int id) {
        // Throws ClassCastException if id names a view that is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Job 19: the history's first page (today) shows the blocked count, saved data and saved time, and its data
     *  row opens the chart of that value for today. */
    @Test
    public void historyShowsTodaysTotals() throws Exception {
        packets();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The pages are filled in after setup, so the test waits for the adapter to hold them
        // before it reads the first page.
        await(() -> history.pagerAdapter.pages != null);
        // ViewPager2 draws its pages with an inner RecyclerView as its first child, and position 0
        // of that RecyclerView is the today page.
        RecyclerView pages = (RecyclerView) ((ViewPager2) history.findViewById(R.id.data_pager)).getChildAt(0);
        View today = pages.getLayoutManager().findViewByPosition(0);
        assertEquals("2", text(today, R.id.block_count));
        assertEquals("2 KB", text(today, R.id.saved_traffic));
        assertEquals("12 s", text(today, R.id.saved_time));
        today.findViewById(R.id.traffic_layout).performClick();
        Intent chart = shadowOf(history).getNextStartedActivity();
        assertEquals(PacketDataActivity.class.getName(), chart.getComponent().getClassName());
        // Type 1 is the saved-traffic value and period 0 is today. The flavour 3 test and
        // chartsTotalThePeriod use the same codes.
        assertEquals(1, chart.getIntExtra("type", -1));
        assertEquals(0, chart.getIntExtra("period", -1));
    }

    /** Job 19, flavour 3: each period tab shows its own totals, each card opens the chart of the value it shows,
     *  and the latest row lists the blocked hosts. */
    @Test
    public void flavourThreeHistoryTabsCardsAndHosts() throws Exception {
        AppConfig.flavor = 3;
        packets();
        ElroRixHistoryActivity history = Robolectric.buildActivity(ElroRixHistoryActivity.class).setup().get();
        await(() -> texts(history).contains("2 KB"));
        click(history, "Yesterday");
        // Yesterday holds no packets, so waiting for 0 B confirms that the tab switched.
        await(() -> texts(history).contains("0 B"));
        assertTrue(texts(history), texts(history).contains("0 s"));
        click(history, "0 B");
        // getNextStartedActivity removes the intent it returns, so each card click is checked
        // against its own intent.
        assertEquals(1, shadowOf(history).getNextStartedActivity().getIntExtra("type", -1));
        click(history, "0 s");
        Intent time = shadowOf(history).getNextStartedActivity();
        assertEquals(2, time.getIntExtra("type", -1));
        assertEquals(1, time.getIntExtra("period", -1));
        click(history, "Latest");
        // The list is built from the intent that the Latest row started, so it gets whatever
        // extras that row set.
        ElroRixHistoryListActivity list = Robolectric.buildActivity(ElroRixHistoryListActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        await(() -> texts(list).contains("tracker.example.net"));
        assertTrue(texts(list), texts(list).contains("ads.example.com"));
    }

    /** Job 20: the chart screen totals the packets of its period and value, and redraws for another period. */
    @Test
    public void chartsTotalThePeriod() throws Exception {
        packets();
        PacketDataActivity chart = Robolectric.buildActivity(PacketDataActivity.class,
                new Intent().putExtra("type", 0).putExtra("period", 0)).setup().get();
        await(() -> chart.chart != null);
        assertEquals("2 times", chart.titleText.getText().toString());
        // Position 1 in the period dialog is Yesterday. The click goes straight to the dialog's
        // list.
        chart.selectText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Yesterday", chart.selectText.getText().toString());
        assertEquals("0 times", chart.titleText.getText().toString());
        // A one-day period is expected to chart 24 entries even when every entry is zero.
        assertEquals(24, chart.chart.getData().getDataSetByIndex(0).entries.size());

        AppConfig.flavor = 3;
        // With flavour 3 set, this call writes the same two packets into the flavour 3 table,
        // which the first call left empty.
        packets();
        ElroRixGraphActivity graph = Robolectric.buildActivity(ElroRixGraphActivity.class,
                new Intent().putExtra("type", 1).putExtra("period", 0)).setup().get();
        await(() -> texts(graph).contains("2 KB"));
        // Clicking the current period label and then Yesterday switches the graph, and waiting for
        // 0 B confirms that it redrew.
        click(graph, "Today");
        click(graph, "Yesterday");
        await(() -> texts(graph).contains("0 B"));
    }
}
