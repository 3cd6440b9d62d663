/*
 * Joins the package names of selected apps with newlines, in appList order, and stores them
 * through DaoManager as source 3; with nothing selected an empty string is stored, which
 * AppListRunnable reads as no selection.
 */
package app.adblock.ui

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.model.SourceData
import kotlinx.coroutines.CoroutineScope

/** Saves the TV apps tab's choices: the selected packages, one a line, as source 3 (the bypassed apps). */
class AppListLoader(val activity: TVMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selected = activity.appList.filter { it.isSelected }.joinToString("\n") { it.packageName }
        DaoManager.instance.storeSourceData(SourceData(3, selected))
    }
}
