package app.ui

import P5.n_2
import P5.p_2
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.x_2
import androidx.transition.z_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.l_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import jp.velberia.adblock.db.DaoManager
import jp.velberia.adblock.ui.browser.DownloadListActivity
import jp.velberia.adblock.ui.browser.model.DownloadData
import jp.velberia.adblock.ui_tv.TVMainActivity
import app.logging.TaggedHolder
import ui.StringCallback

// Shared callback; `kind` selects the behaviour for the callbacks that serve several cases.
class CallbackAdapter(val kind: Int, val receiver: Any?, val argument: Any?) : OnCompleteListener<Any?>, g5.d_2,
    SuccessContinuation<Void, P5.e_2>, Continuation<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy,
    StringCallback, F1.e_2, SynchronizationGuard.CriticalSection<Any?>, l_2<SQLiteDatabase, Any?>, F5.a_2 {

    /**
     * Forwards the provider to receiver, then argument. Both must be F5.a_2.
     */
    override fun a(provider: F5.b_2) {
        (receiver as F5.a_2).a(provider)
        (argument as F5.a_2).a(provider)
    }

    override fun apply(database: SQLiteDatabase): Any? {
        return SQLiteEventStore.m(receiver as SQLiteEventStore, argument as String, database)
    }

    /**
     * Renames the download, saves it, then refreshes the list. The holder's activity must be a
     * DownloadListActivity.
     */
    override fun onInput(s: String) {
        val banner = this.receiver as TaggedHolder
        val holder = (this.argument as DownloadData)
        holder.setName(s)
        DaoManager.instance.updateDownloadData(holder)
        val value = banner.value as DownloadListActivity
        val downloadAdapter = value.adapter
        downloadAdapter.notifyDataSetChanged()
    }

    /**
     * kind 1 pairs the receiver string with a value picked by the G5.g_2 code. Any other kind
     * builds the component inside a trace section.
     */
    override fun c(container: x_2): Any? {
        when (kind) {
            1 -> {
                val context = container.a(Context::class.java) as Context
                val value: String
                when ((argument as G5.g_2).a) {
                    10 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        // Missing application info yields an empty string instead of failing.
                        value = if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    11 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        value = if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    12 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Checks run in order, so a device reporting several types gets the first
                        // match. The embedded feature is queried only on SDK 26 and above, and no
                        // match gives an empty string.
                        value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        val installerPackageName: String? = context.packageManager.getInstallerPackageName(context.packageName)
                        // No known installer gives an empty string.
                        value = if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                return N5.a_2(this.receiver as String, value)
            }
            else -> {
                val sectionName = this.receiver as String
                val component = this.argument as g5.b_2
                try {
                    // endSection in finally keeps the trace sections balanced even when creation
                    // throws.
                    Trace.beginSection(sectionName)
                    return component.f.c(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * kind 11 passes the event list; any other kind passes the metadata map.
     */
    override fun execute(): Any? {
        when (kind) {
            11 -> {
                val events = argument as Iterable<*>
                return Uploader.e(receiver as Uploader, events)
            }
            else -> {
                val metadata = argument as HashMap<*, *>
                return Uploader.h(receiver as Uploader, metadata)
            }
        }
    }

    override fun onCancel() {
        (receiver as z_2).cancel()
        (argument as androidx.fragment.app.k).run()
    }

    /**
     * Failed tasks and a missing version key leave the state untouched. The message is set only
     * when the latest version exceeds 175, and a missing message key sets it to empty.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val values = (receiver as O5.d_2).b()
            val latestVersionValue = values["android_latest_version_tv"] as p_2?
            if (latestVersionValue != null) {
                val versionCode = latestVersionValue.b().toInt()
                val activity = this.argument as TVMainActivity
                val latestVersion = TvMainState.latestVersion
                latestVersion.j(versionCode)
                if (latestVersion.h() > 175) {
                    val message = values["android_message_check_download_default_tv"] as p_2?
                    TvMainState.setTvMessage(activity, if (message != null) message.c() else "")
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setCustomView(receiver as ImageView)
            1 -> tab.setCustomView(argument as ImageView)
        }
    }

    /**
     * The cached task is replaced under the client's lock, and the same container is returned as a
     * completed task.
     */
    override fun then(result: Void?): Task<P5.e_2> {
        val cacheClient = receiver as P5.c_2
        val container = argument as P5.e_2
        synchronized(cacheClient) {
            cacheClient.c = Tasks.forResult(container)
        }
        return Tasks.forResult(container)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val customHeaders = argument as HashMap<*, *>
                return (receiver as P5.i_2).b(task, 0L, customHeaders)
            }
            // Records status -1 with the fetch time on success, 2 for an O5.g_2 failure and 1 for
            // other failures. A failed task without an exception records nothing, and the task is
            // returned unchanged.
            5 -> {
                val fetchHandler = receiver as P5.i_2
                val fetchTime = this.argument as Date
                if (task.isSuccessful) {
                    val metadata: n_2 = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is O5.g_2) {
                            val metadata: n_2 = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata: n_2 = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                return task
            }
            else -> {
                val connectionTask = argument as Task<*>
                val TAG = "FirebaseRemoteConfig"
                val client = receiver as P5.l_2
                val clock: Clock = client.p
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                try {
                    // The inner catch handles only IOException. With client.e set it moves the
                    // state to 8, otherwise it logs and falls through to cleanup. The outer catch
                    // runs the same cleanup for any other throwable and then rethrows it.
                    try {
                        if (!connectionTask.isSuccessful) {
                            throw IOException(connectionTask.exception)
                        }
                        client.f = connectionTask.result as HttpURLConnection
                        inputStream = client.f.inputStream
                        errorStream = client.f.errorStream
                        responseCode = client.f.responseCode
                        // Only a 200 reply sets state 8 and starts reading the stream.
                        if (responseCode == 200) {
                            synchronized(client) {
                                client.c = 8
                            }
                            client.q.e(0, n_2.f)
                            client.g = client.j(client.f)
                            client.g.f()
                        }
                    } catch (e: IOException) {
                        if (client.e) {
                            synchronized(client) {
                                client.c = 8
                            }
                        } else {
                            Log.d(TAG, "Exception connecting to real-time RC backend. Retrying the connection...", e)
                        }
                    }
                } catch (t: Throwable) {
                    client.b(inputStream, errorStream)
                    synchronized(client) {
                        client.b = false
                    }
                    // connectionFailed is true when client.e is false and either no response code
                    // arrived or P5.l_2.d accepts it. In that case the failure time is recorded.
                    val connectionFailed = !(client.e || responseCode != null && !P5.l_2.d(responseCode))
                    if (connectionFailed) {
                        client.k(Date(clock.currentTimeMillis()))
                    }
                    if (!connectionFailed && responseCode!! != 200) {
                        val defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                        val errorMessage = if (responseCode == 403) P5.l_2.f(client.f.errorStream) else defaultMessage
                        O5.h_2(responseCode, errorMessage, 0)
                        client.g()
                    } else {
                        client.h()
                    }
                    throw t
                }
                client.b(inputStream, errorStream)
                synchronized(client) {
                    client.b = false
                }
                val connectionFailed = !(client.e || responseCode != null && !P5.l_2.d(responseCode))
                if (connectionFailed) {
                    client.k(Date(clock.currentTimeMillis()))
                }
                // For a non-200 code outside that case, client.g() is called. A 403 reads its
                // message from the error stream; for example, 500 uses the default text.
                if (!connectionFailed && responseCode!! != 200) {
                    val defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode)
                    val errorMessage = if (responseCode == 403) P5.l_2.f(client.f.errorStream) else defaultMessage
                    O5.h_2(responseCode, errorMessage, 0)
                    client.g()
                } else {
                    client.h()
                }
                // Connection and stream references are cleared only on the normal path, because
                // the rethrow path exits before this.
                client.f = null
                client.g = null
                return Tasks.forResult(null)
            }
        }
    }

}
