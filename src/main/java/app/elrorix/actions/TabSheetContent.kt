/*
 * Draws a tab-switching sheet: a title, then a padded column with one row per tab, each row
 * holding a selection control and a clickable label. Mode 0 casts the activity to
 * ElroRixMainActivity and draws five rows labelled through tabTitleRes; any other mode casts it to
 * ElroRixGraphActivity and draws six rows labelled from historyLabels. For each row two actions,
 * mode 0 for the control and mode 1 for the label, are built from the activity, index, sheetState,
 * viewModel and settings and stored in the composer, so later passes reuse them until a key check
 * returns true. Both modes follow the same call order and differ only in activity type, row count,
 * labels and action class.
 */
package app.elrorix.actions

import G.a0_2
import X.P2_2
import X.h2_2
import X.x3
import app.shared.Y_2
import androidx.activity.ComponentActivity
import graph.GraphTabSelectAction
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.R
import t8.G_2
import app.adblock.util.tabTitleRes

/**
 * Bottom-sheet content for switching tabs: mode 0 serves the main screen (five tabs),
 * any other mode the graph screen (six tabs).
 */
class TabSheetContent(
    private val activity: ComponentActivity,
    private val sheetState: G_2,
    private val viewModel: P2_2,
    private val settings: Y_2<Boolean>,
    private val mode: Int,
) : k8.c_2 {
    /**
     * o1 is never read; o2 must be an a0.o_2 and o3 a Number, otherwise ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun i(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Each composer.H() result is compared with empty by identity; a match means nothing is
        // stored yet, so a fresh action is built.
        val empty = a0.k.a
        val activity = this.activity
        val modifier = m0.o_2.a
        when (mode) {
            0 -> {
                val composer = o2 as a0.o_2
                val changed = (o3 as Number).toInt()
                // For example changed = 16 skips the whole sheet when composer.x() is true, while
                // changed = 0 or 17 always draws it.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val title = W4.b_2.e0(R.string.tab_change, composer)
                    val titleSize = h1.x_2.j(18)
                    val titleWeight = a1.k.e
                    // The title is emitted before composer.X(), so it lies outside the bracket
                    // closed by the final composer.p(true).
                    x3.b(
                        title, androidx.compose.foundation.layout.b_2.l(modifier, 16f, 0.0f, 2), 0L, titleSize, null,
                        titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131028,
                    )
                    val padding = 8f
                    // The column padding is 8 on the first three sides and 40 on the fourth, and
                    // the result passes through D0.c_2.M before use.
                    val columnModifier =
                        D0.c_2.M(androidx.compose.foundation.layout.b_2.m(modifier, padding, padding, padding, 40f))
                    val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = m0.a_2.d(composer, columnModifier)
                    val columnFactory = L0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(columnFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, columnPolicy, L0.i_2.e)
                    a0.b_2.w(composer, columnLocals, L0.i_2.d)
                    val setColumnHash = L0.i_2.f
                    if (composer.O || composer.H() != columnHash) {
                        n3.i_2.k(columnHash, composer, columnHash, setColumnHash)
                    }
                    a0.b_2.w(composer, columnMaterialized, L0.i_2.c)
                    // Opens the group that the composer.p(false) after the loop closes; inside it
                    // each row opens with composer.X() and closes with its own composer.p(true),
                    // so the calls stay balanced per row.
                    composer.T(1250765284)
                    // Mode 0 always draws exactly five rows, indices 0 to 4, so
                    // ElroRixUtils.tabTitleRes must accept each of them.
                    for (index in 0 until 5) {
                        val centerVertically = m0.c_2.t
                        val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        // Rows use the bare modifier, not the padded column modifier.
                        val rowMaterialized = m0.a_2.d(composer, modifier)
                        val rowFactory = L0.i_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        a0.b_2.w(composer, rowPolicy, L0.i_2.e)
                        a0.b_2.w(composer, rowLocals, L0.i_2.d)
                        val setRowHash = L0.i_2.f
                        if (composer.O || composer.H() != rowHash) {
                            n3.i_2.k(rowHash, composer, rowHash, setRowHash)
                        }
                        a0.b_2.w(composer, rowMaterialized, L0.i_2.c)
                        // Mode 0 needs an ElroRixMainActivity. Any other activity throws
                        // ClassCastException at the first row.
                        val mainActivity = activity as ElroRixMainActivity
                        // With pageIndex.h() at 2 only the third row is selected; a value outside
                        // 0 to 4 selects none.
                        val selected = mainActivity.pageIndex.h() == index
                        // composer.T(507782479) and the composer.p(false) below bracket the lookup
                        // and store of this action.
                        composer.T(507782479)
                        // Boolean or does not short-circuit, so all four checks run on every pass;
                        // if any is true, or H() yields empty, a new MainTabSelectAction is made
                        // and stored with e0, otherwise the stored one is reused.
                        val selectInvalid = composer.i(mainActivity) or composer.e(index) or
                            composer.i(sheetState) or composer.g(viewModel)
                        var onSelect = composer.H()
                        if (selectInvalid || onSelect === empty) {
                            onSelect = MainTabSelectAction(mainActivity, index, sheetState, viewModel, settings, 0)
                            composer.e0(onSelect)
                        }
                        composer.p(false)
                        h2_2.a(selected, onSelect as Function0<Unit>, null, false, null, null, composer, 0)
                        val tabTitle = W4.b_2.e0(tabTitleRes(index), composer)
                        val tabTitleSize = h1.x_2.j(14)
                        composer.T(507810959)
                        val labelInvalid = composer.i(mainActivity) or composer.e(index) or
                            composer.i(sheetState) or composer.g(viewModel)
                        var onLabelClick = composer.H()
                        if (labelInvalid || onLabelClick === empty) {
                            onLabelClick = MainTabSelectAction(mainActivity, index, sheetState, viewModel, settings, 1)
                            composer.e0(onLabelClick)
                        }
                        composer.p(false)
                        // The label's click goes through androidx.compose.foundation.a_2.d with
                        // onLabelClick, so the text and the selection control reach two separate
                        // actions.
                        x3.b(
                            tabTitle,
                            androidx.compose.foundation.a_2.d(modifier, false, null, onLabelClick as Function0<Unit>, 7),
                            0L, tabTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 131060,
                        )
                        composer.p(true)
                    }
                    // Closes the loop group from composer.T(1250765284); the composer.p(true)
                    // after it closes the column.
                    composer.p(false)
                    composer.p(true)
                }
            }

            else -> {
                val composer = o2 as a0.o_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val title = W4.b_2.e0(R.string.tab_change, composer)
                    val titleSize = h1.x_2.j(18)
                    val titleWeight = a1.k.e
                    x3.b(
                        title, androidx.compose.foundation.layout.b_2.l(modifier, 16f, 0.0f, 2), 0L, titleSize, null,
                        titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131028,
                    )
                    val padding = 8f
                    val columnModifier =
                        D0.c_2.M(androidx.compose.foundation.layout.b_2.m(modifier, padding, padding, padding, 40f))
                    val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = m0.a_2.d(composer, columnModifier)
                    val columnFactory = L0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(columnFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, columnPolicy, L0.i_2.e)
                    a0.b_2.w(composer, columnLocals, L0.i_2.d)
                    val setColumnHash = L0.i_2.f
                    if (composer.O || composer.H() != columnHash) {
                        n3.i_2.k(columnHash, composer, columnHash, setColumnHash)
                    }
                    a0.b_2.w(composer, columnMaterialized, L0.i_2.c)
                    composer.T(853154343)
                    // Six rows, indices 0 to 5, with a different group key from mode 0.
                    for (index in 0 until 6) {
                        val centerVertically = m0.c_2.t
                        val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = m0.a_2.d(composer, modifier)
                        val rowFactory = L0.i_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        a0.b_2.w(composer, rowPolicy, L0.i_2.e)
                        a0.b_2.w(composer, rowLocals, L0.i_2.d)
                        val setRowHash = L0.i_2.f
                        if (composer.O || composer.H() != rowHash) {
                            n3.i_2.k(rowHash, composer, rowHash, setRowHash)
                        }
                        a0.b_2.w(composer, rowMaterialized, L0.i_2.c)
                        // This mode needs an ElroRixGraphActivity. Any other activity throws
                        // ClassCastException at the first row.
                        val graphActivity = activity as ElroRixGraphActivity
                        // Compares period.h() with the row index, as mode 0 does with
                        // pageIndex.h().
                        val selected = graphActivity.period.h() == index
                        composer.T(-763562063)
                        // Same reuse rule as mode 0, but the stored value is a
                        // GraphTabSelectAction.
                        val selectInvalid = composer.i(graphActivity) or composer.e(index) or
                            composer.i(sheetState) or composer.g(viewModel)
                        var onSelect = composer.H()
                        if (selectInvalid || onSelect === empty) {
                            onSelect = GraphTabSelectAction(graphActivity, index, sheetState, viewModel, settings, 0)
                            composer.e0(onSelect)
                        }
                        composer.p(false)
                        h2_2.a(selected, onSelect as Function0<Unit>, null, false, null, null, composer, 0)
                        // historyLabels must give an entry for each index 0 to 5, keeping in step
                        // with the six-row loop.
                        val tabTitle = W4.b_2.e0(graphActivity.historyLabels[index], composer)
                        val tabTitleSize = h1.x_2.j(14)
                        composer.T(-763539759)
                        val labelInvalid = composer.i(graphActivity) or composer.e(index) or
                            composer.i(sheetState) or composer.g(viewModel)
                        var onLabelClick = composer.H()
                        if (labelInvalid || onLabelClick === empty) {
                            onLabelClick = GraphTabSelectAction(graphActivity, index, sheetState, viewModel, settings, 1)
                            composer.e0(onLabelClick)
                        }
                        composer.p(false)
                        x3.b(
                            tabTitle,
                            androidx.compose.foundation.a_2.d(modifier, false, null, onLabelClick as Function0<Unit>, 7),
                            0L, tabTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 131060,
                        )
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
