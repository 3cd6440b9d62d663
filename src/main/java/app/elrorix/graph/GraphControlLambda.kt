/*
 * Supplies two composable bodies for the graph screen, chosen by kind. Kind 0 draws a down arrow
 * followed by the history label for the current period, and any other kind renders the activity's
 * Content with the given modifier. Each branch draws only when its changed-bitmask test fails or
 * composer.x() returns false; otherwise it calls composer.N(). Every call returns Unit.
 */
package app.elrorix.graph

import G.V
import G.d0_2
import U8.f_2
import W4.b_2
import X.x3
import app.shared.o_2
import app.resources.DrawableResIds
import app.adblock.util.x_2
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import k8.c_2
import p5.v0_2
import t0.k

class GraphControlLambda(val activity: ElroRixGraphActivity, val kind: Int) : c_2 {
    override fun i(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                val graphIntervalButton = scope as d0_2
                val composer = composerArg as o_2
                val int = changedArg as Int
                // The mask keeps bits 0 and 4, so a changed value of 16 with x() true takes the
                // N() branch, while 17 or 0 always draws.
                if (int and 0x11 != 16 || !composer.x()) {
                    val arrowDownDrawable = f_2.P(DrawableResIds.arrow_down, composer)
                    v0_2.c(arrowDownDrawable, null, null, null, 0.0f, k(5, theme.AdNonTheme.colors.a), composer, 48, 60)
                    val text = b_2.e0(activity.historyLabels[activity.period.h()], composer)
                    x3.b(
                        text, null, theme.AdNonTheme.colors.a, x_2.j(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131058
                    )
                } else {
                    composer.N()
                }
            }
            else -> {
                val modifier = scope as V
                val composer = composerArg as o_2
                var int = changedArg as Int
                // When bits 1 and 2 are both clear, they are filled from composer.g(modifier), 4
                // if true and 2 if false, so the following 0x13 test sees them set.
                if (int and 6 == 0) {
                    int = int or if (composer.g(modifier)) 4 else 2
                }
                if (int and 0x13 != 18 || !composer.x()) {
                    // Masking with 0xe passes on only bits 1 to 3 of the changed value.
                    activity.Content(modifier, composer, 0xe and int)
                } else {
                    composer.N()
                }
            }
        }
        return Unit
    }
}
