package app.adblock.settings

/* Used by the left-out kinds:
import G.l0_2
import app.shared.G_2
import app.shared.U0_2
*/
import app.shared.Y_2
/*
import androidx.lifecycle.x_2
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity
*/
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity
/* import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity */
import jp.velberia.adblock.ui_tv.TVMainActivity
/* import app.elrorix.actions.NavigationLambda */
import app.tv.ui.ComposableRouteContent
import w2.s_2
import w2.u_2
/*
import w2.y_2
import x2.C_2
*/

/**
 * kind picks one of ten callbacks, and host and arg are cast to different types for each. A
 * mismatched pair throws ClassCastException at the first cast.
 */
class SettingsCallbacks(
    private val kind: Int,
    private val host: Any?,
    private val arg: Any?
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val r = host
        val t = arg

        return when (kind) {
            // 0: youtube_block preference toggle
            0 -> {
                val ok = o as Boolean
                val s = ElroRixBlockSettingActivity.REQUEST_CODE
                val state = t as Y_2<Any?>

                state.value = ok
                // The stored value is read back from state after the write, so it is whatever
                // state holds at that point.
                val value = state.value as Boolean

                val activity = r as ElroRixBlockSettingActivity
                // All toggles share the private block_sp file. apply() updates memory at once but
                // writes to disk later.
                activity.getSharedPreferences("block_sp", 0)
                    .edit()
                    .putBoolean("youtube_block", value)
                    .apply()
                Unit
            }

            /* Kind 1 belongs to the lowered twin of the update settings screen, which stands as
               @Composable source; no code constructs it, so it is left out of the build.
            // 1: wifi_switch preference toggle
            1 -> {
                val ok = o as Boolean
                val d = ElroRixUpdateSettingActivity.defaultValue

                val state = t as Y_2
                state.value = ok
                val value = state.value as Boolean

                val activity = r as ElroRixUpdateSettingActivity
                activity.getSharedPreferences("block_sp", 0)
                    .edit()
                    .putBoolean("wifi_switch", value)
                    .apply()

                W4.b_2.r(activity)
                Unit
            }

            */
            // 2: compose navigation graph registration
            2 -> {
                val builder = o as s_2
                val tvActivity = r as TVMainActivity
                val navController = t as u_2

                val routeEditSearch = ComposableRouteContent(tvActivity, navController, 0)
                // Each route name gets ComposableRouteContent with its own index from 0 to 3, and
                // navigation must use these exact names.
                h0.c_2.g(builder, "serial_input_screen", i0.c_2(-1185098033, routeEditSearch, true))

                val routeMain = ComposableRouteContent(tvActivity, navController, 1)
                h0.c_2.g(builder, "main_screen", i0.c_2(942912198, routeMain, true))

                val routeSettings = ComposableRouteContent(tvActivity, navController, 2)
                h0.c_2.g(builder, "setting_screen", i0.c_2(-58143673, routeSettings, true))

                val routeSerialReset = ComposableRouteContent(tvActivity, navController, 3)
                h0.c_2.g(builder, "serial_reset_screen", i0.c_2(-1059199544, routeSerialReset, true))
                Unit
            }

            /* Kinds 3 and 6 to 8 are lifecycle and navigation-compose internals, and 4, 5 and 9 belong to
               lowered twins of screens that stand as @Composable source; no code constructs them, so
               they are left out of the build.
            // 3: observe the owner's lifecycle with the given callback
            3 -> {
                val x = o as G_2
                val fn = t as Function2<*, *, *>

                val i = 1
                // The same 1 is passed to I2.a_2 and to the returned l0_2, which also holds the
                // owner and the observer just added.
                val wrapped = I2.a_2(fn, i)

                val lifecycleOwner = r as x_2
                lifecycleOwner.lifecycle.a(wrapped)

                l0_2(i, lifecycleOwner, wrapped)
            }

            // 4: ElroRixBrowserHistoryActivity filterHistory
            4 -> {
                val url = o as String

                val focus = r as r0.i_2
                r0.i_2.a(focus)

                ElroRixBrowserHistoryActivity.filterHistory(t as ElroRixBrowserHistoryActivity, url)
                Unit
            }

            // 5: ElroRixDownloadListActivity filterDownloads
            5 -> {
                val query = o as String

                val focus = r as r0.i_2
                r0.i_2.a(focus)

                ElroRixDownloadListActivity.filterDownloads(t as ElroRixDownloadListActivity, query)
                Unit
            }

            // 6: nav options: animations, and pop up to the start destination
            // unless the current destination is already inside the target graph
            6 -> {
                val optionsBuilder = o as y_2

                val animBuilder = NavigationLambda(13)
                // Both values start at -1 and keep that value unless NavigationLambda(13) sets
                // them. They are then copied into options f and g.
                val anim = w2.c_2()
                anim.a = -1
                anim.b = -1
                animBuilder.invoke(anim)

                val enter = anim.a
                val options = optionsBuilder.a
                options.f = enter
                options.g = anim.b

                val current = r as w2.p_2
                // When the current destination is not a w2.r, only the animations are set.
                if (current is w2.r) {
                    val e = w2.p_2.e
                    val iterator = h0.c_2.l(current).iterator()
                    // The walk stops at the first item equal to the destination on top of the back
                    // stack. The pop-up is set only when no item matches.
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val navController = t as u_2
                        if (!hasNext) {
                            val i1 = w2.r.i
                            optionsBuilder.a(
                                h1.e_2.q(navController.b.g()).b.d,
                                NavigationLambda(14)
                            )
                            break
                        }
                        val item = iterator.next() as w2.p_2
                        val topEntry = navController.b.f()
                        if (item == topEntry?.c) {
                            break
                        }
                    }
                }
                Unit
            }

            // 7: disposable effect result
            7 -> {
                val x = o as G_2
                l0_2(8, r as U0_2, t as x2.i_2)
            }

            // 8: attach the lifecycle owner to the nav controller
            8 -> {
                val p = o as G_2
                val nav = r as u_2
                val newOwner = t as x_2

                val b = nav.b
                // Re-attaching the same owner does nothing. The shared observer is removed from
                // the old owner before it is added to the new one, so it sits on one lifecycle at
                // a time.
                if (newOwner != b.n) {
                    val old = b.n
                    val obs = b.r_2

                    if (old != null) {
                        old.lifecycle?.c(obs)
                    }
                    b.n = newOwner
                    newOwner.lifecycle.a(obs)
                }
                C_2()
            }

            // 9: white_switch preference toggle
            else -> {
                val ok = o as Boolean
                val switchValue = ok
                val tabCount = ElroRixFilterActivity.tabCount

                val state = t as Y_2
                // Unlike kinds 0 and 1, this stores o itself rather than a value read back from
                // state.
                state.value = ok

                val activity = r as ElroRixFilterActivity
                activity.getSharedPreferences("block_sp", 0)
                    .edit()
                    .putBoolean("white_switch", switchValue)
                    .apply()

                W4.b_2.r(activity)
                Unit
            }
            */
            else -> Unit
        }
    }
}
