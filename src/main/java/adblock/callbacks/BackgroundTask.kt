/*
 * Dispatches on taskId to one of twelve jobs, each reading its inputs from the untyped first,
 * second and third slots and casting them to the types that job expects, so a caller must put each
 * object in the slot its task reads. Jobs that block on activation requests, downloads, database
 * reads or MediaStore writes end by posting a follow-up Runnable to an activity's UI thread or by
 * setting observable screen state. Jobs that only dismiss progress dialogs and update adapters or
 * dialogs touch views directly, so they are meant to run on the UI thread. The secondary
 * constructors only reorder their arguments into the three slots.
 */
package adblock.callbacks

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.settings.helper.BlockSettingsHelper
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.filter.FilterUpdater
import app.dispatch.CallbackRunnable
import app.ui.action.ActivityAction
import app.youtube2.PlayerRunnable
import app.youtube2.YoutubeFragment
import com.bumptech.glide.c_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.d_2
import com.google.android.gms.common.util.BiConsumer
import java.io.File
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.LogoActivity
import ui.MultiActionClickListener
import jp.velberia.adblock.ui.bypass.BlockListActivity
import jp.velberia.adblock.ui.bypass.UrlListActivity
import jp.velberia.adblock.ui.data.HistoryActivity
import jp.velberia.adblock.ui.guide.GuideActivity
import jp.velberia.adblock.ui.main.MainActivity
import jp.velberia.adblock.ui.serial.SerialCodeConfirmActivity
import jp.velberia.adblock.ui.settings.BackupActivity
import jp.velberia.adblock.ui.youtube.YoutubeService
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity
import jp.velberia.adblock.vpn.model.PagerData
import jp.velberia.adblock.vpn.model.SourceData
import jp.velberia.adblock.vpn.model.UrlData
import okhttp3.Call
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import app.util.PlayerCueHelper
import download.ItemChooserListener
import dialogs.DialogUtils
import actions.DialogRunnable
import serialtasks.SerialRunnable

/**
 * Runs one of several background or UI-thread tasks, chosen by [taskId],
 * on the objects passed in [first], [second] and [third].
 */
class BackgroundTask(val first: Any?, val second: Any?, val third: Any?, val taskId: Int) : Runnable {
    /**
     * Any taskId not matched below, such as 2, 3, 7 to 9 or 11, falls through to the thumbnail
     * download in the else branch.
     */
    override fun run() {
        when(taskId) {
            0 -> {
                // The activation request uses the stored OEM value with first and second; a result
                // of 1 counts as success, and any other result becomes an error message through
                // PlayerCueHelper.messageResId.
                val h = FilterUpdater.getInstance().requestActivation(
                    BlockSettingsHelper.getCurrentOem(third as Context), first as String, second as String)
                (third as ElroRixGuideActivity).showLoading(false)
                if (h == 1) {
                    // Both settings are written before the UI runnable is posted, so they are
                    // already stored when it runs.
                    BlockSettingsHelper.setSerialTimestamp(third as Context, System.currentTimeMillis())
                    BlockSettingsHelper.setPremium(third as Context, true)
                    (third as ElroRixGuideActivity).runOnUiThread(
                        ElroRixGuideRunnable(third as ElroRixGuideActivity, 0))
                } else {
                    // On rejection the stored serial code and OEM are reset, so the rejected code
                    // is not left in settings.
                    BlockSettingsHelper.setSerialCode(third as Context, "")
                    BlockSettingsHelper.setCurrentOem(third as Context, 0)
                    (third as ElroRixGuideActivity).errorMessage.value =
                        (third as ElroRixGuideActivity).getString(PlayerCueHelper.messageResId(h, true))
                }
            }
            1 -> {
                // Same request as task 0, but the result is published into the screen's status
                // state, and the code in second is saved only after success.
                val h = FilterUpdater.getInstance().requestActivation(
                    BlockSettingsHelper.getCurrentOem(third as Context), first as String, second as String)
                val codeStatus = (third as ElroRixSerialCodeInputActivity).status
                codeStatus.intValue = h
                (third as ElroRixSerialCodeInputActivity).isLoading.value = false
                // Reads back the value just written, so 1 again means success.
                if (codeStatus.intValue == 1) {
                    BlockSettingsHelper.setSerialCode(third as Context, second as String)
                    BlockSettingsHelper.setSerialTimestamp(third as Context, System.currentTimeMillis())
                    BlockSettingsHelper.setPremium(third as Context, true)
                    // setPackage limits the premium broadcast to receivers in this app's own
                    // package.
                    val intent = Intent("jp.velberia.adblock.premium").apply {
                        setPackage((third as ElroRixSerialCodeInputActivity).packageName)
                    }
                    (third as ElroRixSerialCodeInputActivity).sendBroadcast(intent)
                    (third as ElroRixSerialCodeInputActivity).runOnUiThread(
                        CallbackRunnable(third as ElroRixSerialCodeInputActivity, 4))
                } else {
                    (third as ElroRixSerialCodeInputActivity).isDialogVisible.value = true
                }
            }
            4 -> {
                // The OEM is fixed at 0 here rather than read from settings; the result and the
                // code are both handed to ActivityAction on the UI thread, which decides what to
                // show.
                val h = FilterUpdater.getInstance().requestActivation(
                    0, first as String, second as String)
                (third as LogoActivity).runOnUiThread(
                    ActivityAction(third as LogoActivity, h, 2, second as String))
            }
            5 -> {
                // Key 5 holds the whole list as one text; an empty store stays empty, so the first
                // entry is written without a leading blank line.
                val imagePath = DaoManager.instance.fetchSourceData(5L).let { if (it.isEmpty() || it.endsWith("\n")) it else it + "\n" }
                // A value already stored as an entry is not appended again. For example,
                // storing "a.com" into "0b.org" or "0b.org\n" gives "0b.org\n1a.com\n".
                if (imagePath.lineSequence().none { it.drop(1) == first as String }) {
                    // Entries are stored one per line, each prefixed with an enabled flag.
                    DaoManager.instance.storeSourceData(
                        SourceData(
                            5L, "${imagePath}1${first as String}\n"))
                }
                (second as BlockListActivity)
                    .runOnUiThread(DialogRunnable(second as BlockListActivity, third as ProgressDialog, 2))
            }
            // Parses the text in the same flag-plus-URL line format that task 5 writes; a null or
            // empty text leaves the current list and originals unchanged.
            6 -> {
                (third as ProgressDialog).dismiss()
                val text = first as String?
                if (!TextUtils.isEmpty(text)) {
                    // dropLastWhile removes the empty pieces left by trailing newlines, e.g.
                    // "1a.com\n0b.org\n" gives two lines, not three.
                    val lines = text!!.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                    val parsedList = ArrayList<UrlData>()
                    // Each remaining line is expected to hold at least the flag character, since
                    // line[0] and substring(1) read it.
                    for (line in lines) {
                        // The first character is the enabled flag, the rest is the URL.
                        parsedList.add(UrlData(line.substring(1), line[0] == '1'))
                    }
                    (second as UrlListActivity).adapter.urls.clear()
                    (second as UrlListActivity).adapter.urls.addAll(parsedList)
                    (second as UrlListActivity).adapter.notifyDataSetChanged()
                    (second as UrlListActivity).originalItems.clear()
                    // originalItems gets separate UrlData objects rather than the adapter's
                    // references, so the two lists do not share entries.
                    for (item in parsedList) {
                        (second as UrlListActivity).originalItems.add(UrlData(item.url, item.enabled))
                    }
                }
            }
            10 -> {
                // Skips the update once the activity is destroyed, since the dialog and pager
                // adapter belong to it.
                if ((!(first as HistoryActivity).isDestroyed)) {
                    (second as ProgressDialog).dismiss()
                    val pagerAdapter = (first as HistoryActivity).pagerAdapter
                    // The pages array replaces the adapter's pages wholesale before refresh is
                    // called.
                    pagerAdapter.pages = third as Array<PagerData>
                    pagerAdapter.refresh()
                }
            }
            12 -> {
                (second as ProgressDialog).dismiss()
                // The dialog's button hands the JSONException to a MultiActionClickListener with
                // action 5; task 15 does the same with action 6.
                DialogUtils.showDialog((first as GuideActivity), (first as GuideActivity).getString(StringResourceIds.backup_data_error),
                    StringResourceIds.support_feedback_button,
                    MultiActionClickListener(5, (first as GuideActivity), (third as JSONException)))
            }
            13 -> {
                // The update package is written to apk/update.apk inside the app's external files
                // directory.
                val filePath = (first as MainActivity).getExternalFilesDir(null)
                    .toString() + "/apk/update.apk"
                // second is a Pair whose second element is the view holding the progress bar and
                // text that the listener updates during the download.
                val connectionResult = (second as Pair<*, *>).second as View
                val downloadProgress = connectionResult.findViewById<ProgressBar>(ViewIds.progress_download)
                val progressText = connectionResult.findViewById<TextView>(ViewIds.progress_text)
                // third is an array of Call slots passed through to downloadFile; its result code
                // and the file path then go to the UI thread.
                val response = FilterUpdater.getInstance().downloadFile(
                    "https://dl.example/download.php?type=soft_others&file=ad_cleaner_release.apk",
                    filePath, third as Array<Call?>,
                    ItemChooserListener((first as MainActivity), downloadProgress, progressText, 8))
                (first as MainActivity).runOnUiThread(
                    d_2(response, 1, (first as MainActivity), second as Pair<*, *>, filePath))
            }
            14 -> {
                val bitmap = second as Bitmap
                // The millisecond timestamp gives each save its own file name.
                val path = "serial_screenshot_${System.currentTimeMillis()}.jpg"
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, path)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                // From Android 10 (Q) MediaStore places the file by RELATIVE_PATH; older versions
                // need an absolute path under the public Pictures directory in DATA, which is also
                // kept in screenshotFile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                } else {
                    val storageDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                    (first as SerialCodeConfirmActivity).screenshotFile = File(storageDir, path)
                    contentValues.put(MediaStore.Images.Media.DATA,
                        (first as SerialCodeConfirmActivity).screenshotFile.absolutePath)
                }
                // insert returns the URI of the new row, which is asserted non-null before the
                // stream is opened.
                val insert = (first as SerialCodeConfirmActivity).contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                try {
                    ((first as SerialCodeConfirmActivity).contentResolver.openOutputStream(insert!!)).use {
                        // JPEG at quality 100, the highest setting.
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG, 100, it!!)
                    }
                } catch (exception: IOException) {
                    // A write failure is only logged; the UI runnable below is still posted.
                    exception.printStackTrace()
                }
                (first as SerialCodeConfirmActivity)
                    .runOnUiThread(SerialRunnable(first as SerialCodeConfirmActivity, third as ProgressDialog, 2))
            }
            15 -> {
                (second as ProgressDialog).dismiss()
                DialogUtils.showDialog(
                    (first as BackupActivity), (first as BackupActivity).getString(StringResourceIds.backup_data_error),
                    StringResourceIds.support_feedback_button,
                    MultiActionClickListener(6, (first as BackupActivity), (third as JSONException)))
            }
            16 -> {
                // second holds the video URL for the oEmbed request, while first is the key for
                // the local lookup.
                val videoUrl = second as String?
                val databaseClient = DaoManager.instance.fetchYoutubeVideo(first as String)
                if (databaseClient == null) {
                    // Title and author name, left null when the lookup fails.
                    val string = arrayOfNulls<String>(2)
                    try {
                        val response = FilterUpdater.getInstance().client
                            .newCall(Request.Builder()
                                .url("https://www.youtube.com/oembed?format=json&url=$videoUrl")
                                .get().build())
                            .execute()
                        // Title and author are read only from a successful 200 response; otherwise
                        // both stay null.
                        if (response.isSuccessful && response.code == 200) {
                            val jSONObjectResult = JSONObject(response.body.string())
                            // getString throws JSONException on a missing key, so a missing
                            // author_name leaves the title set and the author null.
                            string[0] = jSONObjectResult.getString("title")
                            string[1] = jSONObjectResult.getString("author_name")
                        }
                        response.close()
                    } catch (iOException: IOException) {
                        iOException.printStackTrace()
                    } catch (jSONException: JSONException) {
                        jSONException.printStackTrace()
                    }
                    (third as YoutubeFragment).videoInfo!!.title = string[0]
                    (third as YoutubeFragment).videoInfo!!.author = string[1]
                } else {
                    (third as YoutubeFragment).videoInfo!!.title = databaseClient.title
                    (third as YoutubeFragment).videoInfo!!.author = databaseClient.author
                    (third as YoutubeFragment).videoInfo!!.id = databaseClient.id
                }
                (third as YoutubeFragment).requireActivity()
                    .runOnUiThread(PlayerRunnable(third as YoutubeFragment, 0))
                // In both branches the video is stored and broadcast after the UI runnable is
                // posted, so a fetched video is found by the local lookup next time.
                DaoManager.instance.storeYoutubeVideo((third as YoutubeFragment).videoInfo!!)
                // The broadcast carries videoInfo as the "youtube_video" extra.
                val intent = Intent("jp.velberia.adblock.ui.youtube.list_updated").apply {
                    putExtra("youtube_video", (third as YoutubeFragment).videoInfo!!)
                }
                (third as YoutubeFragment).requireActivity().sendBroadcast(intent)
            }
            else -> {
                // Downloads from the URL built from first to the path in second; a result of 0
                // counts as success, and only then is the file decoded and shown in the
                // notification with id 100.
                if (FilterUpdater.getInstance().downloadFile(
                        c_2.J(first as String),
                        second as String, null, null) == 0) {
                    val bitmap = BitmapFactory.decodeFile(second as String)
                    (third as YoutubeService).thumbnail = bitmap
                    (third as YoutubeService).remoteViews.setImageViewBitmap(ViewIds.thumbnail, bitmap)
                    (third as YoutubeService).notificationManager.notify(100,
                        (third as YoutubeService).notificationBuilder.build())
                }
            }
        }
    }

    /**
     * Puts the String argument in first, followed by arg0 and arg1.
     */
    constructor(
        arg0: Any?, arg1: Any?, filePath: String,
        taskId: Int) : this(filePath as Any?, arg0, arg1, taskId)

    /**
     * Same slot order as the constructor above; only the String's position in the parameter list
     * differs.
     */
    constructor(
        arg0: Any?, filePath: String, arg1: Any?,
        taskId: Int) : this(filePath as Any?, arg0, arg1, taskId)

    /**
     * Keeps the two Strings in first and second and moves the trailing argument into third.
     */
    constructor(
        arg0: String, arg1: String, taskId: Int,
        thumbnailBitmap: Any?) : this(arg0 as Any?, arg1 as Any?, thumbnailBitmap, taskId)

}
