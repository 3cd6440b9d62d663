/*
 * Menu callback for the main activity that branches first on kind and then on index. Kind 0 opens
 * in-app screens: history, block settings, update settings, the YouTube task and backup. Any other
 * kind handles help entries: the online manual, the YouTube guide, a debug-log or input-dialog
 * step, and app info. Indexes with no branch, such as 2 and 3 under kind 0, do nothing, and every
 * path returns Unit.
 */
package app.elrorix.actions

import android.content.Intent
import android.net.Uri
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.ui.support.SupportActivity
import jp.velberia.adblock.ui.youtube.YoutubeTaskActivity
import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity
import jp.velberia.adblock.ui_elrorix.main.ElroRixMainActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBlockSettingActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixUpdateSettingActivity
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeGuideActivity
import kotlin.jvm.functions.Function0

class MainMenuNavAction(@JvmField val activity: ElroRixMainActivity, @JvmField val index: Int, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 0) {
            if (index == 0) {
                activity.startActivity(Intent(activity, ElroRixHistoryActivity::class.java))
            } else if (index == 1) {
                activity.startActivity(Intent(activity, ElroRixBlockSettingActivity::class.java))
            } else if (index == 4) {
                activity.startActivity(Intent(activity, ElroRixUpdateSettingActivity::class.java))
            } else if (index == 5) {
                // Index 5 passes is_player set to false, matching the other places that enter the
                // YouTube task activity.
                val intent = Intent(activity, YoutubeTaskActivity::class.java)
                intent.putExtra("is_player", false)
                activity.startActivity(intent)
            } else if (index == 6) {
                activity.startActivity(Intent(activity, ElroRixBackupActivity::class.java))
            }
        } else {
            if (index == 0) {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://guide.example/manual")
                    )
                )
            } else if (index == 1) {
                activity.startActivity(Intent(activity, ElroRixYoutubeGuideActivity::class.java))
            } else if (index == 2) {
                // Index 2 sends the debug log straight away when debug logging is on in the block
                // settings. Otherwise it only shows the input dialog.
                if (BlockSettingsHelper.isDebugLog(activity)) {
                    SupportActivity.sendDebugLog(activity)
                } else {
                    activity.inputDialogVisible.value = true
                }
            } else if (index == 3) {
                activity.startActivity(Intent(activity, ElroRixAppInfoActivity::class.java))
            }
        }
        return Unit
    }
}
