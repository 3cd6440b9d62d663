/*
 * Provides four composable bodies for the TV screens, selected by type: a cancel button, an update
 * progress column, a VPN on/off label and a switch. The label and the switch both read
 * TvMainState's version code, and the progress column reads the fraction held in
 * TvMainState.density. Each body calls composer.N() instead of drawing when the low two bits of p2
 * are 2 and composer.x() is true.
 */
package app.tv.ui

import N2.J0_2
import N2.X0_2
import app.shared.o_2
import app.common.ValueCallback
import app.theme.TvTheme
import app.tv.widgets.TvComposables
import app.ui.TvMainState
import app.resources.StringResourceIds
import app.adblock.util.m_2
import app.adblock.util.x_2
import jp.velberia.adblock.ui_tv.TVMainActivity

class TvScreenContent(val activity: TVMainActivity, val type: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val empty = a0.k.a
        when (type) {
            0 -> {
                val composer = p1 as o_2
                if ((((p2 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-1235638568)
                    val changed = composer.i(activity)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        // The cancel button runs TvActionHandler type 1, which cancels the
                        // download job, clears the TV flag and resets progress to 0.
                        // CancelButtonContent draws the button's label.
                        remembered = TvActionHandler(activity, 1)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    TvComposables.button(onClick, null, null, CancelButtonContent, composer, 0, 4094)
                }
            }
            1 -> {
                val composer = p1 as o_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Column holding the update title, progress text and progress bar
                    val modifier = m0.o_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The column is built by hand on the composer. The measure policy, the locals
                    // and the materialized modifier are each written with a0.b_2.w under an L0.i_2
                    // key. The title, progress text and bar are then emitted between composer.X()
                    // here and composer.p(true) at the end.
                    val measurePolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = m0.a_2.d(composer, fillModifier)
                    val factory = L0.i_2.b
                    composer.X()
                    // composer.O chooses between l(factory) and h0(). The same flag also forces
                    // the key hash write below.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, measurePolicy, L0.i_2.e)
                    a0.b_2.w(composer, locals, L0.i_2.d)
                    val setKeyHash = L0.i_2.f
                    // The key hash is written when composer.O is true or when the value from H
                    // differs from keyHash.
                    if (composer.O || composer.H() != keyHash) {
                        n3.i_2.k(keyHash, composer, keyHash, setKeyHash)
                    }
                    a0.b_2.w(composer, materialized, L0.i_2.c)
                    val title = W4.b_2.e0(StringResourceIds.update_title, composer)
                    val titleSize = x_2.j(16)
                    X0_2.b(title, null, 0L, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131062)
                    // The percent is the stored fraction times 100, truncated. A stored 0.456
                    // gives 45.6, which is shown as "45", and 1.0 gives "100".
                    val percent = (TvMainState.density.h() * 100.0f).toInt().toString()
                    val progressText = W4.b_2.f0(StringResourceIds.update_progress, arrayOf<Any>(percent), composer)
                    val progressSize = x_2.j(14)
                    X0_2.b(progressText, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0L, progressSize, null, null,
                        null, 0L, null, m_2(6), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548)
                    composer.T(1490875148)
                    val changed = composer.i(activity)
                    var remembered = composer.H()
                    if (changed || remembered === empty) {
                        // The bar's progress comes from TvActionHandler type 2, which returns
                        // density.h(), so the bar reads the same value as the percent text.
                        remembered = TvActionHandler(activity, 2)
                        composer.e0(remembered)
                    }
                    val progress = remembered as Function0<*>
                    composer.p(false)
                    val barModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val colors = TvTheme.colorScheme
                    X.c2_2.b(progress, barModifier, colors.a, colors.p, 0, 0.0f, null, composer, 48)
                    composer.p(true)
                }
            }
            2 -> {
                val composer = p1 as o_2
                if ((((p2 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Version code 3 shows the VPN-on text. Every other code, including the 1 and
                    // 2 that show the busy indicator, shows the VPN-off text.
                    val text = if (TvMainState.getVersionCode(activity) == 3) {
                        StringResourceIds.tv_vpn_on
                    } else {
                        StringResourceIds.tv_vpn_off
                    }
                    X0_2.b(W4.b_2.e0(text, composer), null, 0L, x_2.j(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131062)
                }
            }
            else -> {
                val composer = p1 as o_2
                if ((((p2 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The switch is on for version code 3 or 1. ValueCallback kind 4 depends on no
                    // input, so it is built only when H returns the empty marker.
                    val enabled = TvMainState.getVersionCode(activity) == 3 ||
                            TvMainState.getVersionCode(activity) == 1
                    composer.T(-1856646807)
                    var remembered = composer.H()
                    if (remembered === empty) {
                        remembered = ValueCallback(4)
                        composer.e0(remembered)
                    }
                    val onCheckedChange = remembered as Function1<*, *>
                    composer.p(false)
                    J0_2.a(enabled, onCheckedChange, null, null, false, null, null, composer, 48)
                }
            }
        }
        return Unit
    }
}
