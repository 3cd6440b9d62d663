/*
 * Moves LoadAppListCoroutine onto the IO dispatcher, passing the activity and both p_2 values
 * through. It suspends until that work finishes, including its final switch to Main.
 */
package app.adblock.ui

import jp.velberia.adblock.ui_tv.TVMainActivity
import k0.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAppListInBackground(
    val activity: TVMainActivity,
    val store: p_2,
    val config: p_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = Dispatchers.IO
        val loader = LoadAppListCoroutine(activity, store, config)
        withContext(dispatcher, loader)
    }
}
