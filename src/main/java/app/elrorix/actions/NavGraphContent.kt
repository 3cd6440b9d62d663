/*
 * Provides three destination bodies for the navigation graph. Each writes a screen number to
 * activity.countState and then renders one screen: kind 0 writes 0 and shows HomeScreen, kind 1
 * writes 2 and shows SettingsList, and any other kind writes 3 and shows SupportList.
 */
package app.elrorix.actions

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlin.Unit

class NavGraphContent(val activity: ElroRixMainActivity, val kind: Int) : k8.d_2<Any?, Any?, Any?, Any?, Any?> {
    override fun p(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
        0 -> {
                // The first, second and fourth arguments are cast only to check their types, and a
                // mismatch throws; their values are never used.
                first as y.f_2
                second as w2.e_2
                val composer = third as a0.o_2
                (fourth as Number).toInt()
                this.activity.countState.j(0)
                this.activity.HomeScreen(0, composer)
                return Unit
            }
        1 -> {
                first as y.f_2
                second as w2.e_2
                val composer = third as a0.o_2
                (fourth as Number).toInt()
                this.activity.countState.j(2)
                this.activity.SettingsList(0, composer)
                return Unit
            }
        else -> {
                first as y.f_2
                second as w2.e_2
                val composer = third as a0.o_2
                (fourth as Number).toInt()
                this.activity.countState.j(3)
                this.activity.SupportList(0, composer)
                return Unit
            }
        }
    }
}
