/*
 * Implements one two-argument function whose branch is chosen by variant, with first and second
 * holding the objects that branch casts and uses. Every branch casts p1 to a0.o_2 and reads p2 as
 * an integer flag. When the low two bits of p2 equal 2 and composer.x() returns true, the branch
 * only calls composer.N(). Otherwise it emits its content: a YouTube list screen, a TV main screen
 * with a back callback, an app row with a toggle, a page switch, history and download buttons,
 * several hand-offs to other content objects, and by default a five-option feedback form.
 * Callbacks are kept across calls by reading composer.H() and calling composer.e0 with a new
 * object only when the stored one is identical to a0.k.a or a checked input reports a change.
 */
package elrorix.ui.settings

import G.a0_2

import N2.J0_2
import N2.X0_2

import X.Q_2
import X.h2_2
import X.j2_2
import X.x3

import app.shared.Y_2
import app.shared.d0_2

import androidx.compose.foundation.layout.LayoutWeightElement

import app.adblock.util.x_2

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.model.AppInfo

import elrorix.lists.L_2
import elrorix.lists.N_2

import w2.A_2

// Composable content shared by several screens; `variant` selects which one is emitted.
class SettingsContentLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts first and second to its own expected types, so passing objects of other
     * types for a given variant throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 8 each have a dedicated branch, and any other value, including negatives,
        // reaches the feedback form in else.
        when (variant) {
            0 -> {
                val composer = p1 as a0.o_2
                // Because && short-circuits, composer.x() is only consulted when the bits match:
                // p2 = 6 gives 6 and 3 = 2, so x() decides, while p2 = 7 gives 3 and the screen is
                // emitted without calling x().
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // second must be a w2.u_2 and first an ElroRixYoutubeListFragment, and Screen
                    // receives 0 as its last argument.
                    val entry = second as w2.u_2
                    (first as ElroRixYoutubeListFragment).Screen(entry, composer, 0)
                }
            }
            1 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val navController = h1.e_2.u(arrayOf<A_2>(), composer)
                    val activity = first as TVMainActivity
                    // The controller is stored on the activity before the themed content and the
                    // back callback receive it, so the activity field holds the value from the
                    // latest pass that emitted content.
                    activity.navController = navController
                    // second must be a String here and is passed to H7.h_2 together with the
                    // controller and the activity.
                    M7.b_2.Themed(false, i0.d_2.e(2030790444, H7.h_2(navController, second as String, activity, 0), composer), composer, 48)
                    composer.T(-391335340)
                    // The two i() results are combined with or rather than ||, so both calls run
                    // on every pass, and a new D7.b_2(3, activity, navController) replaces the
                    // stored callback when either returns true.
                    val changed = composer.i(activity) or composer.i(navController)
                    var cached = composer.H()
                    if (changed || cached === a0.k.a) {
                        cached = D7.b_2(3, activity, navController)
                        composer.e0(cached)
                    }
                    val onBack = cached as Function0<Unit>
                    composer.p(false)
                    // The cached back callback is passed to a.a_2.a with true as the first
                    // argument.
                    a.a_2.a(true, onBack, composer, 6)
                }
            }
            2 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val centerVertically = m0.c_2.t
                    val modifier = m0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val nodeFactory = L0.i_2.b
                    // Emit the row's layout node
                    composer.X()
                    // composer.O selects between calling composer.l with nodeFactory and calling
                    // composer.h0, and afterwards the measure policy, locals and materialized
                    // modifier are written through a0.b_2.w in that order.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, rowPolicy, L0.i_2.e)
                    a0.b_2.w(composer, locals, L0.i_2.d)
                    val setHash = L0.i_2.f
                    // The hash is written only when composer.O is true or composer.H() differs
                    // from the composer.P value read earlier, so an unchanged hash causes no
                    // write.
                    if (composer.O || composer.H() != hash) {
                        n3.i_2.k(hash, composer, hash, setHash)
                    }
                    a0.b_2.w(composer, materialized, L0.i_2.c)
                    val appInfo = first as AppInfo
                    // The app icon is drawn with the base modifier passed through c_2.j with
                    // 40.0f.
                    V2.v_2.b(appInfo.appIcon, androidx.compose.foundation.layout.c_2.j(modifier, 40.0f), composer)
                    val appName: String = appInfo.appName
                    val color = M7.b_2.c.g()
                    val fontSize = x_2.j(16)
                    val padded = androidx.compose.foundation.layout.b_2.l(modifier, 8.0f, 0.0f, 2)
                    // Row weight must be positive
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The name text carries LayoutWeightElement with fill true and weight 1.0f, so
                    // it takes the width left over in the row after the icon and the control
                    // emitted after it.
                    X0_2.b(appName, padded.g(LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true)), color, fontSize, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
                    // second must be a Y_2<Boolean>, and its value is read once on this pass to
                    // become the checked flag.
                    val checkedState = second as Y_2<Boolean>
                    val checked: Boolean = checkedState.value
                    composer.T(1302488381)
                    var cached = composer.H()
                    // This callback has no change check, so the first D7.a_2(1, checkedState)
                    // stored is reused on every later pass.
                    if (cached === a0.k.a) {
                        cached = D7.a_2(1, checkedState)
                        composer.e0(cached)
                    }
                    val onCheckedChange = cached as Function1<Boolean, Unit>
                    composer.p(false)
                    J0_2.a(checked, onCheckedChange, null, null, false, null, null, composer, 48)
                    // composer.p(true) matches the composer.X() that began the row, just as each
                    // composer.T(...) above is matched by composer.p(false).
                    composer.p(true)
                }
            }
            3 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // second must be a d0_2 whose h() picks the page: 0 calls D0.c_2.f, 1 calls
                    // com.bumptech.glide.c_2.b, and any other value such as 2 or -1 emits nothing
                    // between its T and p(false) pair.
                    val page = (second as d0_2).h()
                    val activity = first as TVMainActivity
                    when (page) {
                        0 -> {
                            composer.T(792370681)
                            D0.c_2.f(activity, composer, 0)
                            composer.p(false)
                        }
                        1 -> {
                            composer.T(792371577)
                            com.bumptech.glide.c_2.b(activity, composer, 0)
                            composer.p(false)
                        }
                        else -> {
                            composer.T(-1206265357)
                            composer.p(false)
                        }
                    }
                }
            }
            4 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-2050645281)
                    val elroRixBrowserHistoryActivity = first as ElroRixBrowserHistoryActivity
                    // Only the activity is checked with i(), so the Y_2<Boolean> from second that
                    // is captured when D7.b_2(6, ...) is first built stays in use until the
                    // activity changes.
                    val changed = composer.i(elroRixBrowserHistoryActivity)
                    var cached = composer.H()
                    if (changed || cached === a0.k.a) {
                        cached = D7.b_2(6, elroRixBrowserHistoryActivity, second as Y_2<Boolean>)
                        composer.e0(cached)
                    }
                    val onClick = cached as Function0<Unit>
                    composer.p(false)
                    // The cached click callback and the button content L_2.b are passed to j2_2.e,
                    // with the remaining arguments left null or false.
                    j2_2.e(onClick, null, false, null, null, L_2.b, composer, 196608)
                }
            }
            5 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(807217893)
                    val elroRixDownloadListActivity = first as ElroRixDownloadListActivity
                    // This mirrors branch 4 for the download list: the callback is D7.b_2 with 9,
                    // rebuilt only when the activity reports a change, and the button content is
                    // N_2.b.
                    val changed = composer.i(elroRixDownloadListActivity)
                    var cached = composer.H()
                    if (changed || cached === a0.k.a) {
                        cached = D7.b_2(9, elroRixDownloadListActivity, second as Y_2<Boolean>)
                        composer.e0(cached)
                    }
                    val onClick = cached as Function0<Unit>
                    composer.p(false)
                    j2_2.e(onClick, null, false, null, null, N_2.b, composer, 196608)
                }
            }
            6 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // first must be an x2.o_2, and its i member is called with the w2.e_2 taken
                    // from second.
                    val content = (first as x2.o_2).i
                    content.i(second as w2.e_2, composer, 0)
                }
            }
            7 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // second is cast to i0.c_2 and first to j0.g_2, and both are passed straight
                    // to g6.d_2.d.
                    val content = second as i0.c_2
                    g6.d_2.d(first as j0.g_2, content, composer, 0)
                }
            }
            8 -> {
                val composer = p1 as a0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val entry = first as w2.e_2
                    // The entry's b member must be an x2.h_2, and its f member receives second as
                    // y.f_2 along with the entry itself.
                    val destination = entry.b as x2.h_2
                    destination.f.p(second as y.f_2, entry, composer, 0)
                }
            }
            else -> {
                // Feedback form: five radio options followed by a checkbox row
                val composer = p1 as a0.o_2
                // The guard is the inverse of the earlier branches, with the same outcome: content
                // is emitted when the low bits differ from 2 or x() is false, and otherwise only
                // N() runs.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.x()) {
                    val modifier = m0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val arrangement = G.k.c
                    val alignment = m0.c_2.v
                    val columnPolicy = G.t_2.a(arrangement, alignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val nodeFactory = L0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = L0.i_2.e
                    a0.b_2.w(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = L0.i_2.d
                    a0.b_2.w(composer, locals, setLocals)
                    val setHash = L0.i_2.f
                    if (composer.O || composer.H() != hash) {
                        n3.i_2.k(hash, composer, hash, setHash)
                    }
                    val setModifier = L0.i_2.c
                    a0.b_2.w(composer, materialized, setModifier)
                    // A second column, built from the base modifier passed through D0.c_2.M, is
                    // nested inside the full-width outer column and uses the same arrangement and
                    // alignment.
                    val innerModifier = D0.c_2.M(modifier)
                    val innerPolicy = G.t_2.a(arrangement, alignment, composer, 0)
                    val innerHash = composer.P
                    val innerLocals = composer.m()
                    val innerMaterialized = m0.a_2.d(composer, innerModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, innerPolicy, setMeasurePolicy)
                    a0.b_2.w(composer, innerLocals, setLocals)
                    if (composer.O || composer.H() != innerHash) {
                        n3.i_2.k(innerHash, composer, innerHash, setHash)
                    }
                    a0.b_2.w(composer, innerMaterialized, setModifier)
                    composer.T(1508831261)
                    // Each pass of option 0 to 4 emits one row, and selected is true only where
                    // selectedState.h() equals option, so h() = 2 marks only the third row.
                    for (option in 0..4) {
                        val rowPolicy = a0_2.a(G.k.a, m0.c_2.t, composer, 48)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = m0.a_2.d(composer, modifier)
                        val rowNodeFactory = L0.i_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(rowNodeFactory)
                        } else {
                            composer.h0()
                        }
                        a0.b_2.w(composer, rowPolicy, L0.i_2.e)
                        a0.b_2.w(composer, rowLocals, L0.i_2.d)
                        val rowSetHash = L0.i_2.f
                        if (composer.O || composer.H() != rowHash) {
                            n3.i_2.k(rowHash, composer, rowHash, rowSetHash)
                        }
                        a0.b_2.w(composer, rowMaterialized, L0.i_2.c)
                        val selectedState = first as d0_2
                        val selected = selectedState.h() == option
                        composer.T(192035209)
                        // composer.e(option) makes the select callback J7.e_2(option,
                        // selectedState, 2) be rebuilt only for a new row index or when nothing is
                        // stored yet.
                        val optionChanged = composer.e(option)
                        var cachedSelect = composer.H()
                        if (optionChanged || cachedSelect === a0.k.a) {
                            cachedSelect = J7.e_2(option, selectedState, 2)
                            composer.e0(cachedSelect)
                        }
                        val onSelect = cachedSelect as Function0<Unit>
                        composer.p(false)
                        h2_2.a(selected, onSelect, null, false, null, null, composer, 0)
                        // Options 0 to 3 map to support_feedback_1 to support_feedback_4 in order,
                        // and option 4 falls through to else and gets support_feedback_5.
                        val label = W4.b_2.e0(
                            when (option) {
                                0 -> S6.n_2.support_feedback_1
                                1 -> S6.n_2.support_feedback_2
                                2 -> S6.n_2.support_feedback_3
                                3 -> S6.n_2.support_feedback_4
                                else -> S6.n_2.support_feedback_5
                            },
                            composer
                        )
                        val fontSize = x_2.j(14)
                        composer.T(192056905)
                        val labelChanged = composer.e(option)
                        var cachedLabelClick = composer.H()
                        if (labelChanged || cachedLabelClick === a0.k.a) {
                            // The label has its own callback, J7.e_2 with 3, which
                            // androidx.compose.foundation.a_2.d attaches to the label's modifier.
                            cachedLabelClick = J7.e_2(option, selectedState, 3)
                            composer.e0(cachedLabelClick)
                        }
                        val onLabelClick = cachedLabelClick as Function0<Unit>
                        composer.p(false)
                        x3.b(label, androidx.compose.foundation.a_2.d(modifier, false, null, onLabelClick, 7), 0L, fontSize, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131060)
                        composer.p(true)
                    }
                    // p(false) ends the T(1508831261) group around the loop and p(true) then ends
                    // the inner column, so the checkbox row is placed in the outer column only.
                    composer.p(false)
                    composer.p(true)
                    val checkRowPolicy = a0_2.a(G.k.a, m0.c_2.t, composer, 48)
                    val checkRowHash = composer.P
                    val checkRowLocals = composer.m()
                    val checkRowMaterialized = m0.a_2.d(composer, modifier)
                    val checkRowNodeFactory = L0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(checkRowNodeFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, checkRowPolicy, L0.i_2.e)
                    a0.b_2.w(composer, checkRowLocals, L0.i_2.d)
                    val checkRowSetHash = L0.i_2.f
                    if (composer.O || composer.H() != checkRowHash) {
                        n3.i_2.k(checkRowHash, composer, checkRowHash, checkRowSetHash)
                    }
                    a0.b_2.w(composer, checkRowMaterialized, L0.i_2.c)
                    val checkedState = second as Y_2<Boolean>
                    val checked: Boolean = checkedState.value
                    composer.T(1508869133)
                    var cachedCheck = composer.H()
                    if (cachedCheck === a0.k.a) {
                        // As in branch 2, D7.a_2 (here with 5) is stored only when the stored
                        // value is a0.k.a, and it is reused after that.
                        cachedCheck = D7.a_2(5, checkedState)
                        composer.e0(cachedCheck)
                    }
                    val onCheckedChange = cachedCheck as Function1<Boolean, Unit>
                    composer.p(false)
                    Q_2.a(checked, onCheckedChange, null, false, null, null, composer, 48, 60)
                    // The checkbox label is support_feedback_6, shown at size 14 like the option
                    // labels.
                    x3.b(W4.b_2.e0(S6.n_2.support_feedback_6, composer), null, 0L, x_2.j(14), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
                    composer.p(true)
                    // These two p(true) calls end the checkbox row and then the outer column,
                    // matching their two composer.X() calls.
                    composer.p(true)
                } else {
                    composer.N()
                }
            }
        }
        return Unit
    }
}
