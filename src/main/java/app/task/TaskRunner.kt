/*
 * Runs one of several unrelated jobs picked by an integer kind, casting target and argument to
 * whatever that kind expects. The jobs upload a backup, append to a log file, save a bitmap to
 * Downloads, store packet or list data, and load data or update screens. Several jobs read or
 * write storage through DaoManager.instance, and two then post a BackgroundTask to the activity's
 * UI thread with the fetched data. A mismatched target or argument fails with a ClassCastException
 * only when run() reaches that cast.
 */
package app.task

import android.view.View
import android.app.Activity
import android.app.ProgressDialog
import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.util.LongSparseArray
import androidx.activity.ComponentActivity
import app.serial.SerialStatus
import app.dispatch.CallbackRunnable
import app.browser.webview.ImageActionTarget
import app.player.PlaybackRate
import app.receiver.VpnManager
import app.resources.StringResourceIds
import app.tasks.DriveServiceHelper
import app.webview.AdBlockWebViewClient
import adblock.callbacks.BackgroundTask
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.bypass.UrlListActivity
import jp.velberia.adblock.ui.data.HistoryActivity
import jp.velberia.adblock.ui.main.MainActivity
import jp.velberia.adblock.ui.notification.NotificationActivity
import jp.velberia.adblock.ui_elrorix.setting.ElroRixBackupActivity
import jp.velberia.adblock.vpn.model.AppInfo
import jp.velberia.adblock.vpn.model.PacketData
import jp.velberia.adblock.vpn.model.SourceData
import jp.velberia.adblock.vpn.model.UrlData
import org.json.JSONException
import vpn.status.VpnMonitor

class TaskRunner : Runnable {
    /**
     * Selects the branch in run(); a value with no matching branch makes run() do nothing.
     */
    val kind: Int
    /**
     * Meaning depends on kind: a helper, an activity, a web view client or a list, cast unchecked
     * in each branch.
     */
    val target: Any?
    val argument: Any?

    constructor(
        kind: Int,
        target: Any?,
        argument: Any?
    ) { 
        this.kind = kind
        this.target = target
        this.argument = argument
    }
    /**
     * Does all its work on whatever thread runs it; the UI-facing branches either post back with
     * runOnUiThread or touch views directly.
     */
    override fun run() {
        when (kind) {
            7 -> {
                val driveHelper = target as DriveServiceHelper
                // The activity supplies the JSON and receives the outcome through its fields, so
                // it must stay valid until the upload returns.
                val a = argument as ElroRixBackupActivity
                try {
                    driveHelper.upload(a.buildBackupJson())
                    // All three outcomes clear hasDrivePermission. Success and IOException differ
                    // only in which message string goes into accountName.
                    a.hasDrivePermission.value = false
                    a.accountName.value = a.getString(StringResourceIds.backup_upload_ok)
                } catch (e2: IOException) {
                    e2.printStackTrace()
                    a.hasDrivePermission.value = false
                    a.accountName.value = a.getString(StringResourceIds.backup_drive_error)
                } catch (e3: JSONException) {
                    e3.printStackTrace()
                    a.hasDrivePermission.value = false
                    a.hasDataError.value = true
                    // A JSON failure keeps the exception and flags hasDataError instead of writing
                    // a message.
                    a.lastError = e3
                }
            }
            10 -> {
                com.bumptech.glide.c_2.P(target as Activity, argument as String)
            }
            11 -> {
                val s = argument as String
                // Locking on the VpnMonitor class serializes appends from concurrent runs, so
                // lines from different messages do not interleave.
                synchronized(VpnMonitor::class.java) {
                    var writer: FileWriter? = null
                    try {
                        val file = File(VpnMonitor.getLogPath())
                        val parentFile = file.parentFile
                        Objects.requireNonNull(parentFile)
                        if (!parentFile!!.exists()) {
                            val parentFile2 = file.parentFile
                            Objects.requireNonNull(parentFile2)
                            if (!parentFile2!!.mkdirs()) {
                                // Returns from the synchronized block only, silently dropping the
                                // message when the directory cannot be created.
                                return@synchronized
                            }
                        }
                        if (!file.exists() && !file.createNewFile()) {
                            return@synchronized
                        }
                        // Each line is the local-time timestamp, two spaces, the message and a
                        // newline. For example, "started" becomes the timestamp followed by "
                        // started\n".
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss  ", Locale.getDefault()).format(Calendar.getInstance().time)
                        val builder = StringBuilder()
                        builder.append(format).append(s).append('\n')
                        // Opens in append mode, so earlier log lines are kept.
                        writer = FileWriter(file, true)
                        writer.append(builder.toString())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // Reached on every exit from the try, including both early returns. In
                        // those cases writer is still null because the file was never opened.
                        com.bumptech.glide.c_2.r(writer)
                    }
                }
            }
            12 -> {
                val bitmap = argument as Bitmap
                val imageTarget = target as ImageActionTarget
                // The millisecond suffix keeps names distinct, unless two saves land in the same
                // millisecond.
                val fileName = "download_" + System.currentTimeMillis() + ".png"
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                val sdkInt = Build.VERSION.SDK_INT
                // API 29 added RELATIVE_PATH and the Downloads collection. Older levels instead
                // give an absolute path under the public Downloads directory and insert into the
                // Images collection.
                if (sdkInt >= 29) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/")
                } else {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val file2 = File(dir, fileName)
                    contentValues.put(MediaStore.MediaColumns.DATA, file2.absolutePath)
                }
                val webView = imageTarget.webView
                val contentResolver = webView!!.context.contentResolver
                val externalContentUri = if (sdkInt >= 29) MediaStore.Downloads.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // insert can return null, and the uri!! below then throws outside the IOException
                // catch.
                val uri = contentResolver.insert(externalContentUri, contentValues)
                try {
                    val outputStream = webView.context.contentResolver.openOutputStream(uri!!)
                    outputStream.use {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it!!)
                    }
                } catch (e5: IOException) {
                    e5.printStackTrace()
                }
                (webView.context as Activity).runOnUiThread(CallbackRunnable(imageTarget, 12))
            }
            13 -> {
                val webViewClient = target as AdBlockWebViewClient
                val dataManager = DaoManager.instance
                // nextInt(900) yields 0 to 899, so the multiplier falls between 100 and 999.
                val blockMultiplier = VpnManager.instance.random.nextInt(900) + 100L
                // For example, 3 blocked entries with a multiplier of 250 give 750. Entries can
                // range from 300 to 2997 for 3 entries.
                val blockedTotal = webViewClient.blockedSet.size.toLong() * blockMultiplier
                // Always between 10 and 99, independent of the client's data.
                val transferredTotal = VpnManager.instance.random.nextInt(90) + 10L
                val currentTime = System.currentTimeMillis()
                val url = argument as String
                dataManager.storePacketData(PacketData(blockedTotal, transferredTotal, currentTime, url))
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val appList = target as ArrayList<AppInfo>
                if (appList.size == 0) {
                    // Key 3 is written on every call: an empty string when the list is empty or
                    // nothing is selected.
                    DaoManager.instance.storeSourceData(SourceData(3L, ""))
                } else {
                    val urlList = StringBuilder()
                    appList.forEach {
                        if (it.isSelected) {
                            // Only selected apps contribute their package names, one per line.
                            urlList.append(it.packageName).append('\n')
                        }
                    }
                    if (urlList.isEmpty()) {
                        DaoManager.instance.storeSourceData(SourceData(3L, ""))
                    } else {
                        // Drops the trailing newline, so selected apps "a" and "b" give "a\nb".
                        DaoManager.instance.storeSourceData(SourceData(3L, urlList.substring(0, urlList.length - 1)))
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val urlData = argument as ArrayList<UrlData>
                if (urlData.size == 0) {
                    DaoManager.instance.storeSourceData(SourceData(5L, ""))
                } else {
                    val urlList = StringBuilder()
                    urlData.forEach {
                        val char = if (it.enabled) '1' else '0'
                        // Each line is a one-character flag followed by the URL. For example,
                        // enabled "x" and disabled "y" give "1x\n0y" after the final newline is
                        // trimmed.
                        urlList.append(char).append(it.url).append('\n')
                    }
                    DaoManager.instance.storeSourceData(SourceData(5L, urlList.substring(0, urlList.length - 1)))
                }
            }
            15 -> {
                val listActivity = target as UrlListActivity
                // The same flag-and-URL encoding as case 14, stored under 4 or 5 depending on the
                // activity's list type.
                val kind = if (listActivity.isBlackList) 4L else 5L
                @Suppress("UNCHECKED_CAST")
                val urlData = argument as ArrayList<UrlData>
                if (urlData.isEmpty()) {
                    DaoManager.instance.storeSourceData(SourceData(kind, ""))
                } else {
                    val urlList = StringBuilder()
                    urlData.forEach {
                        val char = if (it.enabled) '1' else '0'
                        urlList.append(char).append(it.url).append('\n')
                    }
                    DaoManager.instance.storeSourceData(SourceData(kind, urlList.substring(0, urlList.length - 1)))
                }
            }
            16 -> {
                val listActivity = target as UrlListActivity
                val kind = if (listActivity.isBlackList) 4L else 5L
                // The read happens on the current thread. Only the result and the dialog are
                // handed to the UI thread.
                val sourceData  = DaoManager.instance.fetchSourceData(kind)
                val progressDialog = argument as ProgressDialog
                // Code 6 tells the BackgroundTask which handling to apply to the source data.
                listActivity.runOnUiThread(BackgroundTask(listActivity, progressDialog, sourceData, 6))
            }
            20 -> {
                val historyActivity = target as HistoryActivity
                val pagerData = DaoManager.instance.pagerData
                val progressDialog2 = argument as ProgressDialog
                // Same pattern as case 16, with the pager data and code 10.
                historyActivity.runOnUiThread(BackgroundTask(historyActivity, progressDialog2, pagerData, 10))
            }
            26 -> {
                val mainActivity = target as MainActivity
                // Sets the text view directly, so this branch must already run on the UI thread.
                val info  = mainActivity.expireText
                val expiration = argument as SerialStatus
                // A limit of 0 shows the "forever" string, a positive limit shows a formatted day,
                // and a negative limit clears the text.
                val str = if (expiration.limitDate == 0L) {
                    mainActivity.getString(StringResourceIds.serial_expiration_forever)
                } else {
                    if (expiration.limitDate > 0L) {
                        val calendar = Calendar.getInstance()
                        // limitDate is in seconds, so it is scaled to milliseconds. For example,
                        // 90 becomes 90000.
                        calendar.setTimeInMillis(expiration.limitDate * 1000)
                        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                        mainActivity.getString(
                            StringResourceIds.serial_expiration_normal,
                            simpleDateFormat.format(calendar.time)
                        )
                    } else {
                        ""
                    }
                }
                info.text = str
            }
            27 -> {
                val notificationActivity = target as NotificationActivity
                @Suppress("UNCHECKED_CAST")
                val list = argument as List<notification.NotificationData>?
                if (list != null && list.size != 0) {
                    notificationActivity.emptyLayout.visibility = View.GONE
                    notificationActivity.notificationList.visibility = View.VISIBLE
                    val items = notificationActivity.adapter.items
                    // Replaces the adapter's items wholesale rather than merging, then asks the
                    // adapter to refresh.
                    items.clear()
                    items.addAll(list)
                    notificationActivity.adapter.refresh()
                } else {
                    notificationActivity.emptyLayout.visibility = View.VISIBLE
                    // The old adapter items are left in place while the list is hidden.
                    notificationActivity.notificationList.visibility = View.GONE
                }
            }
        }
    }
}
