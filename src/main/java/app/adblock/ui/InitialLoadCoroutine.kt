/*
 * Runs an AppListLoader for the given TVMainActivity on the IO dispatcher, and suspends the caller
 * until that loader returns.
 */
package app.adblock.ui

import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitialLoadCoroutine(val activity: TVMainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = Dispatchers.IO
        val loader = AppListLoader(activity)
        withContext(dispatcher, loader)
    }
}
