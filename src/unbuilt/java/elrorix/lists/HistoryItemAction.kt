/*
 * Click handler for one history entry. [kind] chooses between queueing BackgroundTask kind 2,
 * which carries the entry and activity, on the application executor, and navigating away.
 */
package elrorix.lists

import android.content.Intent
import background.BackgroundTask
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity

// kind 0 hands the entry to a background task; other kinds open its URL in the browser.
class HistoryItemAction(
    val activity: ElroRixBrowserHistoryActivity,
    val item: BrowserHistoryData,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        val act = activity
        val data = item
        when (kind) {
            0 -> {
                MainApplication.instance.executor.execute(BackgroundTask(2, data, act))
            }
            else -> {
                val url: String = data.getUrl()
                // The URL goes to BrowserActivity under the "url" extra. The history activity
                // calls finish right after startActivity, so it does not stay on the back stack.
                val intent = Intent(act, BrowserActivity::class.java)
                intent.putExtra("url", url)
                act.startActivity(intent)
                act.finish()
            }
        }
    }
}
