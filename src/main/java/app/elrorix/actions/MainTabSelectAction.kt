/*
 * Applies a tab choice from the main screen's sheet. The index goes to pageIndex, the status text
 * shows that page's count, and then a sheet call runs in the given scope with its completion
 * handed to ViewState.
 */
package app.elrorix.actions

import X.P2_2
import app.shared.Y_2
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlinx.coroutines.launch
import t8.G_2

/**
 * Picks period [index] in the main screen's tab sheet (kind 0 from the radio button, 1 from the
 * label), then hides the sheet; once hidden, ViewState clears its visibility flag.
 */
class MainTabSelectAction(@JvmField val activity: ElroRixMainActivity, @JvmField val index: Int, @JvmField val scope: G_2,
                          @JvmField val sheetState: P2_2, @JvmField val visible: Y_2<Boolean>, @JvmField val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        activity.pageIndex.j(index)
        // pagerData may be null, and getOrNull gives null for an index past the list. In either
        // case the text becomes empty, for example with index 3 on three pages.
        activity.statusText.value = activity.pagerData?.getOrNull(index)?.countString ?: ""
        // invokeOnCompletion also fires on cancellation, so ViewState runs either way.
        scope.launch { sheetState.b() }.invokeOnCompletion(ViewState(sheetState, visible, kind) as (Throwable?) -> Unit)
    }
}
