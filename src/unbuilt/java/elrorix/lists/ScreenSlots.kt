/*
 * Three composable slot lambdas for the history screen, chosen by [kind]. Each kind casts the
 * receiver to a different type (G.w_2, G.d0_2 or G.V), so the kind must match the slot the
 * instance is passed to. Kind 0 shows a list built by HistoryListBuilder kind 1, kind 1 wires
 * HistoryScreenAction kind 5 to X.j2_2.e with HistoryComposables.topBarIcon, and the remaining
 * kind forwards the padding to the activity's buildScreen.
 */
package elrorix.lists

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import theme.AppColors

// Slots of the history screen: search bar content (kind 0), top bar navigation icon (kind 1), scaffold body (other kinds).
class ElroRixBrowserHistoryActivity_screenSlot(
    val activity: ElroRixBrowserHistoryActivity,
    val kind: Int
) : k8.c_2<Any?, Any?, Any?, Any?> {

    override fun i(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        // This value is read once and compared with the composer's stored value in kinds 0 and 1
        // to decide whether a cached builder or click handler must be created.
        val empty = a0.k.a
        val act = activity
        when (kind) {
            0 -> {
                receiver as G.w_2
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c,
                        AppColors.instance.searchBackground, t0.G_2.a)
                    composer.T(-2050607740)
                    val changed = composer.i(act)
                    var content = composer.H()
                    if (changed || content === empty) {
                        // HistoryListBuilder kind 1 reads searchResults, so this slot lists the
                        // search results, not the full history. The builder is cached and rebuilt
                        // only when composer.i(act) reports a change or the stored value is
                        // a0.k.a.
                        content = HistoryListBuilder(act, 1)
                        composer.e0(content)
                    }
                    val list = content as Function1<Any, Unit>
                    composer.p(false)
                    D0.c_2.d(modifier, null, null, false, null, null, null, false, null, list, composer, 0)
                }
            }
            1 -> {
                receiver as G.d0_2
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    composer.T(-2050566078)
                    val changed = composer.i(act)
                    var click = composer.H()
                    if (changed || click === empty) {
                        // HistoryScreenAction kind 5 becomes the click handler; it is recreated
                        // only when composer.i(act) reports a change or the stored value is
                        // a0.k.a.
                        click = HistoryScreenAction(act, 5)
                        composer.e0(click)
                    }
                    val onClick = click as Function0<Unit>
                    composer.p(false)
                    X.j2_2.e(onClick, null, false, null, null, HistoryComposables.topBarIcon, composer, 196608)
                }
            }
            else -> {
                val padding = receiver as G.V
                val composer = composerArg as a0.o_2
                var flags = (flagsArg as Number).toInt()
                // When bits 0x06 are clear, 4 or 2 is added depending on composer.g(padding).
                // Flags 0 become 4 or 2, and flags that already hold 2 or 4 are kept.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.g(padding)) 4 else 2)
                }
                // Masking with 0x13 gives 18 only when bits 0x10 and 0x02 are set and bit 0x01 is
                // clear. So after the step above, a result of 4 (for example 0x14) always renders,
                // while 0x12 may take the early branch.
                if ((flags and 0x13) == 18 && composer.x()) {
                    composer.N()
                } else {
                    // Only bits 0x0E of the flags are passed to buildScreen, which drops 0x01 and
                    // 0x10; flags 0x14, for example, pass 4.
                    act.buildScreen(padding, composer, flags and 0xe)
                }
            }
        }
        return Unit
    }
}
