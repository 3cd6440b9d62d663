/*
 * Runs the TV app. onCreate registers the VPN consent launcher, starts listening for VPN status
 * broadcasts, picks the first route from the premium flag, sets the Compose content and then
 * starts the update check. The VPN status flows from the receiver into TvMainState.tvVersionCode,
 * which the screens read. The receiver registered in onCreate is unregistered in onDestroy, so the
 * two calls must stay paired.
 */
package jp.velberia.adblock.ui_tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import app.elrorix.actions.ApiCompat
import app.receiver.VpnManager
import app.settings.helper.BlockSettingsHelper
import app.shared.o_2
import app.tv.dialogs.TvDialogs
import app.tv.ui.TvActivityCallbacks
import app.tv.ui.TvMainContent
import app.tv.widgets.Lowered
import app.ui.CallbackAdapter
import app.ui.TvMainState
import appcore.AppRegistry
import com.google.android.gms.tasks.Tasks
import jp.velberia.adblock.vpn.model.AppInfo
import okhttp3.Call
import remoteconfig.ConfigCallable
import remoteconfig.RemoteConfigRegistry
import settings.FetchSettings
import theme.AppTheme
import w2.u_2

/**
 * The TV entry: TvMainContent's navigation (serial input, main screen with home, apps and
 * settings, serial reset) with its dialogs.
 */
class TVMainActivity : ComponentActivity() {
    /** The VPN consent request; its answer starts blocking (TvActivityCallbacks). */
    lateinit var launcher: ActivityResultLauncher<Intent>
    /** The update download's call, so it can be cancelled. */
    @JvmField val downloadCalls = arrayOfNulls<Call>(1)
    @JvmField var lastProgressTime = 0L
    /** The installed apps of the apps tab (LoadAppListCoroutine fills it, AppListLoader saves the choices). */
    @JvmField val appList = ArrayList<AppInfo>()
    /** Keeps the VPN status in TvMainState.tvVersionCode, which the switch and TvActionHandler read. */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            TvMainState.tvVersionCode.j(VpnManager.instance.status)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must run before the activity starts, which is why it sits in
        // onCreate rather than in a click handler.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TvActivityCallbacks(this))
        val filter = IntentFilter("jp.velberia.adblock.vpn.status_changed")
        // On API 33 and up, registration goes through ApiCompat.registerTvReceiver. Older versions
        // use the plain registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) ApiCompat.registerTvReceiver(this, receiver, filter) else registerReceiver(receiver, filter)
        // Seeds the current status right away, since the receiver only fires on later changes.
        TvMainState.tvVersionCode.j(VpnManager.instance.status)
        // Premium devices open straight on the main screen, and all others start at serial input.
        val start = if (BlockSettingsHelper.isPremium(this)) "main_screen" else "serial_input_screen"
        setContent {
            // remember keeps one navigation controller across recompositions instead of creating a
            // new one each time.
            val navController = remember { u_2(this) }
            AppTheme(true) { Lowered(TvMainContent(navController, start, this, 0)) }
        }
        checkAppUpdate()
    }

    /** Fetches the remote config (at most once an hour); CallbackAdapter stores the TV's latest version and its message. */
    private fun checkAppUpdate() {
        val remoteConfig = AppRegistry.getInstance().get(RemoteConfigRegistry::class.java).defaultClient()
        val builder = FetchSettings()
        // 3600 seconds, so a config fetched less than an hour ago is not fetched again.
        builder.minimumFetchIntervalSeconds = 3600L
        Tasks.call(remoteConfig.executor, ConfigCallable(0, remoteConfig, FetchSettings(builder)))
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, CallbackAdapter(0, remoteConfig, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Leaving the receiver registered would leak it
        // past the activity.
        unregisterReceiver(receiver)
    }

    /** The update download's progress dialog, drawn while TvMainState.tvFlag is set. */
    fun drawTvMain(kind: Int, composer: o_2) = TvDialogs.downloadProgress(this, composer)
}
