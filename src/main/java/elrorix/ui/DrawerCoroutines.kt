/*
 * Two suspend lambdas that open or close the main screen's drawer through drawerState.real, each
 * suspending until the drawer has finished moving. The completion argument is accepted but not
 * stored.
 */
package elrorix.ui

import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Closes the main screen's drawer (the body launched on its coroutine scope). */
class CloseDrawerCoroutine(@JvmField val activity: ElroRixMainActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.drawerState.real.close()
}

/** Opens the main screen's drawer. */
class OpenDrawerCoroutine(@JvmField val activity: ElroRixMainActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.drawerState.real.open()
}
