/*
 * Implements c_2's i by switching on kind, with each branch casting the three arguments to its own
 * types and returning Unit. Kind 0 calls composer.N instead of rendering when the mask test and
 * composer.x() allow it. Otherwise it keeps a Y_2 made by a0.b_2.s(false) and two
 * ToggleStateAction lambdas in values obtained from composer.H(). It passes the first lambda to
 * j2_2.e, and passes the Y_2's boolean with the second lambda and a FilterTabContent to n_2.a. The
 * other kind completes the mask's low bits and passes the modifier to activity.BlackListContent.
 */
package elrorix.filter.compose

import G.V
import G.d0_2
import X.j2_2
import X.n_2
import app.shared.Y_2
import app.shared.o_2
import app.adblock.ui.FilterTabContent
import app.elrorix.actions.ToggleStateAction
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import k8.c_2
import kotlin.jvm.functions.Function0

/** Compose slots used inside ElroRixBlackListActivity. */
class BlackListComposables(
    val activity: ElroRixBlackListActivity,
    val kind: Int
) : c_2 {

    override fun i(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val screen = receiver as d0_2
                val composer = composerArg as o_2
                val mask = (changedArg as Int)
            // Skipping needs bit 0x10 set and bit 0x01 clear; mask 16 gives 16 and can skip, while
            // mask 17 gives 17 and always renders.
            if ((mask and 0x11) == 16 && composer.x()) {
                composer.N()
            } else {
                composer.T(-1063375947)
                val box = composer.H()
                // When composer.H() returns a0.k.a, a new value is created and handed to e0;
                // otherwise the earlier value is reused, so all three groups keep their instances
                // across calls.
                val backing = if (box === a0.k.a) {
                    val created = a0.b_2.s(false)
                    composer.e0(created)
                    created
                } else {
                    box
                } as Y_2
                composer.p(false)
                composer.T(-1063373109)
                val menu = composer.H()
                val menuLambda = if (menu === a0.k.a) {
                    // Both ToggleStateAction instances and FilterTabContent receive the same
                    // backing Y_2.
                    val created = ToggleStateAction(13, backing)
                    composer.e0(created)
                    created
                } else {
                    menu
                } as Function0<Unit>
                composer.p(false)
                j2_2.e(menuLambda, null, false, null, null, BlackListComposableSingletons.iconButtonContent, composer, 196614)
                // The boolean is read from backing on every call after j2_2.e, so n_2.a gets its
                // current value.
                val expanded = backing.getValue() as Boolean
                composer.T(-1063362969)
                val toggle = composer.H()
                val toggleLambda = if (toggle === a0.k.a) {
                    val created = ToggleStateAction(14, backing)
                    composer.e0(created)
                    created
                } else {
                    toggle
                } as Function0<Unit>
                composer.p(false)
                n_2.a(
                    expanded, toggleLambda, null, 0L, null, null, null, 0L, 0f, 0f, null,
                    i0.d_2.e(
                        -1891963745,
                        FilterTabContent(activity, backing, 1),
                        composer
                    ),
                    composer, 48, 48
                )
            }
            }
            else -> {
                val modifier = receiver as V
                val composer = composerArg as o_2
                var mask = (changedArg as Int)
            // When neither bit of 6 is set, it adds 4 if composer.g(modifier) is true and 2
            // otherwise; mask 0 with g true becomes 4.
            if ((mask and 6) == 0) {
                mask = mask or if (composer.g(modifier)) 4 else 2
            }

                // Skipping requires bits 0x02 and 0x10 set and 0x01 clear, for example mask 18,
                // along with composer.x() being true.
                if ((mask and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    // Only the bits in 0xE of the mask are forwarded.
                    activity.BlackListContent(modifier, composer, mask and 0xE)
                }
            }
        }
        return Unit
    }
}
