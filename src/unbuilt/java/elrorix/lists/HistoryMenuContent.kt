/*
 * Builds three menu entries, for indices 0 to 2. Each entry is labelled by ListMenuLabel kind 0
 * and wired to a HistoryMenuAction for the same index, item and [scope]. The click handler is
 * cached in the composer and rebuilt only when the activity, index or item changes, or when the
 * stored value is a0.k.a.
 */
package elrorix.lists

import app.shared.Y_2
import actions.HistoryMenuAction
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity

// Dropdown menu with three entries for a history item.
class HistoryMenuContent(
    val activity: ElroRixBrowserHistoryActivity,
    val item: BrowserHistoryData,
    val scope: Y_2<*>
) : k8.c_2<Any?, Any?, Any?, Any?> {

    override fun i(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        receiver as G.w_2
        val composer = composerArg as a0.o_2
        val flags = (flagsArg as Number).toInt()
        // Masking with 0x11 gives 16 only when bit 0x10 is set and bit 0x01 is clear, as with
        // flags 0x10 or 0x12; flags 0x11 always take the rendering branch.
        if ((flags and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            for (i in 0..2) {
                val act = activity
                val label = i0.d_2.e(779223971, ListMenuLabel(act, i, 0), composer)
                composer.T(1935721854)
                // Kotlin's `or` does not short-circuit, so composer.i and composer.e both run on
                // every pass, whatever an earlier check returned.
                val changed = composer.i(act) or composer.e(i)
                val data = item
                val changedAll = changed or composer.i(data)
                var click = composer.H()
                // A new HistoryMenuAction is created and stored via e0 whenever a compared input
                // changed or the stored value is a0.k.a; otherwise the earlier instance is reused.
                if (changedAll || click === a0.k.a) {
                    click = HistoryMenuAction(act, i, data, scope)
                    composer.e0(click)
                }
                val onClick = click as Function0<Unit>
                composer.p(false)
                X.n_2.b(label, onClick, null, null, null, false, null, null, null, composer, 6)
            }
        }
        return Unit
    }
}
