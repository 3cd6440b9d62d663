/*
 * Dispatches a clicked action code for one of two screens, selected by the constructor that built
 * the handler. Both constructors fill the same four fields, in different roles, and invoke casts
 * them back to match the type. For type 0, code 3 navigates, 6 finishes the activity and 7 goes
 * back. For type 1, the Boolean state is cleared and then the item's URL is opened, opened
 * privately, or copied.
 */
package app.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.shared.CodeStatus
import app.shared.MutableSizeState
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import jp.velberia.adblock.ui_tv.TVMainActivity
import app.navigation.Navigator

/**
 * Click handler: type 0 handles TV main menu entries,
 * type 1 handles the browser history item actions.
 */
class ActionHandler : Function0<Unit> {
    private val type: Int
    private val param1: Any
    private val param2: Int
    private val param3: Any
    private val param4: MutableSizeState

    /**
     * Here param2 holds the action code and param4 the status object, which is cast back to
     * CodeStatus when the code is recorded.
     */
    constructor(action: Int, navigator: Navigator, activity: TVMainActivity, state: CodeStatus) {
        type = 0
        param2 = action
        param1 = navigator
        param3 = activity
        param4 = state
    }

    constructor(activity: ElroRixBrowserHistoryActivity, action: Int, data: BrowserHistoryData, state: MutableSizeState) {
        type = 1
        param1 = activity
        param2 = action
        param3 = data
        param4 = state
    }

    override fun invoke() {
        when (type) {
            0 -> {
                // Any code other than 3, 6 or 7, for example 4, is recorded through setCode
                // instead of navigating.
                when (param2) {
                    3 -> Navigator.navigateTo(param1 as Navigator, "serial_reset_screen")
                    6 -> (param3 as TVMainActivity).finish()
                    7 -> (param1 as Navigator).goBack()
                    else -> (param4 as CodeStatus).setCode(param2)
                }
            }
            else -> {
                // Clears the state before the action code is checked, so it becomes false even for
                // codes with no branch below.
                param4.setValue(false)

                val activity = param1 as ElroRixBrowserHistoryActivity
                val data = param3 as BrowserHistoryData

                when (param2) {
                    0 -> {
                        // Opens the URL as a new browser page, then finishes the history screen.
                        val intent = Intent(activity, BrowserActivity::class.java)
                        intent.putExtra("url", data.getUrl())
                        intent.putExtra("new", true)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    1 -> {
                        // Same as code 0, plus the private extra.
                        val intent = Intent(activity, BrowserActivity::class.java)
                        intent.putExtra("url", data.getUrl())
                        intent.putExtra("new", true)
                        intent.putExtra("private", true)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    2 -> {
                        // Code 2 keeps the history screen open and puts the URL on the clipboard
                        // as plain text.
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", data.getUrl())
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
        }
    }
}
