/*
 * Splits activity.appList into the two lists by isSystemApp, keeping appList order; clearing both
 * first means a repeated run leaves no duplicates.
 */
package app.adblock.ui

import jp.velberia.adblock.ui_tv.TVMainActivity
import k0.p_2
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded apps on the TV apps tab: user apps in store, system apps in config. */
class AppListCoroutine(val activity: TVMainActivity, val store: p_2, val config: p_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.clear()
        config.clear()
        for (app in activity.appList) (if (app.isSystemApp) config else store).add(app)
    }
}
