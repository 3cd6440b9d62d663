/*
 * Dispatches one UI callback chosen by an integer type, 0 to 13, with any other value taking the
 * last branch. target and argument are cast to the classes that branch expects, so a mismatched
 * pair throws ClassCastException. The branches cover serial code entry, screen capture,
 * navigation, bookmarks, history, homepage setting, downloads and the black and white URL lists.
 */
package app.serial.ui

import androidx.core.content.FileProvider
import androidx.lifecycle.coroutineScope
import android.content.Intent
import android.graphics.Bitmap
import android.provider.Settings
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.elrorix.actions.NavigateOptionsAction
import app.shared.CodeStatus
import app.shared.MutableSizeState
import adblock.callbacks.BackgroundTask
import capture.CaptureController
import capture.CaptureRequest
import coroutines.CoroutineBuilders
import java.io.File
import java.util.Locale
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui.browser.model.DownloadData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserSettingActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixBlackListActivity
import jp.velberia.adblock.ui_elrorix.filter.ElroRixWhiteListActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialResetActivity
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.model.UrlData
import navigator.BackStackNavigator
import w2.e_2
import w2.u_2

class CallbackAction(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            // An empty or null code does nothing. Otherwise the loading flag is raised and a
            // BackgroundTask with the device id, the code and 1 runs on the application executor.
            0 -> {
                val activity = target as ElroRixSerialCodeInputActivity
                val deviceId: String =
                    Settings.System.getString(activity.contentResolver, "android_id")
                val code = (argument as MutableSizeState).value as String
                if (!TextUtils.isEmpty(code)) {
                    activity.isLoading.value = true
                    MainApplication.instance.executor.execute(
                        BackgroundTask(deviceId, code, 1, activity)
                    )
                }
            }

            // A capture request in ARGB_8888 with a fresh deferred is offered to the controller's
            // request channel without suspending. A CaptureResultTask launched in the activity's
            // lifecycle scope receives the same deferred.
            1 -> {
                val config = Bitmap.Config.ARGB_8888
                val controller = target as CaptureController
                val deferred = CoroutineBuilders.newDeferred()
                controller.requests.trySend(CaptureRequest(deferred, config))
                val activity = argument as ElroRixSerialResetActivity
                CoroutineBuilders.launch(
                    activity.lifecycle.coroutineScope,
                    null,
                    null,
                    CaptureResultTask(activity, deferred, null),
                    3,
                )
            }

            // Navigates to the route string held in the pair's first element. The pair's second
            // element is not used.
            2 -> {
                target as u_2
                val route =
                    ((argument as Pair<*, *>).first as String)
                target.a(route, NavigateOptionsAction(target, 1))
            }

            // The TV activity finishes only when the argument's c() returns false.
            3 -> {
                target as TVMainActivity
                if (!(argument as u_2).c()) {
                    target.finish()
                }
            }

            // Opens a nested copy of the bookmark list for the chosen folder, with its id passed
            // as a Long under "folder_id".
            4 -> {
                target as ElroRixBookmarkListActivity
                target.startActivity(
                    Intent(target, ElroRixBookmarkListActivity::class.java).putExtra(
                        "folder_id",
                        (argument as BookmarkFolderData).id.toLong(),
                    )
                )
            }

            // Opens the bookmark's URL in BrowserActivity and closes the list, so back does not
            // return to it.
            5 -> {
                target as ElroRixBookmarkListActivity
                val url = (argument as BookmarkData).url
                target.startActivity(
                    Intent(target, BrowserActivity::class.java).putExtra("url", url)
                )
                target.finish()
            }

            // Filters the history by the current text in the query state.
            6 -> {
                target as ElroRixBrowserHistoryActivity
                val query = (argument as MutableSizeState).value as String
                ElroRixBrowserHistoryActivity.filterHistory(target, query)
            }

            7 -> {
                target as ElroRixBrowserSettingActivity
                // Index 0 stores the literal "default" and index 4 stores the custom URL from
                // homepageUrl. Indices outside 0 to 4 store an empty string. The value is written
                // to block_sp under browser_homepage and mirrored into savedUrl.
                val newUrl = when ((argument as CodeStatus).selectedIndex()) {
                    0 -> "default"
                    1 -> "https://home.vendor.example/"
                    2 -> "https://www.yahoo.co.jp"
                    3 -> "https://www.google.com/"
                    4 -> target.homepageUrl.value as String
                    else -> ""
                }
                target.getSharedPreferences("block_sp", 0)
                    .edit().putString("browser_homepage", newUrl).apply()
                target.savedUrl.value = newUrl
            }

            8 -> {
                target as ElroRixDownloadListActivity
                val singleton = MimeTypeMap.getSingleton()
                val intent = Intent("android.intent.action.VIEW")
                val file = File((argument as DownloadData).path)
                file.exists()
                // Takes the text after the last dot, lowercased: "Report.PDF" gives "pdf". A name
                // with no dot gives lastIndexOf -1, so the whole name is used. An unknown
                // extension gives a null MIME type.
                val extension =
                    file.name.substring(file.name.lastIndexOf(".") + 1)
                        .lowercase(Locale.getDefault())
                // The content URI comes from the FileProvider registered under the package name
                // plus ".provider".
                intent.setDataAndType(
                    FileProvider.getUriForFile(
                        target,
                        "${target.packageName}.provider",
                        file,
                    ),
                    singleton.getMimeTypeFromExtension(extension),
                )
                // 3 combines the read and write URI grant flags, and 268435456 is
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(3)
                intent.addFlags(268435456)
                target.startActivity(intent)
            }

            // Filters the download list by the current text in the query state.
            9 -> {
                target as ElroRixDownloadListActivity
                val query = (argument as MutableSizeState).value as String
                ElroRixDownloadListActivity.filterDownloads(target, query)
            }

            // Passes the entry to the navigator's updateEntry with false.
            10 -> {
                target as BackStackNavigator
                target.updateEntry(argument as e_2, false)
            }

            // Remembers the tapped entry, copies its URL into the search field and shows the
            // sheet.
            11 -> {
                target as ElroRixBlackListActivity
                target.selectedUrl = argument as UrlData
                val text = argument!!.url
                target.searchText.value = text
                target.setSheetVisible(true)
            }

            // Turns on edit mode and sets the passed state to false.
            12 -> {
                target as ElroRixBlackListActivity
                target.editMode.value = true
                (argument as MutableSizeState).value = false
            }

            // Remembers the tapped entry, copies its URL into the search query and shows the
            // dialog.
            13 -> {
                target as ElroRixWhiteListActivity
                target.currentUrlData = argument as UrlData
                val text = argument!!.url
                target.searchQuery.value = text
                target.setDialogVisible(true)
            }

            else -> {
                // Turns on selection mode and sets the passed state to false.
                target as ElroRixWhiteListActivity
                target.selectionMode.value = true
                (argument as MutableSizeState).value = false
            }
        }
    }
}
