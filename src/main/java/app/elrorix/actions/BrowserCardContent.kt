/*
 * Draws one of two pieces of composable content, chosen by the mode fixed at construction and
 * exposed as the shared CARD and TEXT_BUTTON instances. Mode 0 opens a node on the composer, fills
 * it with a padded browser icon, a weighted label and a trailing arrow icon, then closes it. The
 * other mode emits only a text call with the platform cancel string. Both paths take the composer
 * and flags from the second and third arguments.
 */
package app.elrorix.actions

import G.a0_2
import X.x3
import androidx.compose.foundation.layout.LayoutWeightElement
import p5.v0_2
import jp.velberia.adblock.R
import theme.AdNonPalette

/**
 * Composable content: mode 0 draws the browser option card row, any other mode the cancel button label.
 */
class BrowserCardContent(private val mode: Int) : k8.c_2 {
    /**
     * o2 must be an a0.o_2 and o3 a Number in either branch, otherwise ClassCastException; o1 is
     * never read.
     */
    override fun i(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = o2 as a0.o_2
                val changed = (o3 as Number).toInt()
                // With changed = 16, 16 and 0x11 gives 16, so if composer.x() is true only
                // composer.N() runs and nothing is emitted; changed = 17 gives 17 and always
                // draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val centerVertically = m0.c_2.t
                    val modifier = m0.o_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = m0.a_2.d(composer, rowModifier)
                    val rowFactory = L0.i_2.b
                    // Everything from composer.X() to composer.p(true) forms one bracket, and the
                    // icons and label are emitted inside it; the skip path opens and closes
                    // nothing.
                    composer.X()
                    if (composer.O) {
                        composer.l(rowFactory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, rowPolicy, L0.i_2.e)
                    a0.b_2.w(composer, rowLocals, L0.i_2.d)
                    val setRowHash = L0.i_2.f
                    // The hash setter runs only when composer.O is true or composer.H() differs
                    // from rowHash.
                    if (composer.O || composer.H() != rowHash) {
                        n3.i_2.k(rowHash, composer, rowHash, setRowHash)
                    }
                    a0.b_2.w(composer, rowMaterialized, L0.i_2.c)
                    // Both icons take a filter built by t0.k from a colour read from
                    // AdNonPalette.current on each pass.
                    val browserIcon = U8.f_2.P(R.drawable.safe_browser, composer)
                    val browserTint = AdNonPalette.current.black
                    val browserFilter = t0.k(5, browserTint)
                    // The browser icon gets 16 on every side through b_2.j, while the arrow uses
                    // it only as the third of four b_2.m values, the others being 0.
                    val iconPadding = 16f
                    v0_2.c(
                        browserIcon, androidx.compose.foundation.layout.b_2.j(modifier, iconPadding), null, null, 0.0f,
                        browserFilter, composer, 432, 56,
                    )
                    val label = W4.b_2.e0(R.string.option_browser_elrorix, composer)
                    val labelSize = h1.x_2.j(16)
                    val labelColor = AdNonPalette.current.black
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement gives the label weight 1 with fill set to true; it is
                    // the only weighted child here.
                    val weight = LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true)
                    x3.b(
                        label, weight, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131056,
                    )
                    val arrowIcon = U8.f_2.P(R.drawable.elrorix_arrow, composer)
                    val arrowTint = AdNonPalette.current.lightGray
                    val arrowFilter = t0.k(5, arrowTint)
                    val noPadding = 0f
                    v0_2.c(
                        arrowIcon,
                        androidx.compose.foundation.layout.b_2.m(modifier, noPadding, noPadding, iconPadding, noPadding),
                        null, null, 0.0f, arrowFilter, composer, 432, 56,
                    )
                    composer.p(true)
                }
            }

            else -> {
                val composer = o2 as a0.o_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // Uses android.R.string.cancel, a platform string rather than an app resource.
                    x3.b(
                        W4.b_2.e0(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Any non-zero mode takes the else branch, so these two instances cover both outputs.
     */
    companion object {
        @JvmField
        val CARD = BrowserCardContent(0)

        @JvmField
        val TEXT_BUTTON = BrowserCardContent(1)
    }
}
