/*
 * Static helpers for the browser screens: a check that chooses the dark palette and the save step
 * of the add-folder screen, which writes the folder through DaoManager and closes the screen.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.app.Activity
import android.content.Context
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData

/** Helpers of the ElroRix browser screens. */
object CPropertyUtils {
    /** The dark palette follows the app's theme setting (night mode counts as dark). */
    @JvmStatic fun isEnabledDarkMode(context: Context) = BlockSettingsHelper.getTheme(context) != 0

    /** Stores the folder being added or edited under the name typed in, then closes with RESULT_OK. */
    @JvmStatic fun commitBookmarkFolderFromView(activity: ElroRixAddFolderActivity, data: BookmarkFolderData) {
        // An empty field keeps the folder's current name instead of blanking it.
        if (activity.folderName.value.isNotEmpty()) {
            data.name = activity.folderName.value
        }
        // A missing id or an id of 0 means the folder is new and gets inserted. Any other id, say
        // 5, updates that stored folder.
        if (data.id == null || data.id == 0L) {
            DaoManager.instance.storeBookmarkFolder(data)
        } else {
            DaoManager.instance.updateBookmarkFolder(data)
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
