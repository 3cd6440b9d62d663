package adblock.callbacks

import accessibility.TouchExplorationListener
import accessibility.ViewCommand
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.elrorix.ui.CaseDispatcher
import app.logging.TaggedHolder
import app.settings.helper.BlockSettingsHelper
import app.util.value.ResultData
import app.util.value.TaskResult
import app.view.ContentBuilder
import app.view.LegacyContentBuilder
import app.view.ViewTagStore
import credentials.SuccessHandler
import encoding.EncodeException
import inputcontent.InputContentAccess
import json.JsonEncoderContext
import json.TypeAdapterRegistry
import library.BrowserHost

import sessions.SessionEvent
import sessions.SessionEvents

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

import androidx.appcompat.widget.A_2

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.l_2
import com.google.android.datatransport.runtime.scheduling.persistence.n_2
import com.google.android.datatransport.runtime.scheduling.persistence.p_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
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
import jp.velberia.adblock.ui.main.MainActivity

import okhttp3.EventListener

/**
 * Implements several callback interfaces at once; [type] selects which behaviour a callback
 * runs and [target] is the object it works on.
 */
class DispatchCallback(
    val target: Any?,
    val type: Int
) : OnSuccessListener<Any?>, EventListener.Factory, SuccessContinuation<ResultData, TaskResult>,
    Transformer<Any?, Any?>, ActivityResultCallback<ActivityResult>,
    Function<Any?, Any?, Throwable>, SynchronizationGuard.CriticalSection<Any?>, l_2<Any?, Any?>,
    n_2<Any?>, ViewCommand, CanvasCompat.CanvasOperation, TouchExplorationListener,
    AnimatableView.Listener {

    override fun a(): Any? =
        when (type) {
            // Type 23 works on target as a database. Every other type returns the writable
            // database taken from target.
            23 -> SQLiteEventStore.A(target as SQLiteDatabase)
            else -> (target as p_2).writableDatabase
        }

    override fun apply(input: Any?): Any? {
        when (type) {
            9 -> {
                val event = input as SessionEvent
                val parentJson: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                // Encodes the event as JSON and returns its UTF-8 bytes.
                return parentJson.toByteArray(Charsets.UTF_8)
            }
            17 -> {
                // Sends the batched log request and maps the HTTP outcome to a response
                val request = input as com.google.android.datatransport.cct.a_2
                val backend = target as com.google.android.datatransport.cct.c_2

                Logging.i("CctTransportBackend", "Making request to: %s", request.a)

                val conn = request.a.openConnection() as HttpURLConnection

                // The connect timeout is 30 000 ms (30 s), while the read timeout comes from the
                // backend.
                conn.setConnectTimeout(30000)
                conn.setReadTimeout(backend.g)
                conn.setDoOutput(true)
                // Redirects are not followed here. A 301, 302 or 307 is returned below with its
                // Location, so the caller decides what to do next.
                conn.setInstanceFollowRedirects(false)
                conn.setRequestMethod("POST")

                conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
                // The body is gzip-compressed below, so this header has to match the
                // GZIPOutputStream wrapping.
                conn.setRequestProperty("Content-Encoding", "gzip")
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept-Encoding", "gzip")

                // The API key header is sent only when the request carries one.
                val apiKey = request.c
                if (apiKey != null) {
                    conn.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                try {
                    // The nested use blocks close the gzip stream first, which writes its trailer,
                    // and then the connection's output stream. No response is read until the whole
                    // body is written.
                    conn.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOut ->
                            val holder = backend.a as TaggedHolder
                            val registry = holder.target as TypeAdapterRegistry
                            val jsonWriter = JsonEncoderContext(
                                BufferedWriter(OutputStreamWriter(gzipOut)),
                                registry.objectAdapters, registry.valueAdapters, registry.fallbackAdapter,
                                registry.ignoreNulls
                            )
                            jsonWriter.encode(request.b)
                            jsonWriter.finish()
                            // The writer is flushed inside the gzip block so buffered JSON reaches
                            // the compressor before it closes.
                            jsonWriter.writer.flush()
                        }
                    }
                } catch (ex: ConnectException) {
                    // This catch and the next must stay ahead of the IOException catch, because
                    // both exceptions extend IOException. Otherwise a failed connection would be
                    // reported as 400 instead of 500.
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
                    return com.google.android.datatransport.cct.b_2(500, null, 0L)
                } catch (ex: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
                    return com.google.android.datatransport.cct.b_2(500, null, 0L)
                } catch (ex: EncodeException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
                    return com.google.android.datatransport.cct.b_2(400, null, 0L)
                } catch (ex: IOException) {
                    // Any other I/O failure while writing the body is reported as 400.
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
                    return com.google.android.datatransport.cct.b_2(400, null, 0L)
                }

                // This is reached only after the body was fully sent. getResponseCode blocks until
                // headers arrive or the read timeout elapses.
                val statusCode = conn.getResponseCode()
                Logging.i("CctTransportBackend", "Status Code: %d", statusCode)
                Logging.d("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
                Logging.d("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))

                if (statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                    statusCode == 307
                ) {
                    val location = conn.getHeaderField("Location")
                    return com.google.android.datatransport.cct.b_2(statusCode, URL(location), 0L)
                }

                // Any other non-200 status returns without a redirect URL and with a wait of 0,
                // and the body is not read.
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    return com.google.android.datatransport.cct.b_2(statusCode, null, 0L)
                }

                conn.getInputStream().use { inputStream ->
                    val responseStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    responseStream.use { signal ->
                        return com.google.android.datatransport.cct.b_2(
                            statusCode,
                            null,
                            LogResponse.fromJson(BufferedReader(InputStreamReader(signal))).getNextRequestWaitMillis()
                        )
                    }
                }
            }
            else -> return SQLiteEventStore.E(target as HashMap<*, *>, input as Cursor)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            10 -> {
                val activity = target as PolicyActivity
                // -1 is Activity.RESULT_OK. Any other result, including a cancel, leaves
                // everything unchanged; every branch below follows the same rule.
                if (result.resultCode != -1) {
                    return
                }
                // Mode 0 is MODE_PRIVATE. Consent is stored before leaving, and finish() keeps the
                // policy screen off the back stack.
                activity.getSharedPreferences("block_sp", 0).edit().putBoolean("allow_policy", true).apply()
                if (BlockSettingsHelper.isShowNotification(activity)) {
                    com.bumptech.glide.c_2.b0(activity, true)
                }
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            11 -> {
                val activity = target as BookmarkFolderListActivity
                if (result.resultCode != -1) {
                    return
                }
                val items = activity.adapter.folders
                items.clear()
                // The whole list is replaced with a fresh fetch rather than merged, so removed
                // folders disappear too.
                items.addAll(DaoManager.instance.fetchAllBookmarkFolder())
                activity.adapter.notifyDataSetChanged()
            }
            12 -> {
                val activity = target as BookmarkListActivity
                if (result.resultCode != -1) {
                    return
                }
                val intent = result.data ?: return
                // A missing extra reads as -1 and becomes a null parent or folder.
                val folderId = intent.getLongExtra("folder_id", -1L).let { if (it == -1L) null else it }
                val folderCount = activity.adapter.folders.size
                // selectedIndex counts folders first, then bookmarks. With 3 folders, index 2 is
                // the last folder and index 4 is bookmarks[1].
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
                // Only a result that carries data reloads the homepage.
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
                // Here 0 means no folder was chosen, so the folder keeps its current parent. The
                // name field is still set.
                val folderId = intent.getLongExtra("folder_id", 0L)
                val folderName = intent.getStringExtra("folder_name")
                activity.folderNameView.setText(folderName)
                if (folderId != 0L) {
                    activity.folder.setParent(folderId)
                }
            }
        }
    }

    override fun perform(view: View): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    fun dateLabel(index: Int): String {
        return when (type) {
            15 -> {
                val activity = target as BrowserHistoryActivity
                // An index past the end yields an empty label instead of throwing.
                if (index >= activity.histories.size) {
                    ""
                } else {
                    // Timestamps are epoch milliseconds, as Date(Long) expects.
                    val date = Date(activity.histories[index].timestamp)
                    val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                    formatter.format(date)
                }
            }
            else -> {
                val activity = target as DownloadListActivity
                if (index >= activity.downloads.size) {
                    ""
                } else {
                    val date = Date(activity.downloads[index].timestamp)
                    val formatter = SimpleDateFormat("yyyy年MM月dd日")
                    formatter.format(date)
                }
            }
        }
    }

    fun commitContent(holder: TaggedHolder, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Bit 0 of flags asks for read permission on the content, and this is only tried on API 25
        // and above. If the request throws, nothing is inserted and false is returned.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (holder.target as InputContentAccess).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = (holder.target as InputContentAccess).unwrap() as Parcelable
            // The caller's Bundle is copied before the key is added, so their opts is not
            // modified. A null opts becomes a new Bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val content = holder.target as InputContentAccess
        val data = ClipData(
            content.getDescription(),
            ClipData.Item(content.getContentUri())
        )
        // API 31 and above use the BrowserHost builder. Older versions fill a LegacyContentBuilder
        // with the same clip and source.
        val builder: ContentBuilder = if (sdkInt >= 31) {
            BrowserHost(data, 2)
        } else {
            LegacyContentBuilder().also { legacy ->
                legacy.clip = data
                legacy.source = 2
            }
        }
        builder.setLinkUri(content.getLinkUri())
        builder.setExtras(extras)
        // Returns true only when receiveContent returns null.
        return ViewTagStore.receiveContent(target as A_2, builder.build()) == null
    }

    override fun execute(): Any? =
        when (type) {
            18 -> {
                val eventStore = target as EventStore
                eventStore.cleanUp()
            }
            19 -> {
                val healthStore = target as ClientHealthMetricsStore
                healthStore.loadClientMetrics()
            }
            20 -> {
                val uploader = target as Uploader
                Uploader.c(uploader)
            }
            else -> {
                val workInitializer = target as WorkInitializer
                WorkInitializer.a(workInitializer)
            }
        }

    override fun onAnimationEnd() {
        // Starting the set again on every end makes the animation repeat.
        val animatorSet = target as AnimatorSet
        animatorSet.start()
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            // Types 0 and 1 have their own handlers. Every other type goes to SuccessHandler, so
            // an unlisted type lands there.
            0 -> (target as GuideResultFunction).invoke(result)
            1 -> (target as CaseDispatcher).invoke(result)
            else -> (target as SuccessHandler).invoke(result)
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        SearchBar.p(target as SearchBar, enabled)
    }

    override fun run(canvas: Canvas) {
        when (type) {
            26 -> {
                val frame = target as MaskableFrameLayout
                MaskableFrameLayout.b(frame, canvas)
            }
            else -> {
                val navigationView = target as NavigationView
                NavigationView.a(navigationView, canvas)
            }
        }
    }

    override fun then(result: ResultData?): Task<TaskResult> {
        // The incoming result is ignored, and the task completes at once with target.
        return Tasks.forResult(target as TaskResult)
    }
}
