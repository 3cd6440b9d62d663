/*
 * Routes several Android and Play services callbacks through one class: onActivityResult,
 * dateLabel and onSuccess switch on type to pick a behaviour and cast target to the object that
 * behaviour needs, so a type must be paired with a target of the matching class or the cast throws
 * ClassCastException. Activity results accept the policy, reload bookmark folders or save a moved
 * bookmark or folder through DaoManager, reload the browser homepage, or fill in the add-folder
 * form. dateLabel formats history or download timestamps for a list position, animation end
 * restarts an AnimatorSet, and task success forwards its result onward.
 */
package adblock.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.elrorix.ui.CaseDispatcher
import app.logging.TaggedHolder
import app.settings.helper.BlockSettingsHelper
import library.BrowserHost


import android.animation.AnimatorSet
import android.content.ClipData
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View


import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.animation.AnimatableView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.PolicyActivity
import jp.velberia.adblock.ui.browser.BookmarkFolderListActivity
import jp.velberia.adblock.ui.browser.BookmarkListActivity
import jp.velberia.adblock.ui.browser.BrowserActivity
import jp.velberia.adblock.ui.browser.BrowserAddFolderActivity
import jp.velberia.adblock.ui.browser.BrowserHistoryActivity
import jp.velberia.adblock.ui.browser.DownloadListActivity
import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui.browser.model.BrowserHistoryData
import jp.velberia.adblock.ui.browser.model.DownloadData
import jp.velberia.adblock.ui.main.MainActivity

import okhttp3.EventListener

/**
 * Implements several callback interfaces at once; [type] selects which behaviour a callback
 * runs and [target] is the object it works on.
 */
class DispatchCallback(
    val target: Any?,
    val type: Int
) : OnSuccessListener<Any?>, ActivityResultCallback<ActivityResult>,
    AnimatableView.Listener {

    /**
     * Every branch returns early unless resultCode is -1 (Activity.RESULT_OK); any type other than
     * 10 to 13 falls to the add-folder branch, so an unmatched type still casts target to
     * BrowserAddFolderActivity.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            10 -> {
                val activity = target as PolicyActivity
                if (result.resultCode != -1) {
                    return
                }
                // Stores allow_policy as true in the private block_sp preferences; apply writes
                // asynchronously rather than blocking this callback.
                activity.getSharedPreferences("block_sp", 0).edit().putBoolean("allow_policy", true).apply()
                if (BlockSettingsHelper.isShowNotification(activity)) {
                    com.bumptech.glide.c_2.b0(activity, true)
                }
                // Finishing right after starting MainActivity removes this activity from the back
                // stack, so back does not return to it.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            11 -> {
                val activity = target as BookmarkFolderListActivity
                if (result.resultCode != -1) {
                    return
                }
                // The adapter's list is replaced in place from the database rather than appended
                // to, so each stored folder appears once; notifyDataSetChanged then redraws every
                // row.
                val items = activity.adapter.folders
                items.clear()
                items.addAll(DaoManager.instance.fetchAllBookmarkFolder())
                activity.adapter.notifyDataSetChanged()
            }
            12 -> {
                val activity = target as BookmarkListActivity
                if (result.resultCode != -1) {
                    return
                }
                val intent = result.data ?: return
                // -1 is the default for a missing extra and is turned into null, so an absent
                // folder_id stores null instead of -1.
                val folderId = intent.getLongExtra("folder_id", -1L).let { if (it == -1L) null else it }
                val folderCount = activity.adapter.folders.size
                // The adapter lists folders before bookmarks, so selectedIndex is split: with 3
                // folders, index 2 is the last folder and index 4 is bookmarks[1].
                if (activity.selectedIndex < folderCount) {
                    val folder = activity.adapter.folders[activity.selectedIndex] as BookmarkFolderData
                    folder.setParent(folderId)
                    DaoManager.instance.updateBookmarkFolder(folder)
                    return
                }
                val bookmark =
                    activity.adapter.bookmarks[activity.selectedIndex - folderCount] as BookmarkData
                bookmark.setFolder(folderId)
                DaoManager.instance.updateBookmark(bookmark)
            }
            13 -> {
                val activity = target as BrowserActivity
                if (result.resultCode != -1) {
                    return
                }
                // Only a result that carries an Intent triggers the reload; the Intent's contents
                // are not read.
                if (result.data == null) {
                    return
                }
                activity.loadHomepage()
            }
            else -> {
                val activity = target as BrowserAddFolderActivity
                if (result.resultCode != -1) {
                    return
                }
                val intent = result.data ?: return
                // Here 0 is the default for a missing extra: the name view is still set, possibly
                // to null, but the folder's parent is left unchanged.
                val folderId = intent.getLongExtra("folder_id", 0L)
                val folderName = intent.getStringExtra("folder_name")
                activity.folderNameView.setText(folderName)
                if (folderId != 0L) {
                    activity.folder.setParent(folderId)
                }
            }
        }
    }

    /**
     * Returns an empty string for an index past the end of the list, otherwise the item's
     * millisecond timestamp formatted as year, month and day; type 15 reads history items and any
     * other type reads displayed download items.
     */
    fun dateLabel(index: Int): String {
        return when (type) {
            15 -> {
                val activity = target as BrowserHistoryActivity
                if (index >= activity.adapter.items.size) {
                    ""
                } else {
                    val date = Date((activity.adapter.items[index] as BrowserHistoryData).timestamp)
                    val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                    formatter.format(date)
                }
            }
            else -> {
                val activity = target as DownloadListActivity
                if (index >= activity.adapter.displayedItems.size) {
                    ""
                } else {
                    val date = Date((activity.adapter.displayedItems[index] as DownloadData).timestamp)
                    // Unlike the history branch, no locale is passed here, so the formatter takes
                    // the default locale implicitly.
                    val formatter = SimpleDateFormat("yyyy年MM月dd日")
                    formatter.format(date)
                }
            }
        }
    }

    /**
     * Ignores type and always casts target to AnimatorSet, restarting it each time the watched
     * animation ends.
     */
    override fun onAnimationEnd() {
        val animatorSet = target as AnimatorSet
        animatorSet.start()
    }

    /**
     * Type 0 passes the task result to a Kotlin function held in target, type 1 passes it to a
     * CaseDispatcher, and any other type drops the result.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> (target as (Any?) -> Unit).invoke(result)
            1 -> (target as CaseDispatcher).invoke(result)
        }
    }
}
