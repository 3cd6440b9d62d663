/*
 * Supplies the composable content slots of the history screen: the single method i picks a layout
 * by kind and builds it by calling the composer directly. Kinds 0 to 2 each draw a row of icons
 * with a small label and then a large value text, read from the activity's searchText, errorText
 * or subtitleText state. The click handler fills these states when a history tab is selected, so
 * the cards show the totals of the chosen tab. Any other kind passes the padding scope on to
 * activity.Content. Every branch returns Unit.
 */
package app.elrorix.ui

import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import theme.AdNonTheme

/**
 * Content slots of the history screen. Kind 0 = blocked total card,
 * 1 = saved traffic card, 2 = saved time card, other = screen content.
 */
class ElroRixHistoryContent(
    @JvmField val activity: ElroRixHistoryActivity,
    @JvmField val kind: Int
) : k8.c_2 {
    override fun i(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // Every modifier in this method is derived from this one base value.
        val modifier = m0.o_2.a
        when (kind) {
            0 -> {
                // These casts only check types; a wrong scope or composer, or a changed value that
                // is not a Number, throws ClassCastException.
                scope as G.w_2
                val composerImpl = composer as a0.o_2
                val flags = (changed as Number).toInt()
                // 0x11 keeps bits 0 and 4, and a result of 16 means bit 4 is set and bit 0 is
                // clear. For example, changed=16 passes this test, while 17 or 0 fail it. Only
                // then is composerImpl.x() checked. If x() also holds, N() is called and the whole
                // body below is skipped.
                if ((flags and 0x11) == 16 && composerImpl.x()) {
                    composerImpl.N()
                } else {
                    // Column node, emitted inline
                    val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composerImpl, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = m0.a_2.d(composerImpl, modifier)
                    val nodeFactory = L0.i_2.b
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val setPolicy = L0.i_2.e
                    a0.b_2.w(composerImpl, columnPolicy, setPolicy)
                    val setLocals = L0.i_2.d
                    a0.b_2.w(composerImpl, columnLocals, setLocals)
                    val setKeyHash = L0.i_2.f
                    // The key hash is written only when O is set or when H() differs from the hash
                    // read before the node started.
                    if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                        n3.i_2.k(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = L0.i_2.c
                    a0.b_2.w(composerImpl, columnModifier, setModifier)

                    // Row node with the two icons and the label
                    val rowAlignment = m0.c_2.t
                    // The same 16f pads the row on all sides. The value text gets it at start, end
                    // and bottom with zero top padding, so the value sits directly under the row.
                    val padding = 16f
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                    val rowPolicy = G.a0_2.a(G.k.a, rowAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = m0.a_2.d(composerImpl, rowModifier)
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    a0.b_2.w(composerImpl, rowPolicy, setPolicy)
                    a0.b_2.w(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                        n3.i_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    a0.b_2.w(composerImpl, rowMaterialized, setModifier)
                    val adBlockIcon = U8.f_2.P(DrawableResIds.ad_block, composerImpl)
                    // Both icons use the same iconTint from AdNonTheme. The trailing 48 and 60 are
                    // the same in every icon call in this method.
                    p5.v0_2.c(adBlockIcon, null, null, null, 0f, t0.k(5, AdNonTheme.colors.iconTint), composerImpl, 48, 60)
                    val trackingIcon = U8.f_2.P(DrawableResIds.tracking_block, composerImpl)
                    p5.v0_2.c(trackingIcon, null, null, null, 0f, t0.k(5, AdNonTheme.colors.iconTint), composerImpl, 48, 60)
                    val label = W4.b_2.e0(StringResourceIds.tab_sum_history, composerImpl)
                    X.x3.b(
                        label, null, AdNonTheme.colors.textPrimary, h1.x_2.j(12), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058
                    )
                    // This p(true) comes after the row's children. The value text follows it, and
                    // the second p(true) comes after the value, so the value is emitted between
                    // the two.
                    composerImpl.p(true)
                    // The cast to String? lets null through to the text call unchanged, with no
                    // fallback text, but throws if the state holds another type.
                    val value = activity.searchText.value as String?
                    X.x3.b(
                        value,
                        androidx.compose.foundation.layout.b_2.m(modifier, padding, 0f, padding, padding),
                        AdNonTheme.colors.textPrimary, h1.x_2.j(28), null, a1.k.e, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 131024
                    )
                    composerImpl.p(true)
                }
            }
            // Kinds 1 and 2 emit only a row and a value text, with no enclosing column. They
            // differ from each other only in the icon, the label resource and the state read.
            1 -> {
                scope as G.w_2
                val composerImpl = composer as a0.o_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composerImpl.x()) {
                    composerImpl.N()
                } else {
                    // Row node with the icon and the label
                    val rowAlignment = m0.c_2.t
                    val padding = 16f
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                    val rowPolicy = G.a0_2.a(G.k.a, rowAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = m0.a_2.d(composerImpl, rowModifier)
                    val nodeFactory = L0.i_2.b
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    a0.b_2.w(composerImpl, rowPolicy, L0.i_2.e)
                    a0.b_2.w(composerImpl, rowLocals, L0.i_2.d)
                    val setKeyHash = L0.i_2.f
                    if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                        n3.i_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    a0.b_2.w(composerImpl, rowMaterialized, L0.i_2.c)
                    val icon = U8.f_2.P(DrawableResIds.save_parquet, composerImpl)
                    p5.v0_2.c(icon, null, null, null, 0f, t0.k(5, AdNonTheme.colors.iconTint), composerImpl, 48, 60)
                    val label = W4.b_2.e0(StringResourceIds.history_traffic_elrorix, composerImpl)
                    X.x3.b(
                        label,
                        androidx.compose.foundation.layout.b_2.l(modifier, 8f, 0f, 2),
                        AdNonTheme.colors.textPrimary, h1.x_2.j(12), null, null, null, 0L, null, h1.m_2(3),
                        0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 130544
                    )
                    composerImpl.p(true)
                    // Only one node was opened in this kind, so a single p(true) appears, before
                    // the value text and not after it.
                    val value = activity.errorText.value as String?
                    X.x3.b(
                        value,
                        androidx.compose.foundation.layout.b_2.m(modifier, padding, 0f, padding, padding),
                        AdNonTheme.colors.textPrimary, h1.x_2.j(28), null, a1.k.e, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 131024
                    )
                }
            }
            2 -> {
                scope as G.w_2
                val composerImpl = composer as a0.o_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composerImpl.x()) {
                    composerImpl.N()
                } else {
                    // Row node with the icon and the label
                    val rowAlignment = m0.c_2.t
                    val padding = 16f
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                    val rowPolicy = G.a0_2.a(G.k.a, rowAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = m0.a_2.d(composerImpl, rowModifier)
                    val nodeFactory = L0.i_2.b
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    a0.b_2.w(composerImpl, rowPolicy, L0.i_2.e)
                    a0.b_2.w(composerImpl, rowLocals, L0.i_2.d)
                    val setKeyHash = L0.i_2.f
                    if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                        n3.i_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    a0.b_2.w(composerImpl, rowMaterialized, L0.i_2.c)
                    val icon = U8.f_2.P(DrawableResIds.save_time, composerImpl)
                    p5.v0_2.c(icon, null, null, null, 0f, t0.k(5, AdNonTheme.colors.iconTint), composerImpl, 48, 60)
                    val label = W4.b_2.e0(StringResourceIds.history_time_elrorix, composerImpl)
                    X.x3.b(
                        label,
                        androidx.compose.foundation.layout.b_2.l(modifier, 8f, 0f, 2),
                        AdNonTheme.colors.textPrimary, h1.x_2.j(12), null, null, null, 0L, null, h1.m_2(3),
                        0L, 0, false, 0, 0, null, null, composerImpl, 3120, 0, 130544
                    )
                    composerImpl.p(true)
                    // subtitleText holds the saved-time string that the click handler sets from
                    // getSavedTimeString.
                    val value = activity.subtitleText.value as String?
                    X.x3.b(
                        value,
                        androidx.compose.foundation.layout.b_2.m(modifier, padding, 0f, padding, padding),
                        AdNonTheme.colors.textPrimary, h1.x_2.j(28), null, a1.k.e, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 131024
                    )
                }
            }
            else -> {
                // Here scope is cast to G.V and passed on as a value, not used as a layout scope.
                val paddingValues = scope as G.V
                val composerImpl = composer as a0.o_2
                var flags = (changed as Number).toInt()
                // If bits 1 and 2 (mask 6) are both clear, one of them is added: 4 when
                // composerImpl.g(paddingValues) is true, else 2. For example, changed=0 with g
                // true gives flags=4.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composerImpl.g(paddingValues)) 4 else 2)
                }
                // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0 clear.
                // Following the step above, changed=16 with g false gives 18 and may skip drawing,
                // while g true gives 20, which always draws.
                if ((flags and 0x13) == 18 && composerImpl.x()) {
                    composerImpl.N()
                } else {
                    // Only bits 1 to 3 (mask 0xe) are passed on; for example, flags=20 passes 4.
                    activity.Content(paddingValues, composerImpl, flags and 0xe)
                }
            }
        }
        // All branches fall through to this single return.
        return Unit
    }
}
