/*
 * Implements a three-argument callback whose output depends on kind. With kind 0 it draws one
 * selectable button per entry of target. With kind 1 it draws an action for
 * ElroRixBlackListActivity, and with any other value one for ElroRixWhiteListActivity. Each branch
 * casts the untyped scope, composer and flags arguments, gets a click handler from the composer or
 * builds a new one, and passes it to the drawing call. Handlers capture state, so a click can act
 * on the tab or list state shared with the caller.
 */
package app.adblock.ui

import G.w_2
import N2.T0_2
import X.n_2
import app.shared.Y_2
import app.shared.d0_2
import app.shared.o_2
import elrorix.filter.compose.FilterComposables
import elrorix.filter.compose.SettingsComposables
import app.serial.ui.CallbackAction
import app.ui.ButtonLabelContent
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity

class FilterTabContent(
    val target: Any?,
    val state: Y_2,
    val kind: Int
) : k8.c_2 {

    override fun i(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (kind) {
            0 -> {
                val rowScope = scope as T0_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                // target holds one number per tab, which is passed to ButtonLabelContent as the
                // label; index is the tab's position.
                val tabs = target as List<Number>
                tabs.forEachIndexed { index, label ->
                    composer.R(-827032920, index)
                    val status = state as d0_2
                    // A tab is active when its index equals the value returned by status.h().
                    val active = index == status.h()
                    composer.T(-827028742)
                    val changed = composer.e(index)
                    var handler = composer.H()
                    // A new TabSelectLambda is built only when composer.e(index) returns true or
                    // H() returns the a0.k.a marker; otherwise the handler from H() is reused.
                    if (changed || handler === a0.k.a) {
                        handler = TabSelectLambda(index, status, 0)
                        composer.e0(handler)
                    }
                    composer.p(false)
                    com.bumptech.glide.c_2.e(
                        rowScope,
                        active,
                        handler as Function0<Unit>,
                        null,
                        null,
                        false,
                        null,
                        null,
                        i0.d_2.e(-1817691824, ButtonLabelContent(label.toInt(), 2), composer),
                        composer,
                        flags and 0xe or 0x6000000
                    )
                    composer.p(false)
                }
            }
            1 -> {
                val boxScope = scope as w_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                // The mask 17 tests bits 0 and 4. Drawing is skipped only when bit 4 is set, bit 0
                // is clear and composer.x() returns true, as with flags 16; flags 0 or 17 always
                // draw.
                if ((flags and 17) != 16 || !composer.x()) {
                    val view = FilterComposables.filterActionLambda
                    composer.T(-1582442149)
                    val activity = target as ElroRixBlackListActivity
                    val changed = composer.i(activity)
                    var handler = composer.H()
                    if (changed || handler === a0.k.a) {
                        // Code 12 together with the activity and state selects the click action;
                        // the handler is rebuilt when composer.i(activity) returns true or H()
                        // gives the marker.
                        handler = CallbackAction(12, activity, state)
                        composer.e0(handler)
                    }
                    composer.p(false)
                    n_2.b(view, handler as Function0<Unit>, null, null, null, false, null, null, null, composer, 6)
                } else composer.N()
            }
            else -> {
                val boxScope = scope as w_2
                val composer = composerArg as o_2
                val flags = (flagsArg as Number).toInt()
                // Uses the same skip rule as kind 1, but with code 14 and ElroRixWhiteListActivity
                // in place of 12 and the blacklist activity.
                if ((flags and 17) != 16 || !composer.x()) {
                    val view = SettingsComposables.settingsSwitchLambda
                    composer.T(-1395904463)
                    val activity = target as ElroRixWhiteListActivity
                    val changed = composer.i(activity)
                    var handler = composer.H()
                    if (changed || handler === a0.k.a) {
                        handler = CallbackAction(14, activity, state)
                        composer.e0(handler)
                    }
                    composer.p(false)
                    n_2.b(view, handler as Function0<Unit>, null, null, null, false, null, null, null, composer, 6)
                } else composer.N()
            }
        }
        // Returns Unit for every kind, since the callback produces no value of its own.
        return Unit
    }
}
