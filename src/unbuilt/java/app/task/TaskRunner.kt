package app.task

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
import app.adblock.util.ResultSaver
import app.barcode.ResultMetadataType
import app.capture.CaptureCallback
import app.serial.SerialStatus
import app.concurrent.PriorityThreadFactory
import app.concurrent.SettableTaskFuture
import app.dispatch.CallbackRunnable
import app.dispatch.CaptureHolder
import app.dispatch.ViewState
import app.browser.webview.ImageActionTarget
import app.future.TaskCompletion
import app.inject.ValueProvider
import app.navigation.BackInvokerDispatcher
import app.player.EventHolder
import app.player.PlaybackQuality
import app.player.PlaybackRate
import app.player.PlayerError
import app.player.PlayerState
import youtube.bridge.EventSource
import app.provider.CollectionProvider
import app.provider.DeferredValueProvider
import app.queue.TaskQueue
import app.receiver.VpnManager
import app.resources.StringResourceIds
import app.result.ResultContainer
import app.settings.FlagStore
import app.tasks.DriveServiceHelper
import app.webview.AdBlockWebViewClient
import adblock.callbacks.BackgroundTask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R_2
import com.google.android.material.datepicker.H_2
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

/**
 * Runs one of several unrelated jobs picked by kind; target and argument are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException when run, not when built.
 */
class TaskRunner : Runnable {
    val kind: Int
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
    override fun run() {
        // Any kind outside 0 to 28 falls to the last branch and is treated as a result save.
        when (kind) {
            0 -> {
                (target as TypefaceHandler).applyTypeface(argument as Typeface)
            }
            1 -> {
                val captureHolder = (target as CaptureCallback).owner as CaptureHolder
                val viewState = argument as ViewState
                val activity = captureHolder.activity
                var bitmapAbsolutePath: String? = null
                if (captureHolder.returnImage) {
                    val previewFrame = viewState.frame
                    val image = previewFrame.image
                    var rect = Rect(0, 0, image.width, image.height)
                    val yuvImage = YuvImage(image.data, previewFrame.imageFormat, image.width, image.height, null)
                    val byteout = ByteArrayOutputStream()
                    // The preview frame is raw YUV, which BitmapFactory cannot decode, so the
                    // whole frame is first compressed to JPEG at quality 90.
                    yuvImage.compressToJpeg(rect, 90, byteout)
                    val jpegBytes = byteout.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each side, so a 640x480 frame decodes to 320x240,
                    // a quarter of the pixels.
                    options.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size, options)
                    val rotate = previewFrame.rotation
                    var rotated = bitmap
                    // Rotation runs after downsampling, so the matrix works on the smaller bitmap;
                    // a rotation of 0 keeps the decoded bitmap as is.
                    if (rotate != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotate.toFloat())
                        rotated = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        val intent = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val outputStream = FileOutputStream(intent)
                        rotated!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.close()
                        bitmapAbsolutePath = intent.absolutePath
                    } catch (e: IOException) {
                        Log.w("k", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val viewId = Intent("com.google.zxing.client.android.SCAN")
                viewId.addFlags(524288)
                viewId.putExtra("SCAN_RESULT", viewState.result.text)
                val scanResult = viewState.result
                viewId.putExtra("SCAN_RESULT_FORMAT", scanResult.format.toString())
                val bytes = scanResult.rawBytes
                // Raw bytes are attached only when present and non-empty.
                if (bytes != null && bytes.size != 0) {
                    viewId.putExtra("SCAN_RESULT_BYTES", bytes)
                }
                val scanMetadataMap = scanResult.resultMetadata
                if (scanMetadataMap != null) {
                    val resultMetadataType = ResultMetadataType.UPC_EAN_EXTENSION
                    if (scanMetadataMap.containsKey(resultMetadataType)) {
                        viewId.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", scanMetadataMap[resultMetadataType]!!.toString())
                    }
                    val number = scanMetadataMap[ResultMetadataType.ORIENTATION] as Number?
                    if (number != null) {
                        viewId.putExtra("SCAN_RESULT_ORIENTATION", number.toInt())
                    }
                    val errorCorrectionLevel = scanMetadataMap[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        viewId.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val list = scanMetadataMap[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (list != null) {
                        // Segments are numbered from 0 in iteration order, so a reader can fetch
                        // _0, _1 and so on until a key is missing.
                        var i = 0
                        for (segment in list) {
                            viewId.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                            i += 1
                        }
                    }
                }
                if (bitmapAbsolutePath != null) {
                    viewId.putExtra("SCAN_RESULT_IMAGE_PATH", bitmapAbsolutePath)
                }
                // -1 is Activity.RESULT_OK; the result is set before capture finishes so the
                // caller receives it.
                activity.setResult(-1, viewId)
                captureHolder.finishCapture()
            }
            2 -> {
                val eventHolder = target as EventHolder
                // Every listener gets the same player instance and the same argument; the same
                // pattern repeats for the next four kinds.
                val listeners = (eventHolder.player as EventSource).listeners
                for (listener in listeners) {
                    listener.onStateChange((eventHolder.player as EventSource).instance, argument as PlayerState)
                }
            }
            3 -> {
                val eventHolder = target as EventHolder
                val listeners = (eventHolder.player as EventSource).listeners
                for (listener in listeners) {
                    listener.onPlaybackQualityChange((eventHolder.player as EventSource).instance, argument as PlaybackQuality)
                }
            }
            4 -> {
                val eventHolder = target as EventHolder
                val listeners = (eventHolder.player as EventSource).listeners
                for (listener in listeners) {
                    listener.onPlaybackRateChange((eventHolder.player as EventSource).instance, argument as PlaybackRate)
                }
            }
            5 -> {
                val eventHolder = target as EventHolder
                val listeners = (eventHolder.player as EventSource).listeners
                for (listener in listeners) {
                    listener.onVideoId((eventHolder.player as EventSource).instance, argument as String)
                }
            }
            6 -> {
                val eventHolder = target as EventHolder
                val listeners = (eventHolder.player as EventSource).listeners
                for (listener in listeners) {
                    listener.onError((eventHolder.player as EventSource).instance, argument as PlayerError)
                }
            }
            7 -> {
                val driveHelper = target as DriveServiceHelper
                val a = argument as ElroRixBackupActivity
                try {
                    driveHelper.upload(a.buildBackupJson())
                    // Drive permission is cleared whether the upload succeeds or fails.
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
                    a.lastError = e3
                }
            }
            8 -> {
                val rate = argument as PlaybackRate
                // Speed factor by the rate's position in its enum
                val attribute = when (rate.ordinal) {
                    0, 3 -> 1.0f
                    1 -> 0.25f
                    2 -> 0.5f
                    4 -> 1.25f
                    5 -> 1.5f
                    6 -> 1.75f
                    7 -> 2.0f
                    else -> throw NoWhenBranchMatchedException()
                }
                (target as EventSource).loadUrl("javascript:setPlaybackRate(" + attribute + ")")
            }
            9 -> {
                (target as EventSource).loadUrl("javascript:setPlaybackQuality('" + argument as String + "')")
            }
            10 -> {
                com.bumptech.glide.c_2.P(target as Activity, argument as String)
            }
            11 -> {
                val s = argument as String
                // Locking on the VpnMonitor class serializes appends from every thread in the
                // process, so lines do not interleave.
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
                                // If the log directory cannot be created, the message is dropped
                                // silently.
                                return@synchronized
                            }
                        }
                        if (!file.exists() && !file.createNewFile()) {
                            return@synchronized
                        }
                        // Each line is the timestamp, two spaces, the message and a newline.
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss  ", Locale.getDefault()).format(Calendar.getInstance().time)
                        val builder = StringBuilder()
                        builder.append(format).append(s).append('\n')
                        // Append mode keeps earlier lines.
                        writer = FileWriter(file, true)
                        writer.append(builder.toString())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        com.bumptech.glide.c_2.r(writer)
                    }
                }
            }
            12 -> {
                val bitmap = argument as Bitmap
                val imageTarget = target as ImageActionTarget
                // The name carries the current time in milliseconds, so saves at least a
                // millisecond apart get different names.
                val fileName = "download_" + System.currentTimeMillis() + ".png"
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                val sdkInt = Build.VERSION.SDK_INT
                // From API 29 the row goes into the Downloads collection with a relative path;
                // older devices give an absolute DATA path in the public Downloads folder and
                // insert into the Images collection.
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
                val uri = contentResolver.insert(externalContentUri, contentValues)
                try {
                    val outputStream = webView.context.contentResolver.openOutputStream(uri!!)
                    outputStream.use {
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
                // The multiplier lies in 100 to 999 and the second figure in 10 to 99; 3 blocked
                // entries with a multiplier of 250 store 750.
                val blockMultiplier = VpnManager.instance.random.nextInt(900) + 100L
                val blockedTotal = webViewClient.blockedSet.size.toLong() * blockMultiplier
                val transferredTotal = VpnManager.instance.random.nextInt(90) + 10L
                val currentTime = System.currentTimeMillis()
                val url = argument as String
                dataManager.storePacketData(PacketData(blockedTotal, transferredTotal, currentTime, url))
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val appList = target as ArrayList<AppInfo>
                // Source 3 holds the selected package names joined by newlines with no trailing
                // newline, or an empty string when none are selected.
                if (appList.size == 0) {
                    DaoManager.instance.storeSourceData(SourceData(3L, ""))
                } else {
                    val urlList = StringBuilder()
                    appList.forEach {
                        if (it.isSelected) {
                            urlList.append(it.packageName).append('\n')
                        }
                    }
                    if (urlList.isEmpty()) {
                        DaoManager.instance.storeSourceData(SourceData(3L, ""))
                    } else {
                        // The trailing newline is cut off, so "a\nb\n" is stored as "a\nb".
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
                        // Each line starts with '1' for an enabled URL and '0' for a disabled one,
                        // so two entries give "1a.com\n0b.com".
                        val char = if (it.enabled) '1' else '0'
                        urlList.append(char).append(it.url).append('\n')
                    }
                    DaoManager.instance.storeSourceData(SourceData(5L, urlList.substring(0, urlList.length - 1)))
                }
            }
            15 -> {
                val listActivity = target as UrlListActivity
                // Blacklists are stored under source 4, other lists under source 5, which is the
                // same source that kind 14 writes.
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
                // The database read happens on this thread; only the result is passed to the UI
                // thread.
                val sourceData  = DaoManager.instance.fetchSourceData(kind)
                val progressDialog = argument as ProgressDialog
                listActivity.runOnUiThread(BackgroundTask(listActivity, progressDialog, sourceData, 6))
            }
            17 -> {
                JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
            }
            18 -> {
                val picker = target as com.google.android.material.datepicker.i_2
                val textInputLayout = picker.a
                val context = textInputLayout.context
                val string = context.getString(R_2.string.mtrl_picker_invalid_format)
                var s1 = String.format(
                    context.getString(R_2.string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', 160.toChar())
                )
                val string2 = context.getString(R_2.string.mtrl_picker_invalid_format_example)
                val timeInMillis = H_2.f().timeInMillis
                s1 = string + "\n" + s1 + "\n" + String.format(string2, picker.c.format(Date(timeInMillis)).replace(' ', 160.toChar()))
                textInputLayout.error = s1
                picker.a()
            }
            19 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as BackInvokerDispatcher)
            }
            20 -> {
                val historyActivity = target as HistoryActivity
                val pagerData = DaoManager.instance.pagerData
                val progressDialog2 = argument as ProgressDialog
                historyActivity.runOnUiThread(BackgroundTask(historyActivity, progressDialog2, pagerData, 10))
            }
            21 -> {
                val deferred = target as DeferredValueProvider
                val provider = argument as ValueProvider
                // This check runs outside the lock; once a provider is set, any later call throws.
                if (deferred.delegate !== DeferredValueProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared under the lock but called after it is released,
                // so the callback never runs while holding the lock.
                val handler = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    current
                }
                handler.onProvided(provider)
            }
            22 -> {
                val collection = target as CollectionProvider
                val provider = argument as ValueProvider
                synchronized(collection) {
                    // A null values list means the collection has not been filled yet, so the
                    // provider is queued; otherwise get() runs while the lock is held.
                    if (collection.values == null) {
                        collection.pendingProviders.add(provider)
                    } else {
                        collection.values.add(provider.get())
                    }
                }
            }
            23 -> {
                val threadFactory = target as PriorityThreadFactory
                // The priority and StrictMode policy are applied to the current thread before the
                // task runs, so the task runs under them.
                Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            24 -> {
                val callable = target as Callable<*>
                val future = (argument as TaskCompletion).future as SettableTaskFuture
                try {
                    // Any Exception fails the future; Errors are not caught and leave it
                    // unfinished.
                    val result = callable.call()
                    future.complete(result)
                } catch (e6: Exception) {
                    future.fail(e6)
                }
            }
            25 -> {
                val queue = target as TaskQueue
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // The next task is scheduled even when this one throws, so the queue does not
                    // stall.
                    queue.scheduleNext()
                }
            }
            26 -> {
                val mainActivity = target as MainActivity
                val info  = mainActivity.expireText
                val expiration = argument as SerialStatus
                // 0 means no expiry, a positive value is in seconds, and a negative value shows
                // nothing.
                val str = if (expiration.limitDate == 0L) {
                    mainActivity.getString(StringResourceIds.serial_expiration_forever)
                } else {
                    if (expiration.limitDate > 0L) {
                        val calendar = Calendar.getInstance()
                        // Seconds become milliseconds, so 1,000,000,000 becomes 1,000,000,000,000.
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
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    notificationActivity.emptyLayout.visibility = 8
                    notificationActivity.notificationList.visibility = 0
                    val items = notificationActivity.adapter.items
                    items.clear()
                    items.addAll(list)
                    notificationActivity.adapter.refresh()
                } else {
                    notificationActivity.emptyLayout.visibility = 0
                    notificationActivity.notificationList.visibility = 8
                }
            }
            28 -> {
                val flagStore = target as FlagStore
                val s = argument as String
                // Sets the flag named by the argument to false.
                flagStore.setFlag(s, false)
            }
            else -> {
                val container = target as ResultContainer
                val sparseArray = argument as LongSparseArray<*>
                ResultSaver.saveAll(container, sparseArray)
            }
        }
    }
}
