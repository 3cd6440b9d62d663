/*
 * Shows a chart of packet statistics over a chosen period, with a total above it. onCreate reads
 * the metric type and the period from the intent, sets the Compose content, raises dialogVisible
 * and hands loading to GraphLoadTask on the application executor. refreshChart builds a new chart
 * inside container, splits the period into time buckets held in timestamps, and sums packets into
 * one entry per bucket according to type, writing the total into valueText. Content lays out that
 * total, a period button, the hosted chart view and an optional bottom sheet. formatValue formats
 * single chart values with the same per-type rules.
 */
package jp.velberia.adblock.ui_elrorix.data

import G.V
import G.t_2
import G.v_2
import K3.d_2
import M3.*
import L0.B_2
import L0.i_2
import X.P2_2
import X.j2_2
import X.q1_2
import X.x3
import app.shared.T_2
import app.shared.Y_2
import app.shared.b_2
import app.shared.d0_2
import app.shared.g0_2
import app.shared.k
import app.shared.k0_2
import app.shared.o_2
import app.shared.p0_2
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.FillElement
import app.elrorix.ui.CaseDispatcher as FactoryLambda
import app.elrorix.ui.ActivityContentLambda as RecomposeLambda
import compose.NodeUpdater
import app.elrorix.graph.GraphAxisFormatter
import app.elrorix.graph.GraphControlLambda
import graph.GraphScreenContent
import app.elrorix.graph.GraphControlLambda as PeriodButtonContent
import app.adblock.util.DialogKt
import app.adblock.util.x_2
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.vpn.model.ElroRixPacket
import jp.velberia.adblock.vpn.model.PagerData
import kotlin.coroutines.j_2
import m0.c_2
import m0.h_2
import m0.r
import app.resources.ColorResIds
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import graph.GraphLoadTask
import app.elrorix.actions.TabSheetContent as SheetContentLambda
import app.elrorix.actions.ToggleStateAction as StateToggleLambda
import t8.G_2
import theme.AdNonTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ElroRixGraphActivity : ComponentActivity() {
    @JvmField
    var chart: d_2? = null
    @JvmField
    var container: FrameLayout? = null
    /**
     * Any other value leaves every bucket at zero in refreshChart, leaves valueText unchanged, and
     * makes formatValue return an empty string.
     */
    @JvmField
    var type = 0 // 0: count, 1: traffic, 2: time
    /**
     * SimpleDateFormat keeps mutable state, so one instance should not be used from several
     * threads at once.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
    /**
     * Holds six label ids, the same number as the period cases 0 to 5 that refreshChart handles.
     */
    @JvmField
    val historyLabels = arrayOf(
        StringResourceIds.history_select_2,
        StringResourceIds.history_select_1,
        StringResourceIds.history_select_3,
        StringResourceIds.history_select_4,
        StringResourceIds.history_select_5,
        StringResourceIds.history_select_6
    )

    /**
     * refreshChart walks this list once from the front, so packets must be in ascending timestamp
     * order; in period 5 the first element is also taken as the earliest packet.
     */
    @JvmField
    val packets = ArrayList<ElroRixPacket>()
    /**
     * Starts at 1 and is replaced in onCreate by the "period" extra, which also defaults to 1;
     * refreshChart reads it with h() to pick the bucket layout.
     */
    @JvmField
    val period = d0_2(1)
    /**
     * Passed to DialogKt.showDialogIf at the end of Content; onCreate sets it to true just before
     * loading starts.
     */
    @JvmField
    val dialogVisible: g0_2 = b_2.s(false)
    /**
     * Shown at size 30 at the top of Content; refreshChart writes the formatted total here.
     */
    @JvmField
    val valueText: g0_2 = b_2.s("")

    /**
     * Bucket boundaries in epoch milliseconds: n boundaries give n - 1 buckets, and bucket i
     * covers timestamps[i] up to but not including timestamps[i + 1].
     */
    @JvmField
    val timestamps = ArrayList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are read before the content and the load task are created, so the first load
        // already uses the requested type and period.
        type = intent.getIntExtra("type", 0)
        val periodExtra = intent.getIntExtra("period", 1)
        period.j(periodExtra)
        val content = GraphScreenContent(this, 4)
        e.b_2.a(this, i0.c_2(-1264741358, content, true))
        // Set before the task is queued so the dialog is shown for the whole load.
        dialogVisible.value = true
        MainApplication.instance.executor.execute(GraphLoadTask(this))
    }

    /**
     * Expanded composable form: changed carries per-parameter flags from the caller, and dirty
     * adds what this call finds out by comparing the parameters.
     */
    fun Content(paddingValues: V, composer: o_2, changed: Int) {
        composer.V(787854888)
        // Bits 0 to 2 describe paddingValues; when the caller gave no flag, 4 means it differs
        // from the stored value and 2 means it is the same.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.g(paddingValues)) 4 else 2) or changed
        } else {
            changed
        }

        // Skips the body only when neither parameter changed and the composer allows skipping.
        // Example: paddingValues same gives 2 and this same gives 16; 2 or 16 is 18, and masking
        // with 0x13 leaves 18, so the stored output is reused.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.i(this)) 32 else 16) else dirty) and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val sheetState: P2_2 = q1_2.f(composer)
            var scopeSlot = composer.H()
            val empty: T_2 = k.a
            // The slot holds the empty sentinel only on the first composition, so the coroutine
            // scope is made once and then reused.
            if (scopeSlot === empty) {
                scopeSlot = b_2.m(j_2.a, composer)
                composer.e0(scopeSlot)
            }
            val coroutineScope = scopeSlot as G_2

            composer.T(1837204920)
            var stateSlot = composer.H()
            // showSheet is remembered the same way and starts as false, so the sheet is closed at
            // first.
            if (stateSlot === empty) {
                stateSlot = b_2.s(false)
                composer.e0(stateSlot)
            }
            val showSheet = stateSlot as Y_2<Boolean>
            composer.p(false)

            val horizontalAlignment: h_2 = c_2.w
            val modifierCompanion = m0.o_2.a
            val paddedModifier: r = androidx.compose.foundation.layout.b_2.i(modifierCompanion, paddingValues)
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            // The padding is applied first, then the fill-max-size element, then the theme
            // background colour.
            val columnModifier: r = a_2.a(paddedModifier.g(fillMaxSize), AdNonTheme.colors.background, t0.G_2.a)
            val measurePolicy: v_2 = t_2.a(G.k.c, horizontalAlignment, composer, 48)
            val compositeKeyHash = composer.P
            val localMap: k0_2 = composer.m()
            val materialized: r = m0.a_2.d(composer, columnModifier)
            val nodeFactory: B_2 = i_2.b
            composer.X()

            // When inserting, a new layout node is created from nodeFactory; otherwise the
            // existing node is reused.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }

            b_2.w(composer, measurePolicy, i_2.e)
            b_2.w(composer, localMap, i_2.d)
            val setKeyHash: L0.h_2 = i_2.f

            // The key hash is written only on insert or when the stored value differs from the
            // current one.
            if (composer.O || composer.H() != compositeKeyHash) {
                NodeUpdater.setKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }

            b_2.w(composer, materialized, i_2.c)

            val value = valueText.value as String
            val fontSize = x_2.j(30)
            val fontWeight = a1.k.e
            val textColor = AdNonTheme.colors.text
            val zero = 0f
            // Shows valueText with 40 of top padding, font size 30 and the theme text colour.
            x3.b(
                value, androidx.compose.foundation.layout.b_2.m(modifierCompanion, zero, 40f, zero, zero), textColor, fontSize, null, fontWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
            )

            val buttonModifier: r = androidx.compose.foundation.layout.b_2.m(modifierCompanion, zero, 16f, zero, 32f)
            composer.T(-1640503025)
            var openSlot = composer.H()
            if (openSlot === empty) {
                // Created only once, since it captures only the remembered showSheet state; case
                // 10 is the variant that opens the sheet.
                openSlot = StateToggleLambda(10, showSheet)
                composer.e0(openSlot)
            }
            val onOpen = openSlot as () -> Unit
            composer.p(false)
            j2_2.g(
                onOpen, buttonModifier, false, null, null, null, null, null, null,
                i0.d_2.e(-820631744, PeriodButtonContent(this, 0), composer), composer, 805306422, 508
            )

            composer.T(-1640489362)
            val changedThis = composer.i(this)
            var factorySlot = composer.H()
            // Unlike the other remembered lambdas, the factory is rebuilt whenever this activity
            // instance changes, because it captures the activity.
            if (changedThis || factorySlot === empty) {
                factorySlot = FactoryLambda(this, 12)
                composer.e0(factorySlot)
            }
            val factory = factorySlot as (Context) -> FrameLayout
            composer.p(false)

            composer.T(-1640482759)
            var updateSlot = composer.H()
            if (updateSlot === empty) {
                // The update step does nothing, so recomposition never alters the hosted view; the
                // chart changes only through refreshChart.
                updateSlot = { _: FrameLayout -> }
                composer.e0(updateSlot)
            }
            val update = updateSlot as (FrameLayout) -> Unit
            composer.p(false)
            androidx.compose.ui.viewinterop.a_2.a(factory, fillMaxSize, update, composer, 432)
            composer.p(true)

            composer.T(1837249564)
            // The sheet is composed only while showSheet is true; its dismiss lambda (case 11) is
            // remembered once, like the open lambda.
            if (showSheet.value as Boolean) {
                composer.T(1837250357)
                var closeSlot = composer.H()
                if (closeSlot === empty) {
                    closeSlot = StateToggleLambda(11, showSheet)
                    composer.e0(closeSlot)
                }
                val onDismiss = closeSlot as () -> Unit
                composer.p(false)
                q1_2.a(
                    onDismiss, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    i0.d_2.e(1479890480, SheetContentLambda(this, coroutineScope, sheetState, showSheet, 1), composer), composer, 6, 384
                )
            }
            composer.p(false)
            DialogKt.showDialogIf(dialogVisible.value as Boolean, composer, 0)
        }

        // r() gives a scope only when this call read state that can change; registering
        // RecomposeLambda lets that scope call Content again with the same padding and flags.
        val scopeUpdateScope: p0_2? = composer.r()

        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = RecomposeLambda(this, changed, 20, paddingValues)
        }
    }

    fun refreshChart() {
        // Returns without doing anything while container is still null, so timestamps and
        // valueText keep their old values.
        val frameLayout: ViewGroup = container ?: return
        val oldChart = chart

        if (oldChart != null) {
            // The old chart is removed first so only one chart is ever a child of the container.
            frameLayout.removeView(oldChart)
        }

        // A new chart is built on every call, so each setting below is applied again from its
        // defaults.
        val newChart = d_2(this)
        chart = newChart
        container?.addView(newChart)
        val chart = this.chart

        if (chart != null) {
            val lp = chart.getLayoutParams()
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the chart fills the container in both
            // directions.
            lp.height = -1
            lp.width = -1

            chart.setLayoutParams(lp)
            this.chart?.let { barChart ->
                barChart.setTouchEnabled(true)
                barChart.setDragEnabled(true)
                barChart.setScaleEnabled(false)
                barChart.setDrawGridBackground(false)
                barChart.getDescription().a = false
                barChart.getLegend().a = false
                barChart.setDoubleTapToZoomEnabled(false)

                // X axis
                barChart.getXAxis().q = false
                val xAxis = barChart.getXAxis()
                xAxis.j = T3.f_2.c(1.5f)
                barChart.getXAxis().A = 2
                barChart.getXAxis().p = true
                val xAxis2 = barChart.getXAxis()
                xAxis2.o = 1.0f
                xAxis2.p = true
                barChart.getXAxis().e = getColor(if (AdNonTheme.isDark) ColorResIds.white else ColorResIds.black_1)

                // Y axes
                val rightAxis = barChart.getAxisRight()
                rightAxis.v = true
                // The right axis minimum is fixed at 0, and y is recomputed as the distance from
                // that minimum to w.
                rightAxis.x = 0.0f
                rightAxis.y = kotlin.math.abs(rightAxis.w - rightAxis.x)
                rightAxis.q = false
                rightAxis.r = false
                rightAxis.n = 5
                rightAxis.e = getColor(if (AdNonTheme.isDark) ColorResIds.white else ColorResIds.black_1)

                barChart.getAxisLeft().a = false
            }

            val entries = ArrayList<M3.c_2>()
            // Truncated to local midnight today; every period case below counts from this point.
            val tomorrowCalPast = Calendar.getInstance()
            tomorrowCalPast.set(Calendar.MILLISECOND, 0)
            tomorrowCalPast.set(Calendar.SECOND, 0)
            tomorrowCalPast.set(Calendar.MINUTE, 0)
            tomorrowCalPast.set(Calendar.HOUR_OF_DAY, 0)

            timestamps.clear()
            when (period.h()) {
                // Hourly from today's midnight up to now, plus one boundary past now. At 14:30
                // this gives 00:00 to 14:00 and then 15:00, which is 16 boundaries and 15 buckets.
                0 -> {
                    val now = System.currentTimeMillis()
                    while (tomorrowCalPast.getTimeInMillis() < now) {
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        tomorrowCalPast.add(Calendar.HOUR_OF_DAY, 1)
                    }

                    timestamps.add(tomorrowCalPast.getTimeInMillis())
                }
                1 -> {
                    // All of yesterday: 25 boundaries from midnight to midnight, giving 24 hourly
                    // buckets.
                    tomorrowCalPast.add(Calendar.DATE, -1)
                    for (i in 0..24) {
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        tomorrowCalPast.add(Calendar.HOUR_OF_DAY, 1)
                    }
                }
                2 -> {
                    // Seven midnights ending today, then now, which is 8 boundaries; the last of
                    // the 7 daily buckets covers today so far.
                    tomorrowCalPast.add(Calendar.DATE, -6)
                    for (i in 0..6) {
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        tomorrowCalPast.add(Calendar.DATE, 1)
                    }
                    timestamps.add(System.currentTimeMillis())
                }
                3 -> {
                    // Thirty midnights ending today, then now, which gives 30 daily buckets.
                    tomorrowCalPast.add(Calendar.DATE, -29)
                    for (i in 0..29) {
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        tomorrowCalPast.add(Calendar.DATE, 1)
                    }
                    timestamps.add(System.currentTimeMillis())
                }
                4 -> {
                    // Day 1 of this month minus one month gives the start of the previous month;
                    // Calendar rolls the year back from January. For a 28-day month the loop adds
                    // 28 days, and the last line adds a 29th boundary.
                    tomorrowCalPast.set(Calendar.DATE, 1)
                    tomorrowCalPast.add(Calendar.MONTH, -1)
                    val currentMonth = tomorrowCalPast.get(Calendar.MONTH)
                    while (currentMonth == tomorrowCalPast.get(Calendar.MONTH)) {
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        tomorrowCalPast.add(Calendar.DATE, 1)
                    }
                    // Add 1st day of next month to cover the end of last month
                    timestamps.add(tomorrowCalPast.getTimeInMillis())
                }
                5 -> {
                    // Daily from the first packet's midnight until one boundary past now. If that
                    // gives fewer than 30 boundaries, they are replaced by 30 daily boundaries
                    // ending at the same last midnight: with a first packet 3 days ago the 5
                    // boundaries become 30, which gives 29 buckets.
                    if (packets.isNotEmpty()) {
                        val firstPacketTime = packets[0].timestamp
                        tomorrowCalPast.setTimeInMillis(firstPacketTime)
                        tomorrowCalPast.set(Calendar.MILLISECOND, 0)
                        tomorrowCalPast.set(Calendar.SECOND, 0)
                        tomorrowCalPast.set(Calendar.MINUTE, 0)
                        tomorrowCalPast.set(Calendar.HOUR_OF_DAY, 0)
                        val now = System.currentTimeMillis()
                        while (tomorrowCalPast.getTimeInMillis() < now) {
                            timestamps.add(tomorrowCalPast.getTimeInMillis())
                            tomorrowCalPast.add(Calendar.DATE, 1)
                        }
                        timestamps.add(tomorrowCalPast.getTimeInMillis())
                        if (timestamps.size < 30) {
                            timestamps.clear()
                            tomorrowCalPast.add(Calendar.DATE, -30)
                            for (i in 0..29) {
                                tomorrowCalPast.add(Calendar.DATE, 1)
                                timestamps.add(tomorrowCalPast.getTimeInMillis())
                            }
                        }
                    } else {
                        // With no packets this case uses the same 30-day layout as period 3.
                        tomorrowCalPast.add(Calendar.DATE, -29)
                        for (i in 0..29) {
                            timestamps.add(tomorrowCalPast.getTimeInMillis())
                            tomorrowCalPast.add(Calendar.DATE, 1)
                        }
                        timestamps.add(System.currentTimeMillis())
                    }
                }
            }

            // One entry per time bucket
            for (i in 0 until timestamps.size - 1) {
                entries.add(M3.c_2(i))
            }

            // Fill in the data
            val pagerData = PagerData()
            var i = 0
            var nodeIndex = 0
            // Two-pointer walk over sorted packets and buckets. With boundaries 0, 10 and 20 and
            // packets at 5, 12 and 25: 5 goes to bucket 0, 12 moves i to 1 and lands there, and 25
            // moves i to 2, which ends the loop. So 25 is ignored, and so is anything before
            // timestamps[0].
            while (i < timestamps.size - 1 && nodeIndex < packets.size) {
                val packet = packets[nodeIndex]
                if (packet.timestamp >= timestamps[i] && packet.timestamp < timestamps[i + 1]) {
                    // Packet in current bucket
                    val entry = entries[i]
                    when (type) {
                        0 -> {
                            pagerData.count++
                            entry.a += 1f
                        }
                        1 -> {
                            pagerData.savedTraffic += packet.savedTraffic
                            entry.a += packet.savedTraffic.toFloat()
                        }
                        2 -> {
                            pagerData.savedTime += packet.savedTime
                            entry.a += packet.savedTime.toFloat()
                        }
                    }
                    nodeIndex++
                } else if (packet.timestamp >= timestamps[i + 1]) {
                    // Packet is after current bucket, move to next bucket
                    i++
                } else {
                    // Packet is before current bucket, skip it
                    nodeIndex++
                }
            }

            val count = entries.size

            // Update text labels
            when (type) {
                // The totals in pagerData include only packets that fell into a bucket, not every
                // loaded packet.
                0 -> valueText.value = getString(StringResourceIds.unit_count_extend, pagerData.countString)
                1 -> valueText.value = pagerData.getSavedTrafficString(this)
                2 -> valueText.value = pagerData.getSavedTimeString(this)
            }

            // The formatter's case number selects the role: 0 for the x axis labels, 1 for the
            // right axis and 2 for the value labels set further down.
            chart.getXAxis().f = GraphAxisFormatter(this, 0)
            chart.getAxisRight().f = GraphAxisFormatter(this, 1)

            // If the chart already holds a data set, its first set is given the new entries and
            // recalculated; otherwise a new set is built and styled below.
            if (chart.getData() != null && ((chart.getData() as M3.d_2).i?.size ?: 0) > 0) {
                val set1 = (chart.getData() as M3.d_2).b(0) as M3.e_2
                set1.o = entries
                set1.a()
                (chart.getData() as M3.d_2).a()
                chart.e()
            } else {
                val set1 = M3.e_2("ElroRixGraphActivity", entries)
                set1.k = false

                set1.B = true
                set1.J = false
                set1.A = T3.f_2.c(1.5f)
                set1.F = T3.f_2.c(3.0f)

                val color = getColor(ColorResIds.blue2)
                if (set1.D == null) set1.D = ArrayList()
                set1.D.clear()
                set1.D.add(color)
                val color2 = getColor(ColorResIds.blue2)
                if (set1.a == null) set1.a = ArrayList()
                set1.a.clear()
                set1.a.add(color2)

                val color3 = getColor(if (AdNonTheme.isDark) ColorResIds.white else ColorResIds.black_1)
                val valueTextColors = set1.b
                valueTextColors.clear()
                valueTextColors.add(color3)
                set1.v = false
                // Returns the right axis x, which refreshChart has set to 0 above.
                set1.I = { chart.getAxisRight().x }

                set1.y = androidx.core.content.ContextCompat.getDrawable(this@ElroRixGraphActivity, DrawableResIds.fade_elrorix)
                set1.f = GraphAxisFormatter(this, 2)

                val dataSets = M3.d_2(set1)
                dataSets.f()
                chart.setData(dataSets)
            }

            // No more than 7 x units are visible at once; with 30 buckets the rest is reached by
            // dragging, which is enabled above.
            chart.setVisibleXRangeMaximum(7f)
            chart.a()
            chart.invalidate()
        }
    }

    companion object {
        /** Read by the handlers before they act; it carries no value of its own. */
        @JvmField val DEFAULT_INDEX = 0

        // Formats a chart value according to the activity's current type
        @JvmStatic
        fun formatValue(activity: ElroRixGraphActivity, value: Float): String {
            // A new PagerData holding only this value lets its string methods format one chart
            // value the same way as the totals. The float is truncated, so 3.7 gives 3.
            val data = PagerData()
            return when (activity.type) {
                0 -> {
                    data.count = value.toInt()
                    activity.getString(StringResourceIds.unit_count_extend, data.countString)
                }
                1 -> {
                    data.savedTraffic = value.toLong()
                    data.getSavedTrafficString(activity)
                }
                2 -> {
                    data.savedTime = value.toLong()
                    data.getSavedTimeString(activity)
                }
                else -> ""
            }
        }
    }
}
