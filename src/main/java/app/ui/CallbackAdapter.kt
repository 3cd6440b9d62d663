/*
 * Serves three callback interfaces, and each one reads the two constructor objects differently.
 * When a name is entered they are a holder and a download record. When a fetch completes they are
 * remote config and the TV activity. When tabs are configured they are two image views. None of
 * these methods reads kind.
 */
package app.ui

import remoteconfig.RemoteConfig
import app.util.value.TextValue
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.util.Log
import android.widget.ImageView
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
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
class CallbackAdapter(val kind: Int, val receiver: Any?, val argument: Any?) : OnCompleteListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    StringCallback {

    /**
     * Stores the renamed record through DaoManager before notifying the adapter, so the redrawn
     * list shows the new name.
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

    override fun onComplete(task: Task<Any?>) {
        // A failed task, or a config without the version key, leaves TvMainState unchanged.
        if (task.isSuccessful) {
            val values = (receiver as RemoteConfig).getAll()
            val latestVersionValue = values["android_latest_version_tv"] as TextValue?
            if (latestVersionValue != null) {
                val versionCode = latestVersionValue.toLong().toInt()
                val activity = this.argument as TVMainActivity
                val latestVersion = TvMainState.latestVersion
                latestVersion.j(versionCode)
                // The message is set only when the value read back exceeds 175, so 176 sets it and
                // 175 does not. A missing message key sets an empty string.
                if (latestVersion.h() > 175) {
                    val message = values["android_message_check_download_default_tv"] as TextValue?
                    TvMainState.setTvMessage(activity, if (message != null) message.getText() else "")
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions 0 and 1 get the receiver and argument views, and any other position keeps its
        // default view.
        when (position) {
            0 -> tab.setCustomView(receiver as ImageView)
            1 -> tab.setCustomView(argument as ImageView)
        }
    }

}
