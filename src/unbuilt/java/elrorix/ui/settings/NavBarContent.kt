/*
 * Supplies two three-argument composable bodies for the YouTube list fragment, chosen by which
 * constructor built the instance. Kind 0 reads the current entry from the value collected from
 * viewModel.b.z. For each pair in fragment.mItems it calls E1.b with a selected flag and a
 * CallbackAction(2, viewModel, item) kept in the composer. The flag is true when any destination
 * reached from that entry has b.e equal to the pair's first value. Kind 1 calls
 * fragment.TabNavHost with the first argument and passes fragment.receiver to h1.e_2.i. It then
 * calls h1.e_2.g with whether fragment.title is non-empty, the title's text and a GuideAction of
 * kind 2, which clears the title.
 */
package elrorix.ui.settings

import G.V
import G.d0_2
import X.E1
import X.j2_2
import X.t1_2
import app.shared.T_2
import app.shared.g0_2
import android.text.TextUtils
import app.elrorix.actions.PairContent
import app.serial.ui.CallbackAction
import app.elrorix.ui.ElroRixTheme
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import w8.F_2
import app.elrorix.flow.K_2

class NavBarContent: k8.c_2 {
    /**
     * kind is fixed by the constructor: 0 for (viewModel, fragment) and 1 for (fragment,
     * viewModel); only the argument order tells them apart.
     */
    val kind: Int

    val fragment: ElroRixYoutubeListFragment
    val viewModel: w2.u_2

    constructor(viewModel: w2.u_2, fragment: ElroRixYoutubeListFragment) {
        kind = 0
        this.viewModel = viewModel
        this.fragment = fragment
    }

    constructor(fragment: ElroRixYoutubeListFragment, viewModel: w2.u_2) {
        kind = 1
        this.fragment = fragment
        this.viewModel = viewModel
    }

    override fun i(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty: T_2 = a0.k.a
        val changedFlag = 4
        when (kind) {
            0 -> {
                val scope = p1 as d0_2
                val composer = p2 as a0.o_2
                val flags = (p3 as Number).toInt()

                // When flags has neither bit 1 nor bit 2 set, 4 is ORed in if composer.g(scope)
                // returns true and 2 otherwise, so flags 0 becomes 4 or 2; flags with either bit
                // set stay as they are.
                val dirty = if ((flags and 6) == 0) flags or (if (!composer.g(scope)) 2 else changedFlag) else flags
                // The test needs bits 1 and 4 set and bit 0 clear. A dirty of 18 with composer.x()
                // true takes the N branch, while 20 (bit 2 set) always draws the items.
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    val backStack: K_2 = viewModel.b.z
                    // current may be null, which leaves destination null and every item
                    // unselected.
                    val current = a0.b_2.l(F_2(backStack), null, null, composer, 48, 2).value as w2.e_2?
                    val destination: w2.p_2? = current?.b

                    val items = fragment.mItems
                    for (item in items) {
                        var selected = false
                        if (destination != null) {
                            // A null sequence also leaves the item unselected; the inner loop
                            // stops at the first destination whose b.e matches.
                            val seq = h0.c_2.l(destination)
                            if (seq != null) {
                                for (dst in seq) {
                                    if ((dst as w2.p_2).b.e == item.first) {
                                        selected = true
                                        break
                                    }
                                }
                            }
                        }

                        val colors: t1_2 = j2_2.j(ElroRixTheme.colors.accentColor, composer)
                        composer.T(800730610)
                        // Boolean or does not short-circuit, so composer.i(viewModel) and
                        // composer.g(item) are both called every time. Either one returning true,
                        // or an empty slot, builds a new CallbackAction.
                        val changed = composer.i(viewModel) or composer.g(item)
                        var result = composer.H()

                        if (changed || result === empty) {
                            result = CallbackAction(2, viewModel, item)
                            composer.e0(result)
                        }

                        composer.p(false)

                        E1.b(
                            scope, selected, result as Function0<*>,
                            i0.d_2.e(-1684767654, PairContent(item, 2), composer),
                            null, false,
                            i0.d_2.e(927697143, PairContent(item, 3), composer),
                            false, colors, null, composer, dirty and 0xe or 0x180c00
                        )
                    }
                }
            }

            else -> {
                val padding = p1 as V
                val composer = p2 as a0.o_2
                var flags = (p3 as Number).toInt()

                // Same default-bit rule as kind 0, applied to the first argument.
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.g(padding)) 2 else changedFlag)
                }
                if ((flags and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    fragment.TabNavHost(padding, viewModel, composer, flags and 0xe)
                    h1.e_2.i(fragment.receiver.value as Boolean?, composer, 0)

                    val message: g0_2 = fragment.title
                    // visible is false for a null or empty title, so once GuideAction(fragment, 2)
                    // sets it to "", h1.e_2.g receives false.
                    val visible = !TextUtils.isEmpty(message.value as String?)
                    val title2 = message.value as String?
                    composer.T(-1462019641)

                    val changed = composer.i(fragment)
                    var result = composer.H()

                    if (changed || (result === empty)) {
                        result = GuideAction(fragment, 2)
                        composer.e0(result)
                    }

                    composer.p(false)
                    h1.e_2.g(visible, title2, result as Function0<*>, composer, 0)
                }
            }
        }

        return Unit
    }
}
