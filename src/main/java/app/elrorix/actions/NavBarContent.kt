/*
 * Supplies two three-argument composable bodies for the main screen, and the private kind is fixed
 * by which constructor is used. The (navController, activity) constructor gives kind 0, which
 * draws one bar item for each entry of activity.mItems. The (activity, navController) constructor
 * gives kind 1, which passes padding on to activity.MainContent. Both bodies fold a change bit
 * into the incoming flags before deciding whether to skip.
 */
package app.elrorix.actions

import G.V
import G.d0_2
import X.E1
import X.j2_2
import X.t1_2
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlin.Unit
import kotlin.jvm.functions.Function0
import theme.AdNonTheme
import app.elrorix.actions.AsyncLoadAction as NavItemClick
import app.elrorix.actions.PairContent as NavItemSlot
import w2.p_2
import w2.u_2
import w8.K_2

class NavBarContent private constructor(val kind: Int, val activity: ElroRixMainActivity, val navController: u_2) : k8.c_2 {
    constructor(activity: ElroRixMainActivity, navController: u_2) : this(1, activity, navController)
    constructor(navController: u_2, activity: ElroRixMainActivity) : this(0, activity, navController)
    override fun i(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
        0 -> {
                val scope = first as d0_2
                val composer = second as a0.o_2
                val changedValue = (third as Number).toInt()
                // If neither bit of 6 is set, adds 4 when g(scope) returns true and 2 otherwise.
                // For example, third 0 becomes 4, and (4 and 0x13) is 0, so the items are drawn.
                val changed: Int = if ((changedValue and 6) == 0) changedValue or (if (composer.g(scope)) 4 else 2) else changedValue
                // Skipping needs exactly 0x12 within the mask 0x13, meaning bits 0x10 and 0x2 set
                // and 0x1 clear, and it also needs x() to return true.
                if ((changed and 0x13) != 18 || !composer.x()) {
                    val backStack: K_2 = this.navController.b.z
                    // The back stack value from navController.b.z is wrapped in F_2 and read
                    // through a0.b_2.l. A null entry leaves current null and every item
                    // unselected.
                    val entry = a0.b_2.l(app.elrorix.flow.F_2(backStack), null, null, composer, 48, 2).value as w2.e_2?
                    val current: p_2? = entry?.b
                    for (pair in this.activity.mItems) {
                        var selected: Boolean = false
                        if (current != null) {
                            val hierarchy = h0.c_2.l(current)
                            if (hierarchy != null) {
                                // Selected when the route appears anywhere in the current destination's hierarchy
                                selected = hierarchy.any { (it as p_2).b.e == pair.first }
                            }
                        }
                        val colors: t1_2 = j2_2.j(AdNonTheme.colors.f, composer)
                        composer.T(1522079948)
                        // Unlike ||, or evaluates all three checks every time, so g(pair),
                        // i(activity) and i(navController) each run even after an earlier one
                        // returns true.
                        val invalid: Boolean = composer.g(pair) or composer.i(this.activity) or composer.i(this.navController)
                        var onClick: Any? = composer.H()
                        if (invalid || onClick === a0.k.a) {
                            onClick = NavItemClick(pair, this.activity, this.navController, 0)
                            composer.e0(onClick)
                        }
                        val function = onClick as Function0<Unit>
                        composer.p(false)
                        // (changed and 0xe) passes the scope's change bits on for the first
                        // argument, and 0x180c00 is ORed in for the rest. Both slot lambdas are
                        // NavItemSlot built from the same pair, with kinds 0 and 1.
                        E1.b(scope, selected, function, i0.d_2.e(-1943702378, NavItemSlot(pair, 0), composer), null, false, i0.d_2.e(177849945, NavItemSlot(pair, 1), composer), false, colors, null, composer, (changed and 0xe) or 0x180c00)
                    }
                } else {
                    composer.N()
                }
                return Unit
            }
        else -> {
                val padding = first as V
                val composer = second as a0.o_2
                var changed: Int = (third as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if ((changed and 0x13) != 18 || !composer.x()) {
                    // Only bits 0x2, 0x4 and 0x8 are forwarded, so MainContent gets the padding's
                    // change state but not the 0x10 skip bit.
                    this.activity.MainContent(padding, this.navController, composer, changed and 0xe)
                } else {
                    composer.N()
                }
                return Unit
            }
        }
    }
}
