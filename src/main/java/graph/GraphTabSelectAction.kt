/*
 * Works in a fixed order: the chosen index goes to the activity's period, the chart redraws at
 * once, and only then is a coroutine launched on scope for the sheet, with ViewState attached to
 * its job.
 */
package graph

import X.P2_2
import app.elrorix.actions.ViewState
import app.shared.Y_2
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import kotlinx.coroutines.launch
import t8.G_2

/**
 * Picks entry [index] in the graph screen's sheet (kind 0 from the radio button, 1 from the label),
 * reloads the graph, then hides the sheet; once hidden, ViewState clears its visibility flag.
 */
class GraphTabSelectAction(@JvmField val activity: ElroRixGraphActivity, @JvmField val index: Int, @JvmField val scope: G_2,
                           @JvmField val sheetState: P2_2, @JvmField val visible: Y_2<Boolean>, @JvmField val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        activity.period.j(index)
        activity.refreshChart()
        // The completion handler runs whether the job finishes, fails or is cancelled.
        scope.launch { sheetState.b() }.invokeOnCompletion(ViewState(sheetState, visible, kind) as (Throwable?) -> Unit)
    }
}
