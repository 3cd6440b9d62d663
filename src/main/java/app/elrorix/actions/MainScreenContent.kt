/*
 * Renders parts of the ElroRixMainActivity screen, and kind chooses which of ten composable bodies
 * runs: a secondary button (0), a progress column (1), a title (2), an icon (3), a button holding
 * that icon (4), on/off labels for blockEnabled (5) and fishingEnabled (6), the top bar (7), the
 * drawer layout (8), and, for any other kind, the themed root. The root stores drawerState and
 * coroutineScope on the activity and then nests kind 8, which reads drawerState, so the root has
 * to run first. Kinds 2, 3, 4 and 8 all read countState, so one screen number switches the title,
 * the icon and the drawer gestures together.
 */
package app.elrorix.actions

import X.B0_2
import X.K1_2
import X.S_2
import X.c2_2
import X.j2_2
import X.o0_2
import X.x3
import app.shared.T_2
import app.shared.k0_2
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import jp.velberia.adblock.R
import theme.AdNonTheme
import app.elrorix.actions.MainActivityContent as DrawerLayoutContent

class MainScreenContent(val activity: ElroRixMainActivity, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Marker compared by identity with the value H() returns; a match makes a body build a new
        // value and pass it to e0, just as an invalid check does.
        val empty: T_2 = a0.k.a
        when (kind) {
        0 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                // The body is skipped, with N() called instead, only when the low two bits of
                // changed equal 2 and x() returns true. For example, changed 6 gives 6 and 3 = 2
                // and may skip, while changed 0 or 1 always draws. Every kind uses this same test.
                if ((changed and 3) != 2 || !composer.x()) {
                    composer.T(158530263)
                    val invalid: Boolean = composer.i(this.activity)
                    var onClick: Any? = composer.H()
                    // ElroRixMainActions(activity, 13) is stored and reused until the activity itself
                    // changes.
                    if (invalid || onClick === empty) {
                        onClick = ElroRixMainActions(this.activity, 13)
                        composer.e0(onClick)
                    }
                    // The unchecked cast relies on ElroRixMainActions being a Function0; this
                    // class creates it only with kinds 13, 14 and 15.
                    val function = onClick as Function0<Unit>
                    // Matches the T(158530263) above. Every T call in this class is followed by
                    // p(false) in the same branch before the next child call.
                    composer.p(false)
                    // The stored handler goes first and PreviewComposables.SECONDARY tenth; every
                    // other slot is passed as null or false.
                    j2_2.h(function, null, false, null, null, null, null, null, null, PreviewComposables.SECONDARY, composer, 805306368)
                } else {
                    composer.N()
                }
                return Unit
            }
        1 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    val modifier = m0.o_2.a
                    // The row, the second text and the bar each apply c_2.c(modifier, 1.0f) to the
                    // same base m0.o_2.a instead of chaining from one another.
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val measurePolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val hash: Int = composer.P
                    val locals: k0_2 = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val factory = L0.i_2.b
                    composer.X()
                    // X() comes first, then l(factory) when O is true or h0() otherwise. The w and
                    // k calls after this store the measure policy, locals, hash and materialized
                    // modifier in that order.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, measurePolicy, L0.i_2.e)
                    a0.b_2.w(composer, locals, L0.i_2.d)
                    val setHash = L0.i_2.f
                    // n3.i_2.k runs only when O is true or H() returns something other than hash,
                    // so an unchanged hash is not written again.
                    if (composer.O || composer.H() != hash) {
                        n3.i_2.k(hash, composer, hash, setHash)
                    }
                    a0.b_2.w(composer, materialized, L0.i_2.c)
                    x3.b(W4.b_2.e0(R.string.update_title, composer), null, 0L, h1.x_2.j(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
                    // Progress is shown as a whole percentage
                    val progressText = W4.b_2.f0(R.string.update_progress, arrayOf<Any>((this.activity.dragOffset.h() * 100.0f).toInt().toString()), composer)
                    val textSize = h1.x_2.j(14)
                    x3.b(progressText, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0L, textSize, null, null, null, 0L, null, h1.m_2(6), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130548)
                    composer.T(-475269861)
                    val invalid: Boolean = composer.i(this.activity)
                    var progress: Any? = composer.H()
                    // Here, as in kind 0, a new ElroRixMainActions is built only on a change or on
                    // the empty marker, this time with kind 14, and it becomes the first argument
                    // of c2_2.b.
                    if (invalid || progress === empty) {
                        progress = ElroRixMainActions(this.activity, 14)
                        composer.e0(progress)
                    }
                    val function = progress as Function0<Unit>
                    composer.p(false)
                    val barModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val colors: S_2 = AdNonTheme.colors
                    // AdNonTheme colors a and p are the third and fourth arguments, with the
                    // stored handler first and the full-width barModifier second.
                    c2_2.b(function, barModifier, colors.a, colors.p, 0, 0.0f, null, composer, 48)
                    // This is the only p(true) in the class. It comes after the last child of the
                    // column that X() opened, so any new child has to go above it.
                    composer.p(true)
                } else {
                    composer.N()
                }
                return Unit
            }
        2 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    // countState picks the title: 2 gives option_history, 3 gives option_settings,
                    // 4 gives option_support, and any other value, 0 included, gives the app name.
                    val screen = this.activity.countState.h()
                    val title = W4.b_2.e0((if (screen == 2) {
                        R.string.option_history
                    } else if (screen == 3) {
                        R.string.option_settings
                    } else {
                        if (screen != 4) {
                            R.string.app_name_elrorix
                        } else {
                            R.string.option_support
                        }
                    }), composer)
                    val weight = a1.k.e
                    // The title uses colors.b and weight a1.k.e, the same weight as the on/off
                    // labels in kinds 5 and 6.
                    x3.b(title, null, AdNonTheme.colors.b, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                } else {
                    composer.N()
                }
                return Unit
            }
        3 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    val imageVector: z0.f_2
                    // Only countState 0 shows the menu icon; every other value uses D0.c_2.v().
                    if (this.activity.countState.h() == 0) {
                        // Menu icon, built once and cached
                        var menu = W4.b_2.c
                        // W4.b_2.c is static, so the first call that finds it null fills it, and
                        // every MainScreenContent instance reuses it after that.
                        if (menu == null) {
                            val builder = z0.e_2("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = t0.L_2(t0.q_2.b)
                            val path = C3.b_2(3)
                            path.f(3.0f, 18.0f)
                            val nodes = path.a
                            nodes.add(z0.t_2(18.0f))
                            path.i(-2.0f)
                            path.d(3.0f, 16.0f)
                            path.i(2.0f)
                            path.a()
                            path.f(3.0f, 13.0f)
                            nodes.add(z0.t_2(18.0f))
                            path.i(-2.0f)
                            path.d(3.0f, 11.0f)
                            path.i(2.0f)
                            path.a()
                            path.f(3.0f, 6.0f)
                            path.i(2.0f)
                            nodes.add(z0.t_2(18.0f))
                            path.d(21.0f, 6.0f)
                            path.d(3.0f, 6.0f)
                            path.a()
                            z0.e_2.a(builder, nodes, fill)
                            menu = builder.b()
                            W4.b_2.c = menu
                        }
                        imageVector = menu
                    } else {
                        imageVector = D0.c_2.v()
                    }
                    B0_2.a(imageVector, null, AdNonTheme.colors.b, composer, 48)
                } else {
                    composer.N()
                }
                return Unit
            }
        4 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    composer.T(1816001340)
                    val invalid: Boolean = composer.i(this.activity)
                    var onClick: Any? = composer.H()
                    if (invalid || onClick === empty) {
                        onClick = ElroRixMainActions(this.activity, 15)
                        composer.e0(onClick)
                    }
                    val function = onClick as Function0<Unit>
                    composer.p(false)
                    // The button content is MainScreenContent(activity, 3), so the icon follows
                    // countState while the click handler stays kind 15.
                    j2_2.e(function, null, false, null, null, i0.d_2.e(1519981053, MainScreenContent(this.activity, 3), composer), composer, 196608)
                } else {
                    composer.N()
                }
                return Unit
            }
        5 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                // Kinds 5 and 6 put the skip test first. Each then opens one of two groups, each
                // with its own T key and closed with p(false), depending on the flag.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else if (this.activity.blockEnabled.value as Boolean) {
                    composer.T(110025507)
                    val s = W4.b_2.e0(R.string.switch_on, composer)
                    val textSize = h1.x_2.j(9)
                    x3.b(s, null, AdNonTheme.colors.a, textSize, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.p(false)
                } else {
                    composer.T(110209120)
                    val s = W4.b_2.e0(R.string.switch_off, composer)
                    val textSize = h1.x_2.j(9)
                    x3.b(s, null, AdNonTheme.colors.b, textSize, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.p(false)
                }
                return Unit
            }
        6 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else if (this.activity.fishingEnabled.value as Boolean) {
                    composer.T(112230723)
                    val s = W4.b_2.e0(R.string.switch_on, composer)
                    val textSize = h1.x_2.j(9)
                    x3.b(s, null, AdNonTheme.colors.a, textSize, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.p(false)
                } else {
                    composer.T(112414336)
                    val s = W4.b_2.e0(R.string.switch_off, composer)
                    val textSize = h1.x_2.j(9)
                    x3.b(s, null, AdNonTheme.colors.b, textSize, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.p(false)
                }
                return Unit
            }
        7 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    // Delegates the whole top bar to the activity's TopBar, with 0 as its first
                    // argument.
                    this.activity.TopBar(0, composer)
                } else {
                    composer.N()
                }
                return Unit
            }
        8 -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    // The single controller from h1.e_2.u goes into both DrawerLayoutContent
                    // bodies (kinds 0 and 2), so both act on the same instance.
                    val navController: w2.u_2 = h1.e_2.u(arrayOf<w2.A_2>(), composer)
                    val drawerState: o0_2 = this.activity.drawerState
                    // Drawer gestures are on only while countState is 0; any other screen number
                    // turns them off.
                    val gesturesEnabled: Boolean = this.activity.countState.h() == 0
                    // drawerState is read from the activity, where the root body stored it just
                    // before composing this one inside the theme.
                    K1_2.a(i0.d_2.e(1200342071, DrawerLayoutContent(0, this.activity, navController), composer), null, drawerState, gesturesEnabled, 0L, i0.d_2.e(375844284, DrawerLayoutContent(2, this.activity, navController), composer), composer, 196614)
                } else {
                    composer.N()
                }
                return Unit
            }
        else -> {
                val composer = first as a0.o_2
                val changed = (second as Number).toInt()
                if ((changed and 3) != 2 || !composer.x()) {
                    // Assigned on every run, before the theme content is built, because kind 8
                    // inside that content reads activity.drawerState.
                    this.activity.drawerState = K1_2.c(composer)
                    var scope: Any? = composer.H()
                    // The scope has no invalid check, unlike the click handlers. It is created
                    // only when H() returns the empty marker, so once stored it is kept and is
                    // handed to the activity again on each run.
                    if (scope === empty) {
                        scope = a0.b_2.m(kotlin.coroutines.j_2.a, composer)
                        composer.e0(scope)
                    }
                    this.activity.coroutineScope = scope as t8.G_2
                    // The theme wraps kind 8, with true as its first argument, so the drawer
                    // layout is composed only after both activity fields above are set.
                    AdNonTheme.Theme(true, i0.d_2.e(69746462, MainScreenContent(this.activity, 8), composer), composer, 54)
                } else {
                    composer.N()
                }
                return Unit
            }
        }
    }
}
