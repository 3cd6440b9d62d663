/*
 * Shows one statistic (count, saved traffic or saved time, chosen by the intent's "type" extra) as
 * a filled line chart over a selectable period. onCreate reads the extras, sets the toolbar title,
 * period label and click listeners, then starts PacketDataLoader on the application executor
 * behind a progress dialog. updateChart rebuilds the chart: it writes bucket boundaries for the
 * period into timestamps, sums the packets list into one entry per bucket, shows the total in
 * titleText and attaches the data set. type and period are shared state read by updateChart and
 * formatValue.
 */
package jp.velberia.adblock.ui.data;

import chart.ChartBase;
import chart.MeasureContext;

import axis.ChartXAxis;
import axis.ChartYAxis;

import chartdata.ChartEntry;
import chartdata.LineChartData;
import chartdata.ViewNode;

import app.resources.ColorResIds;
import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import chartutil.ChartUtils;

import dialogs.DialogUtils;

import app.settings.helper.BlockSettingsHelper;

import androidx.core.content.ContextCompat;

import history.PacketClickListener;
import history.PacketDataLoader;
import history.PacketFillFormatter;
import history.PacketValueFormatter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.velberia.adblock.MainApplication;
import jp.velberia.adblock.ui.base.BaseActivity;
import jp.velberia.adblock.vpn.model.PacketData;
import jp.velberia.adblock.vpn.model.PagerData;

public class PacketDataActivity extends BaseActivity {

    public static final int UNSET = 0;

    /**
     * Selects the statistic: 0 count, 1 saved traffic, 2 saved time; any other value leaves
     * titleText unset, makes formatValue return an empty string and keeps every bucket's increment
     * at zero.
     */
    public int type;
    /**
     * Index into periodLabels and into the bucket cases of updateChart, 0 to 5; a value outside
     * that range makes the label lookup in onCreate throw ArrayIndexOutOfBoundsException.
     */
    public int period;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public LinearLayout graphLayout;
    public MeasureContext chart;
    public TextView titleText;
    public TextView selectText;
    /**
     * Records read by updateChart, which needs this non-null; the bucket loop assumes ascending
     * timestamp order, and period 5 treats the first element as the earliest record.
     */
    public List packets;
    public String[] periodLabels;

    /**
     * Bucket boundaries from the last updateChart call: n+1 ascending millisecond values delimit n
     * chart entries, bucket i covering timestamps[i] inclusive to timestamps[i+1] exclusive. It is
     * cleared on each call, so repeated calls never append to old bounds.
     */
    public final ArrayList timestamps = new ArrayList<>();

    /**
     * Turns a chart value back into display text by loading it into the PagerData field matching
     * type and using that class's formatter; the cast truncates toward zero, so 2.9 is shown as 2.
     */
    public static String formatValue(PacketDataActivity packetDataActivity, float value) {
        PagerData packetData = new PagerData();
        int type = packetDataActivity.type;

        String formattedValue = "";

        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    packetData.savedTime = (long) value;
                    formattedValue = packetData.getSavedTimeString(packetDataActivity);
                }
            } else {
                packetData.savedTraffic = (long) value;
                formattedValue = packetData.getSavedTrafficString(packetDataActivity);
            }
        } else {
            packetData.count = (int) value;
            formattedValue = packetDataActivity.getString(StringResourceIds.unit_count_extend, packetData.getCountString());
        }

        return formattedValue;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_packet_data);


        int titleRes = 0;
        // Missing extras fall back to type 0 and period 1.
        this.type = getIntent().getIntExtra("type", 0);
        this.period = getIntent().getIntExtra("period", 1);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int type = this.type;
            if (type == 0) {
                titleRes = StringResourceIds.history_title_count;
            } else if (type == 1) {
                titleRes = StringResourceIds.history_title_traffic;
            } else if (type == 2) {
                titleRes = StringResourceIds.history_title_time;
            }
            actionBar.setTitle(titleRes);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new PacketClickListener(this, 0));
        }
        // The array order follows period indices 0 to 5, not the numbering in the resource names.
        this.periodLabels = new String[]{
                getString(StringResourceIds.history_select_2),
                getString(StringResourceIds.history_select_1),
                getString(StringResourceIds.history_select_3),
                getString(StringResourceIds.history_select_4),
                getString(StringResourceIds.history_select_5),
                getString(StringResourceIds.history_select_6)
        };
        this.graphLayout = findViewById(ViewIds.graph_layout);
        this.titleText = findViewById(ViewIds.title_text);
        TextView textView = findViewById(ViewIds.select_text);
        this.selectText = textView;
        textView.setText(this.periodLabels[this.period]);
        this.selectText.setOnClickListener(new PacketClickListener(this, 1));

        // updateChart is not called here; onCreate only starts PacketDataLoader with the progress
        // dialog and returns.
        ProgressDialog pDailog = DialogUtils.showProgressDialog(this);
        MainApplication.instance.executor.execute(new PacketDataLoader(this, pDailog, 0));
    }

    /**
     * Removes any previous chart view and adds a fresh one, so settings and data from an earlier
     * period never carry over; because it changes the view tree it has to run on the UI thread.
     */
    public final void updateChart() {
        if (this.chart != null) {
            this.graphLayout.removeView(this.chart);
        }
        this.chart = new MeasureContext(this);
        this.graphLayout.addView(this.chart);
        ViewGroup.LayoutParams layoutParams = this.chart.getLayoutParams();
        // -1 is MATCH_PARENT, so the chart fills graphLayout in both directions.
        layoutParams.height = -1;
        layoutParams.width = -1;
        this.chart.setLayoutParams(layoutParams);
        ChartBase barChart = this.chart;
        boolean darkTheme = true;
        barChart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(false);
        this.chart.setDrawGridBackground(false);
        this.chart.getDescription().enabled = false;
        this.chart.getLegend().enabled = false;
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.getXAxis().drawGridLines = false;
        ChartXAxis xAxis = this.chart.getXAxis();
        xAxis.yOffset = ChartUtils.dpToPx(1.5f);
        this.chart.getXAxis().labelPosition = 2;
        this.chart.getXAxis().granularityEnabled = true;
        ChartXAxis xAxis2 = this.chart.getXAxis();
        xAxis2.granularity = 1.0f;
        xAxis2.granularityEnabled = true;
        ChartXAxis xAxis3 = this.chart.getXAxis();
        // Theme 0 gives dark axis text (black_1); any other theme value gives white.
        if (BlockSettingsHelper.getTheme(this) == 0) {
            darkTheme = false;
        }
        xAxis3.textColor = getColor(darkTheme ? ColorResIds.white : ColorResIds.black_1);
        ChartYAxis rightAxis = this.chart.getAxisRight();
        // Pinning the minimum at 0 keeps empty buckets on the baseline; axisRange is recomputed
        // here so it matches the minimum just assigned.
        rightAxis.customAxisMin = true;
        rightAxis.axisMinimum = 0.0f;
        rightAxis.axisRange = Math.abs(rightAxis.axisMaximum - rightAxis.axisMinimum);
        rightAxis.drawGridLines = false;
        rightAxis.drawAxisLine = false;
        rightAxis.labelCount = 5;
        rightAxis.textColor = getColor(BlockSettingsHelper.getTheme(this) != 0 ? ColorResIds.white : ColorResIds.black_1);
        this.chart.getAxisLeft().enabled = false;
        ArrayList entries = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // Calendar fields 14, 13, 12 and 11 are MILLISECOND, SECOND, MINUTE and HOUR_OF_DAY, so
        // this truncates the current time to local midnight today; later steps use 5 (DATE) and 2
        // (MONTH).
        instance.set(14, 0);
        instance.set(13, 0);
        instance.set(12, 0);
        instance.set(11, 0);
        // Bucket boundaries for the selected period
        ArrayList bounds = this.timestamps;
        bounds.clear();
        int period = this.period;
        // Period 0: hourly buckets from today's midnight; the loop stops at the first hour not
        // before now and adds it as the closing bound. At 10:30 that gives bounds 00:00 to 11:00,
        // twelve values and eleven buckets.
        if (period == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            while (instance.getTimeInMillis() < currentTimeMillis) {
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                instance.add(11, 1);
            }
            bounds.add(Long.valueOf(instance.getTimeInMillis()));
        } else if (period == 1) {
            instance.add(5, -1);
            for (int i = 0; i != 25; i++) {
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                instance.add(11, 1);
            }
        } else if (period == 2) {
            instance.add(5, -6);
            for (int i = 0; i != 7; i++) {
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                instance.add(5, 1);
            }
            bounds.add(Long.valueOf(System.currentTimeMillis()));
        } else if (period == 3) {
            instance.add(5, -29);
            for (int i = 0; i != 30; i++) {
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                instance.add(5, 1);
            }
            bounds.add(Long.valueOf(System.currentTimeMillis()));
        } else if (period == 4) {
            instance.set(5, 1);
            instance.add(2, -1);
            int month = instance.get(2);
            while (month == instance.get(2)) {
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                instance.add(5, 1);
            }
            bounds.add(Long.valueOf(instance.getTimeInMillis()));
        } else if (period == 5) {
            if (this.packets.size() != 0) {
                instance.setTimeInMillis(((PacketData) this.packets.get(0)).getTimestamp());
                instance.set(14, 0);
                instance.set(13, 0);
                instance.set(12, 0);
                instance.set(11, 0);
                long currentTimeMillis = System.currentTimeMillis();
                while (instance.getTimeInMillis() < currentTimeMillis) {
                    bounds.add(Long.valueOf(instance.getTimeInMillis()));
                    instance.add(5, 1);
                }
                bounds.add(Long.valueOf(instance.getTimeInMillis()));
                // Fewer than 30 bounds means under 29 days of history, so a fixed window replaces
                // it: instance sits at the closing midnight, moves back 30 days, and each pass
                // steps forward a day before adding. With a first packet three days ago the five
                // bounds become thirty, from 29 days before that midnight up to it.
                if (bounds.size() < 30) {
                    bounds.clear();
                    instance.add(5, -30);
                    for (int i = 0; i != 30; i++) {
                        instance.add(5, 1);
                        bounds.add(Long.valueOf(instance.getTimeInMillis()));
                    }
                }
            } else {
                instance.add(5, -29);
                for (int i = 0; i != 30; i++) {
                    bounds.add(Long.valueOf(instance.getTimeInMillis()));
                    instance.add(5, 1);
                }
                bounds.add(Long.valueOf(System.currentTimeMillis()));
            }
        }
        // One entry per bucket, created with its bucket index, so n bounds give n-1 entries and a
        // single bound gives none.
        for (int i = 0; i != bounds.size() - 1; i++) {
            ChartEntry entry = new ChartEntry(i);
            entries.add(entry);
        }
        // Sum the packets into the bucket their timestamp falls in
        float increment = 0.0f;
        int boundIndex = 0;
        PagerData packetData = new PagerData();
        int packetIndex = 0;
        // Two-pointer walk over sorted bounds and packets: a packet past the current bucket
        // advances the bucket, a packet before it is skipped, and a packet inside is added and
        // consumed. It stops when either list runs out, so packets after the last bound are
        // ignored. With bounds 0, 10, 20 and timestamps 5, 12, 25, 5 lands in bucket 0, 12 in
        // bucket 1, and 25 ends the walk.
        while (boundIndex < bounds.size() - 1 && packetIndex < this.packets.size()) {
            PacketData packet = (PacketData) this.packets.get(packetIndex);
            if (packet.getTimestamp() < ((Long) bounds.get(boundIndex)).longValue() || packet.getTimestamp() >= ((Long) bounds.get(boundIndex + 1)).longValue()) {
                if (packet.getTimestamp() >= ((Long) bounds.get(boundIndex + 1)).longValue()) {
                    boundIndex++;
                } else {
                    packetIndex++;
                }
            } else {
                ChartEntry entry2 = (ChartEntry) entries.get(boundIndex);
                float current = entry2.value;
                int type = this.type;
                // The increment is 1 for count, otherwise the packet's saved traffic or saved time
                // as a float; packetData keeps the matching running total in its own integer field
                // for the title.
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            increment = packet.getSavedTime();
                            long savedTime = packetData.savedTime;
                            packetData.savedTime = packet.getSavedTime() + savedTime;
                        }
                    } else {
                        increment = packet.getSavedTraffic();
                        long savedTraffic = packetData.savedTraffic;
                        packetData.savedTraffic = packet.getSavedTraffic() + savedTraffic;
                    }
                } else {
                    increment = 1.0f;
                    packetData.count++;
                }
                entry2.value = current + increment;
                packetIndex++;
            }
        }
        entries.size();
        // The title shows the total of only the packets that fell inside some bucket, not of the
        // whole list.
        int type = this.type;
        if (type == 0) {
            this.titleText.setText(getString(StringResourceIds.unit_count_extend, packetData.getCountString()));
        } else if (type == 1) {
            this.titleText.setText(packetData.getSavedTrafficString(this));
        } else if (type == 2) {
            this.titleText.setText(packetData.getSavedTimeString(this));
        }
        // Formatter modes 0, 1 and 2 serve the x axis, the right axis and the data set values
        // respectively.
        this.chart.getXAxis().valueFormatter = new PacketValueFormatter(this, 0);
        this.chart.getAxisRight().valueFormatter = new PacketValueFormatter(this, 1);
        // A new single data set is built when the chart has no data or an empty data set list;
        // otherwise the entries of data set 0 are swapped and both the data and the chart are
        // notified so they recompute.
        if (this.chart.getData() == null || (((LineChartData) this.chart.getData()).dataSets == null ? 0 : ((LineChartData) this.chart.getData()).dataSets.size()) <= 0) {
            ViewNode lineDataSet = new ViewNode("PacketDataActivity", entries);
            lineDataSet.highlightEnabled = false;
            lineDataSet.drawFilled = true;
            lineDataSet.drawCircles = false;
            lineDataSet.lineWidth = ChartUtils.dpToPx(1.5f);
            lineDataSet.circleRadius = ChartUtils.dpToPx(3.0f);
            int color = getColor(ColorResIds.primary);
            // Each colour list is created if absent and then cleared, so the line and its circles
            // end up with exactly one colour, primary.
            if (lineDataSet.circleColors == null) {
                lineDataSet.circleColors = new ArrayList<>();
            }
            lineDataSet.circleColors.clear();
            lineDataSet.circleColors.add(Integer.valueOf(color));
            int color2 = getColor(ColorResIds.primary);
            if (lineDataSet.colors == null) {
                lineDataSet.colors = new ArrayList<>();
            }
            lineDataSet.colors.clear();
            lineDataSet.colors.add(Integer.valueOf(color2));
            int color3 = getColor(BlockSettingsHelper.getTheme(this) == 0 ? ColorResIds.black_1 : ColorResIds.white);
            // This list is cleared without a null check, so it must already exist on a newly built
            // data set.
            ArrayList textColors = lineDataSet.valueTextColors;
            textColors.clear();
            textColors.add(Integer.valueOf(color3));
            lineDataSet.drawValues = false;
            lineDataSet.fillFormatter = new PacketFillFormatter(this);
            lineDataSet.fillDrawable = ContextCompat.getDrawable(this, DrawableResIds.fade_primary);
            lineDataSet.valueFormatter = new PacketValueFormatter(this, 2);
            LineChartData lineData = new LineChartData(lineDataSet);
            lineData.prepare();
            this.chart.setData(lineData);
        } else {
            ViewNode lineDataSet2 = (ViewNode) ((LineChartData) this.chart.getData()).getDataSetByIndex(0);
            lineDataSet2.entries = entries;
            lineDataSet2.recalculate();
            ((LineChartData) this.chart.getData()).notifyDataChanged();
            this.chart.notifyDataSetChanged();
        }
        // Caps the visible x range at 7; with scaling disabled and dragging enabled, periods with
        // more buckets are reached by dragging, and the last two calls redraw with that viewport.
        this.chart.setVisibleXRangeMaximum(7.0f);
        this.chart.refreshViewport();
        this.chart.invalidate();
    }

}
