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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.adblock.util.showDialogIf
import app.adblock.util.showSimpleDialog
import app.elrorix.actions.ApiCompat
import app.receiver.VpnManager
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import app.shared.b_2
import app.tv.ui.TvActionHandler
import app.tv.ui.TvActivityCallbacks
import app.ui.TvMainState
import jp.velberia.adblock.MainApplication
import kotlinx.coroutines.launch
import license.ui.ActivationStarter
import license.ui.SerialResetLauncher
import okhttp3.Call
import theme.AdNonColors
import theme.AppTheme
import w2.u_2

/**
 * The TV entry: the licence (serial input or reset) and the main screen with the blocking switch
 * and today's counters, on the routes app/tv/ui and license/ui navigate between.
 */
class TVMainActivity : ComponentActivity() {
    /** The VPN consent request; its answer starts blocking (TvActivityCallbacks). */
    lateinit var launcher: ActivityResultLauncher<Intent>
    /** The update download's call, so it can be cancelled. */
    @JvmField val downloadCalls = arrayOfNulls<Call>(1)
    @JvmField var lastProgressTime = 0L
    /** Keeps the VPN status in TvMainState.tvVersionCode, which the switch and TvActionHandler read. */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            TvMainState.tvVersionCode.j(VpnManager.instance.status)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TvActivityCallbacks(this))
        val filter = IntentFilter("jp.velberia.adblock.vpn.status_changed")
        if (Build.VERSION.SDK_INT >= 33) ApiCompat.registerTvReceiver(this, receiver, filter) else registerReceiver(receiver, filter)
        TvMainState.tvVersionCode.j(VpnManager.instance.status)
        setContent { AppTheme(true) { TvHome() } }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    @Composable
    fun TvHome() {
        val navController = remember { u_2(this) }
        val start = if (BlockSettingsHelper.isPremium(this)) "main_screen" else "serial_input_screen"
        Column(Modifier.fillMaxSize().background(AdNonColors.background)) {
            NavHost(navController, start) {
                composable("serial_input_screen") { SerialInput(navController) }
                composable("main_screen") { MainScreen(navController) }
                composable("serial_reset_screen") { SerialReset(navController) }
            }
        }
        showDialogIf(TvMainState.loadingFlag.value as Boolean)
        val message = TvMainState.tvMessage.value as String
        showSimpleDialog(message.isNotEmpty(), message, TvActionHandler(this, 3)::invoke)
        val resetError = TvMainState.downloadMessage.value as String
        showSimpleDialog(resetError.isNotEmpty(), resetError) { TvMainState.setDownloadMessage(this, "") }
    }

    @Composable
    fun SerialInput(navController: u_2) {
        val key = remember { b_2.s("") }
        Column(Modifier.padding(32.dp)) {
            Text(stringResource(StringResourceIds.tv_serial_1), color = AdNonColors.text, fontSize = 24.sp)
            Text(stringResource(StringResourceIds.tv_serial_2), color = AdNonColors.text)
            TextField(key.value as String, { key.value = it }, Modifier.fillMaxWidth().padding(vertical = 16.dp),
                label = { Text(stringResource(StringResourceIds.tv_serial_input_label)) }, singleLine = true)
            Button({
                @Suppress("UNCHECKED_CAST")
                val starter = ActivationStarter(this@TVMainActivity, key.value as String, TvMainState.tvMessage as app.shared.Y_2<String>, navController)
                lifecycleScope.launch { starter.run() }
            }) { Text(stringResource(StringResourceIds.tv_serial_3)) }
        }
    }

    @Composable
    fun MainScreen(navController: u_2) {
        val data = MainApplication.instance.pagerData
        Column(Modifier.padding(32.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(StringResourceIds.tv_main_1), color = AdNonColors.text, fontSize = 24.sp,
                    modifier = Modifier.weight(1f))
                // The switch starts blocking when stopped and stops it when running (TvActionHandler 6).
                Switch(TvMainState.getVersionCode(this@TVMainActivity) == 3, { TvActionHandler(this@TVMainActivity, 6).invoke() })
            }
            Text(stringResource(StringResourceIds.tv_main_2) + " " + data.countString, color = AdNonColors.text)
            Text(stringResource(StringResourceIds.tv_main_3) + " " + data.getSavedTrafficString(this@TVMainActivity), color = AdNonColors.text)
            Text(stringResource(StringResourceIds.tv_main_4) + " " + data.getSavedTimeString(this@TVMainActivity), color = AdNonColors.text)
            Button({ navController.navigate("serial_reset_screen") }, Modifier.padding(top = 16.dp)) {
                Text(stringResource(StringResourceIds.tv_serial_confirm_1))
            }
        }
    }

    @Composable
    fun SerialReset(navController: u_2) {
        Column(Modifier.padding(32.dp)) {
            Text(BlockSettingsHelper.getSerialCode(this@TVMainActivity), color = AdNonColors.text, fontSize = 24.sp)
            Text(stringResource(StringResourceIds.tv_serial_reset_1), color = AdNonColors.text)
            Text(stringResource(StringResourceIds.tv_serial_reset_2), color = AdNonColors.text)
            Button({
                TvMainState.setLoadingFlag(this@TVMainActivity, true)
                lifecycleScope.launch { SerialResetLauncher(this@TVMainActivity, navController).run() }
            }) { Text(stringResource(StringResourceIds.tv_serial_confirm_2)) }
        }
    }
}
