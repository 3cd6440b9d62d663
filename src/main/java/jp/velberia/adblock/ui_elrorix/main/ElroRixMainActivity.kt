/*
 * Runs the main screen for premium users. onCreate registers a receiver for VPN status, premium
 * and server-error broadcasts, and finishes at once when BlockSettingsHelper.isPremium is false.
 * Otherwise it fills the four navigation items, sets the Compose content and handles the upgrade,
 * serial-error and start_vpn launch paths. The composable methods read the value holders declared
 * as fields, which the receiver, the setters, the lifecycle callbacks and the numbered handler
 * objects write, so a dialog or switch changes by writing a holder. onStart and onStop set and
 * clear bit 4 of MainApplication.instance.activeCount, and each start queues two background tasks.
 */
package jp.velberia.adblock.ui_elrorix.main

import G.V
import G.a0_2
import L0.i_2
import X.D3_2
import X.E1
import X.L2_2
import X.j2_2
import X.o0_2
import X.q1_2
import X.x3
import app.shared.Y_2
import app.shared.b_2
import app.shared.c0_2
import app.shared.d0_2
import app.shared.k
import app.shared.o_2
import app.elrorix.actions.ElroRixMainActions
import app.elrorix.actions.ApiCompat
import app.elrorix.actions.ComposeDelegate
import app.elrorix.actions.FeedbackHandler as DialogResultHandler
import app.elrorix.actions.ElroRixNavigationAction as DrawerItemClick
import app.elrorix.actions.MainProgressListener as LauncherResultCallback
import app.elrorix.actions.MainMenuNavAction
import app.elrorix.actions.MainScreenContent
import app.elrorix.actions.MainScreenWrapper
import app.elrorix.actions.MainSectionContent
import app.elrorix.actions.NavBarContent
import app.elrorix.actions.PreviewComposables
import adnonmain.ScopedContent
import app.elrorix.actions.ToggleStateAction as SheetVisibilityAction
import app.elrorix.actions.TabSheetContent
import app.elrorix.actions.ToggleSettingHandler
import app.elrorix.actions.MainActivityHandler as ValueCallbacks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.LayoutWeightElement
import app.adblock.util.DialogKt
import app.adblock.util.applyVpnStatus
import app.adblock.util.enabled
import app.adblock.util.fetchRemoteConfig
import app.adblock.util.startVpnIfPermitted
import androidx.compose.ui.draw.clip
import app.util.PlayerCueHelper
import g.c_2
import app.adblock.util.p_2
import app.adblock.util.x_2
import i0.d_2
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui.LogoActivity
import jp.velberia.adblock.ui_elrorix.serial.ElroRixSerialCodeInputActivity
import jp.velberia.adblock.vpn.BlockService
import jp.velberia.adblock.vpn.model.PagerData
import okhttp3.Call
import org.json.JSONArray
import p5.v0_2
import app.resources.DrawableResIds
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import t8.G_2
import t8.J_2
import kotlinx.coroutines.launch
import elrorix.ui.CloseDrawerCoroutine as CloseDrawerTask
import tasks.MainBackgroundTask
import theme.AdNonColor
import theme.AdNonTheme
import w2.u_2

/**
 * Host for the ElroRix main screens. Each Compose function below takes the caller's `changed` bits
 * and may skip its body through composer.N(). It ends by storing, in recomposeScope.d, a re-entry
 * object built from the same `changed` and a selector number that no other function in this class
 * uses.
 */
class ElroRixMainActivity : ComponentActivity() {

    /**
     * Set to true together with vpnStartRequested when the launch intent or a new intent carries
     * start_vpn. onActivityResult passes it as the third argument of BlockService.start2 after
     * request 1000 returns RESULT_OK.
     */
    var startVpn = false
    var pagerData: Array<PagerData>? = null
    var launchTime = 0L
    /**
     * Four label and icon pairs, filled in onCreate only after the premium check passes.
     * MainContent takes mItems[0].first as the start destination, so reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mItems: Array<Pair<String, Int>>
    /**
     * Read in onBackPressed, where the value reached through a.g is compared with X.p0_2.Open to
     * decide whether Back closes the drawer. It must be assigned before the first Back press, or
     * the lateinit read throws.
     */
    lateinit var drawerState: o0_2
    /**
     * Scope on which onBackPressed launches CloseDrawerTask; like drawerState, it must be assigned
     * before Back is pressed.
     */
    lateinit var coroutineScope: G_2
    /**
     * Assigned as the last step of onCreate, with LauncherResultCallback receiving the results.
     * Registering from onCreate matters because AndroidX rejects registerForActivityResult once
     * the activity has reached STARTED.
     */
    lateinit var permissionLauncher: c_2<*>
    /**
     * Passed as the second argument of BlockService.start2. It is set only on the start_vpn paths
     * of onCreate and onNewIntent and is never reset in this class, so every later request-1000
     * result also carries true.
     */
    var vpnStartRequested = false

    /**
     * Message for the simple dialog in MainContent. setInputText writes it from onCreate and the
     * premium broadcast with the serial-error text, and from onActivityResult with network_error.
     * An empty string hides the dialog.
     */
    val inputText = b_2.s("")
    /**
     * Checked state of the block switch in HomeScreen. onActivityResult sets it and fishingEnabled
     * to false when request 1000 ends with any result other than RESULT_OK.
     */
    val blockEnabled = b_2.s(false)
    /**
     * Checked state of the fishing switch. HomeScreen also needs it true, together with
     * findKmsVisible, before it shows the elrorix_find_kms line.
     */
    val fishingEnabled = b_2.s(false)
    /**
     * Passed straight to DialogKt.showDialogIf on every pass through MainContent's body.
     */
    val loading = b_2.s(false)
    /**
     * While true, MainContent shows the counter dialog, which is dismissed through
     * ElroRixMainActions selector 12 and sends its results to DialogResultHandler selector 0.
     */
    val inputDialogVisible = b_2.s(false)
    /**
     * Download prompt text. When it is non-empty, MainContent composes DownloadDialog, which
     * replaces each %s in it before display.
     */
    val versionText = b_2.s("")
    /**
     * While true, MainContent composes AlertPrompt.
     */
    val alertVisible = b_2.s(false)
    /**
     * JSON array text for the policy dialog. When non-empty it must parse as a JSONArray with at
     * least five elements, because MainContent reads indexes 0 to 4 with getString, and org.json
     * throws JSONException for malformed text or a missing index.
     */
    val policyJson = b_2.s("")
    /**
     * Raised in onStart on API 33 and above when POST_NOTIFICATIONS is not granted and the system
     * says a rationale should be shown. MainContent then shows the hint dialog.
     */
    val notificationHint = b_2.s(false)
    /**
     * Filled once in onCreate from the bell_new flag in the block_sp preferences; it is false when
     * the key is absent.
     */
    val bellNew = b_2.s(false)
    val pageIndex = d0_2(0)
    val statusText = b_2.s("")
    val activeCalls = arrayOfNulls<Call>(1)
    val dragOffset = c0_2(0.0f)
    /**
     * Has an effect only while fishingEnabled is also true; see HomeScreen.
     */
    val findKmsVisible = b_2.s(false)
    /**
     * Raised by the server_error broadcast or, in onStart, by a stored fishing_server_error flag.
     * While it is true, MainContent shows the error dialog with a feedback button.
     */
    val fishingServerError = b_2.s(false)
    val countState = d0_2(0)

    /**
     * Handles the three actions added to the filter in onCreate. It is registered before the
     * premium check there and unregistered in onDestroy, so registration and unregistration stay
     * paired even when onCreate finishes early.
     */
    val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activity = this@ElroRixMainActivity
            // Any other action falls through without effect.
            when (intent.action) {
                "jp.velberia.adblock.vpn.status_changed" -> {
                    // The str_error extra defaults to 0 when absent, which is the same value
                    // onStart passes to applyVpnStatus.
                    activity.applyVpnStatus(intent.getIntExtra("str_error", 0))
                }
                "jp.velberia.adblock.premium" -> {
                    // This repeats onCreate's logic. Serial error 1 fetches remote config with
                    // `false`, and any other value puts the v0_2.x string into inputText, which
                    // MainContent shows as a dialog. If premium is lost while the screen is open,
                    // the notification setting is cleared, LogoActivity opens and this activity
                    // finishes.
                    if (BlockSettingsHelper.isPremium(activity)) {
                        val menuType = BlockSettingsHelper.getSerialError(activity)
                        if (menuType != 1) {
                            activity.setInputText(activity.getString(PlayerCueHelper.messageResId(menuType, false)))
                        } else {
                            activity.fetchRemoteConfig(false)
                        }
                    } else {
                        BlockSettingsHelper.setShowNotification(context, false)
                        activity.startActivity(Intent(activity, LogoActivity::class.java))
                        activity.finish()
                    }
                }
                "jp.velberia.adblock.vpn.server_error" -> {
                    // Only raises the flag that MainContent reads; nothing in this receiver lowers
                    // it.
                    activity.fishingServerError.value = true
                }
            }
        }
    }

    /**
     * Composes a surface in the theme's surface color around NavBarContent, built from
     * navController and this activity. changed holds two parameter slots: bits 0x6 for
     * navController and 0x30 for the activity. A zero slot is filled from composer.i, giving 4 or
     * 32 on true and 2 or 16 otherwise. The body is skipped only when dirtyWithThis masked with
     * 0x13 equals 18 and composer.x() returns true. Example: changed 0 with both checks false
     * gives 2 | 16 = 18, so skipping is possible. A true result for navController gives 4 | 16 =
     * 20, masked 16, and the body runs.
     */
    fun MainSurface(navController: u_2, composer: o_2, changed: Int) {
        composer.V(-1482184805)
        val dirty = if ((changed and 6) == 0) (if (composer.i(navController)) 4 else 2) or changed else changed
        val dirtyWithThis = if ((changed and 0x30) == 0) dirty or (if (composer.i(this)) 32 else 16) else dirty
        if ((dirtyWithThis and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            E1.a(null, 0L, AdNonTheme.colors.surface, 0.0f, null,
                d_2.e(701749570, NavBarContent(navController, this), composer), composer, 196608)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            // The stored wrapper carries the caller's original changed value, not dirty, with
            // MainScreenWrapper selector 1. DrawerSheet uses selector 0 of the same class.
            recomposeScope.d = MainScreenWrapper(this, navController, changed, 1)
        }
    }

    /**
     * Shows the confirm dialog for an available download, built from versionText and the
     * button_download label. With one parameter slot, the body is skipped only when dirty masked
     * with 3 equals 2 and composer.x() returns true. For example, changed 0 with composer.i(this)
     * false gives dirty 2. MainContent passes its own activity bits shifted down, so this method
     * receives 2 or 4 in that slot.
     */
    fun DownloadDialog(changed: Int, composer: o_2) {
        composer.V(-951829113)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            // Every %s is replaced with 1.11.12; text without %s passes through unchanged.
            val message = (versionText.value as String).replace("%s", "1.11.12")
            val buttonText = getString(StringResourceIds.button_download)
            // Each composer.T opened around a remembered lambda is matched by a composer.p(false)
            // right after the lambda is read back. The same pairing is used for every remembered
            // handler in this class.
            composer.T(-1755437743)
            val changedConfirm = composer.i(this)
            var rememberedConfirm = composer.H()
            val empty = k.a
            // A stored lambda is rebuilt only when its slot still holds k.a or composer.i(this) is
            // true; otherwise the stored instance is reused. ElroRixMainActions selectors 8 and 9
            // belong to this dialog.
            if (changedConfirm || rememberedConfirm == empty) {
                rememberedConfirm = ElroRixMainActions(this, 8)
                composer.e0(rememberedConfirm)
            }
            val onConfirm = rememberedConfirm as () -> Unit
            composer.p(false)
            composer.T(-1755436594)
            val changedDismiss = composer.i(this)
            var rememberedDismiss = composer.H()
            if (changedDismiss || rememberedDismiss == empty) {
                rememberedDismiss = ElroRixMainActions(this, 9)
                composer.e0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as () -> Unit
            composer.p(false)
            DialogKt.showConfirmDialog(message, buttonText, 0, 0, onConfirm, onDismiss, composer, 0, 12)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            // Within this class, MainSectionContent selectors are stored as follows: 0 by
            // HomeScreen, 1 by AlertPrompt, 2 by DownloadDialog, 3 by SettingsList, 4 by
            // SupportList and 5 by TopBar.
            recomposeScope.d = MainSectionContent(this, changed, 2)
        }
    }

    /**
     * Shows an alert whose dismiss callback sits in a remembered slot. The callback is rebuilt
     * only when composer.i(this) is true or the slot still holds k.a. Skipping follows the same
     * one-slot rule as DownloadDialog.
     */
    fun AlertPrompt(changed: Int, composer: o_2) {
        composer.V(198148948)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            composer.T(-2137673339)
            val changedThis = composer.i(this)
            var remembered = composer.H()
            if (changedThis || remembered == k.a) {
                remembered = ElroRixMainActions(this, 7)
                composer.e0(remembered)
            }
            val onDismiss = remembered as () -> Unit
            composer.p(false)
            // MainContent composes this prompt only while alertVisible is true. Its two content
            // slots come from MainScreenContent selectors 0 and 1, and dismiss uses
            // ElroRixMainActions selector 7.
            j2_2.a(onDismiss, d_2.e(1551955868, MainScreenContent(this, 0), composer), null, null, null, null,
                d_2.e(1377248609, MainScreenContent(this, 1), composer), null, 0L, 0L, 0L, 0L, 0.0f, null,
                composer, 1572912, 0, 16316)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainSectionContent(this, changed, 1)
        }
    }

    /**
     * Builds the drawer: a fixed-width column in the surface color holding a header row, with the
     * drawer icon and app name on the primary color, followed by a second column of menu texts. It
     * reads the same two parameter slots as MainSurface, navController in 0x6 and the activity in
     * 0x30, and skips under the same test of 0x13 against 18.
     */
    fun DrawerSheet(navController: u_2, composer: o_2, changed: Int) {
        composer.V(494936841)
        val dirty = if ((changed and 6) == 0) (if (composer.i(navController)) 4 else 2) or changed else changed
        val dirtyWithThis = if ((changed and 0x30) == 0) dirty or (if (composer.i(this)) 32 else 16) else dirty
        if ((dirtyWithThis and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val modifier = m0.o_2.a
            // Only the outer column gets the fixed 264f width; the header and the menu entries
            // fill that width through c_2.c(modifier, 1.0f).
            val widthModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.b, 264f)
            val surfaceColor = AdNonTheme.colors.surface
            val rectangleShape = t0.G_2.a
            val sheetModifier = androidx.compose.foundation.a_2.a(widthModifier, surfaceColor, rectangleShape)
            val verticalArrangement = G.k.c
            val startAlignment = m0.c_2.v
            val columnPolicy = G.t_2.a(verticalArrangement, startAlignment, composer, 0)
            // Each layout node in this class is emitted in the same order. First the measure
            // policy, composer.P, composer.m() and the modifier are computed. Then composer.X is
            // called, followed by composer.l(nodeFactory) when composer.O is true or composer.h0
            // otherwise. Finally policy, locals and modifier are written through b_2.w. The stored
            // hash is rewritten only when composer.O is true or composer.H() differs from it. A
            // later composer.p(true) closes the node.
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, sheetModifier)
            val nodeFactory = i_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = i_2.e
            b_2.w(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i_2.d
            b_2.w(composer, columnLocals, setLocals)
            val setHash = i_2.f
            if (composer.O || composer.H() != columnHash) {
                n3.i_2.k(columnHash, composer, columnHash, setHash)
            }
            val setModifier = i_2.c
            b_2.w(composer, columnModifier, setModifier)
            val centerVertically = m0.c_2.t
            val headerModifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), AdNonTheme.colors.primary, rectangleShape)
            val headerPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
            val headerHash = composer.P
            val headerLocals = composer.m()
            val headerNodeModifier = m0.a_2.d(composer, headerModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, headerPolicy, setMeasurePolicy)
            b_2.w(composer, headerLocals, setLocals)
            if (composer.O || composer.H() != headerHash) {
                n3.i_2.k(headerHash, composer, headerHash, setHash)
            }
            b_2.w(composer, headerNodeModifier, setModifier)
            val drawerIcon = U8.f_2.P(DrawableResIds.elrorix_drawer, composer)
            val padding = 16f
            v0_2.c(drawerIcon, androidx.compose.foundation.layout.b_2.j(modifier, padding), null, null, 0.0f, null,
                composer, 432, 120)
            x3.b(W4.b_2.e0(StringResourceIds.app_name_elrorix, composer), null, AdNonTheme.colors.onPrimary, x_2.j(14),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // Closes the header row. The menu column opened next and the outer column are closed
            // by the two composer.p(true) calls after the loop.
            composer.p(true)
            val scrollModifier = D0.c_2.S(androidx.compose.foundation.layout.c_2.c, D0.c_2.K(composer))
            val menuPolicy = G.t_2.a(verticalArrangement, startAlignment, composer, 0)
            val menuHash = composer.P
            val menuLocals = composer.m()
            val menuNodeModifier = m0.a_2.d(composer, scrollModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, menuPolicy, setMeasurePolicy)
            b_2.w(composer, menuLocals, setLocals)
            if (composer.O || composer.H() != menuHash) {
                n3.i_2.k(menuHash, composer, menuHash, setHash)
            }
            b_2.w(composer, menuNodeModifier, setModifier)
            composer.T(2031244823)
            // Iterates 0 to 9 inside its own group. Each pass opens composer.T(-1455904549) and
            // closes it with exactly one composer.p(false) in either branch, so the group count
            // stays the same whether or not an entry is drawn.
            for (index in 0 until 10) {
                composer.T(-1455904549)
                // The last entry (debug menu) is not shown.
                if (index == 9) {
                    composer.p(false)
                } else {
                    val titleRes = when (index) {
                        0 -> StringResourceIds.option_player
                        1 -> StringResourceIds.option_elrorix_browser
                        2 -> StringResourceIds.option_bypass
                        3 -> StringResourceIds.option_history
                        4 -> StringResourceIds.option_block_setting
                        5 -> StringResourceIds.option_settings
                        6 -> StringResourceIds.option_support
                        7 -> StringResourceIds.serial_confirm
                        8 -> StringResourceIds.app_version
                        9 -> StringResourceIds.debug_menu
                        else -> 0
                    }
                    val title = W4.b_2.e0(titleRes, composer)
                    val textColor = AdNonTheme.colors.onSurface
                    val itemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    composer.T(2031257108)
                    // The handler is rebuilt when composer.i(this), composer.e(index) or
                    // composer.i(navController) returns true, or when the slot holds k.a.
                    // Otherwise the stored DrawerItemClick for that index is reused.
                    val changedKeys = composer.i(this) or composer.e(index) or composer.i(navController)
                    var remembered = composer.H()
                    if (changedKeys || remembered == k.a) {
                        remembered = DrawerItemClick(index, this, navController)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    x3.b(title, androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.a_2.d(itemModifier, false, null, onClick, 7), padding),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131064)
                    // A divider follows the entry at index 5, option_settings, and separates the
                    // first six entries from support, serial confirm and app version.
                    if (index == 5) {
                        j2_2.d(null, 0.0f, AdNonColor.divider, composer, 384, 3)
                    }
                    composer.p(false)
                }
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainScreenWrapper(this, navController, changed, 0)
        }
    }

    /**
     * Hosts the navigation content and all dialogs of the main screen; each dialog is shown only
     * while its field holds a non-empty string or true. Three slots are read: padding in 0x6,
     * navController in 0x30 and the activity in 0x180. Skipping needs dirty masked with 0x93 to
     * equal 146, that is 2 + 16 + 128 with bit 1 clear. Example: changed 0 with all three checks
     * false gives 146. A true result for padding gives 148, masked 144, and the body runs.
     */
    fun MainContent(padding: V, navController: u_2, composer: o_2, changed: Int) {
        composer.V(1056279002)
        var dirty = if ((changed and 6) == 0) (if (composer.g(padding)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(navController)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.i(this)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.N()
        } else {
            // The start destination is the home label from mItems, a localized string obtained
            // through getString in onCreate.
            val startDestination = mItems[0].first
            val contentModifier = androidx.compose.foundation.layout.b_2.i(m0.o_2.a, padding)
            composer.T(1936921329)
            val changedBuilder = composer.i(this)
            var rememberedBuilder = composer.H()
            val empty = k.a
            if (changedBuilder || rememberedBuilder == empty) {
                rememberedBuilder = ValueCallbacks(this, 3)
                composer.e0(rememberedBuilder)
            }
            val graphBuilder = rememberedBuilder as (Any?) -> Unit
            composer.p(false)
            // (dirty shr 3) and 0xe moves navController's slot into the first slot of p_2.a: 32
            // becomes 4 and 16 becomes 2. The padding and activity bits are dropped by the mask.
            p_2.a(navController, startDestination, contentModifier, null, null, null, null, null, null, null,
                graphBuilder, composer, (dirty shr 3) and 0xe, 0, 1016)
            // Any non-empty inputText opens the simple dialog with that text. Visibility follows
            // the text itself, with no separate flag, and dismiss uses ElroRixMainActions selector
            // 11.
            val messageVisible = !TextUtils.isEmpty(inputText.value as String)
            val message = inputText.value as String
            composer.T(1936935171)
            val changedMessage = composer.i(this)
            var rememberedMessage = composer.H()
            if (changedMessage || rememberedMessage == empty) {
                rememberedMessage = ElroRixMainActions(this, 11)
                composer.e0(rememberedMessage)
            }
            val onMessageDismiss = rememberedMessage as () -> Unit
            composer.p(false)
            DialogKt.showSimpleDialog(messageVisible, message, onMessageDismiss, composer, 0)
            DialogKt.showDialogIf(loading.value as Boolean, composer, 0)
            composer.T(1936938081)
            if (inputDialogVisible.value as Boolean) {
                composer.T(1936939463)
                val changedDismiss = composer.i(this)
                var rememberedDismiss = composer.H()
                if (changedDismiss || rememberedDismiss == empty) {
                    rememberedDismiss = ElroRixMainActions(this, 12)
                    composer.e0(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composer.p(false)
                composer.T(1936940675)
                val changedResult = composer.i(this)
                var rememberedResult = composer.H()
                if (changedResult || rememberedResult == empty) {
                    rememberedResult = DialogResultHandler(this, 0)
                    composer.e0(rememberedResult)
                }
                val onResult = rememberedResult as (Any?, Any?) -> Unit
                composer.p(false)
                DialogKt.showCounterDialog(0, onDismiss, onResult, composer, 0, 1)
            }
            composer.p(false)
            composer.T(1936952957)
            if (!TextUtils.isEmpty(versionText.value as String)) {
                // (dirty shr 6) and 0xe hands the activity's slot to DownloadDialog and
                // AlertPrompt: 256 becomes 4 and 128 becomes 2. A child can therefore skip only
                // when the activity slot reported 2 here.
                DownloadDialog((dirty shr 6) and 0xe, composer)
            }
            composer.p(false)
            composer.T(1936955801)
            if (alertVisible.value as Boolean) {
                AlertPrompt((dirty shr 6) and 0xe, composer)
            }
            composer.p(false)
            composer.T(1936959161)
            if (!TextUtils.isEmpty(policyJson.value as String)) {
                // The array is parsed again on every pass through this branch. The five strings
                // are taken by position, 0 to 4, and passed in that order after the
                // policy_dialog_link label.
                val array = JSONArray(policyJson.value as String)
                val linkText = getString(StringResourceIds.policy_dialog_link)
                val first = array.getString(0)
                val second = array.getString(1)
                val third = array.getString(2)
                val fourth = array.getString(3)
                val fifth = array.getString(4)
                composer.T(1936972711)
                val changedLink = composer.i(this)
                var rememberedLink = composer.H()
                if (changedLink || rememberedLink == empty) {
                    rememberedLink = ValueCallbacks(this, 0)
                    composer.e0(rememberedLink)
                }
                val onLinkClick = rememberedLink as (Any?) -> Unit
                composer.p(false)
                composer.T(1936975362)
                val changedAgree = composer.i(this)
                var rememberedAgree = composer.H()
                if (changedAgree || rememberedAgree == empty) {
                    rememberedAgree = ElroRixMainActions(this, 0)
                    composer.e0(rememberedAgree)
                }
                val onAgree = rememberedAgree as () -> Unit
                composer.p(false)
                composer.T(1936976201)
                val changedDisagree = composer.i(this)
                var rememberedDisagree = composer.H()
                if (changedDisagree || rememberedDisagree == empty) {
                    rememberedDisagree = ElroRixMainActions(this, 1)
                    composer.e0(rememberedDisagree)
                }
                val onDisagree = rememberedDisagree as () -> Unit
                composer.p(false)
                // The link callback is ValueCallbacks selector 0 and takes one argument; agree and
                // disagree are ElroRixMainActions selectors 0 and 1.
                DialogKt.showLinkedTextDialog(linkText, first, second, third, fourth, fifth, onLinkClick, onAgree,
                    onDisagree, composer, 0)
            }
            composer.p(false)
            composer.T(1936982053)
            // onStart raises this flag when the notification permission rationale should be shown.
            // Confirm and dismiss use ElroRixMainActions selectors 2 and 3.
            if (notificationHint.value as Boolean) {
                val hint = getString(StringResourceIds.notification_permission_hint)
                composer.T(1936985417)
                val changedConfirm = composer.i(this)
                var rememberedConfirm = composer.H()
                if (changedConfirm || rememberedConfirm == empty) {
                    rememberedConfirm = ElroRixMainActions(this, 2)
                    composer.e0(rememberedConfirm)
                }
                val onConfirm = rememberedConfirm as () -> Unit
                composer.p(false)
                composer.T(1936986569)
                val changedDismiss = composer.i(this)
                var rememberedDismiss = composer.H()
                if (changedDismiss || rememberedDismiss == empty) {
                    rememberedDismiss = ElroRixMainActions(this, 3)
                    composer.e0(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composer.p(false)
                DialogKt.showConfirmDialog(null, hint, 0, 0, onConfirm, onDismiss, composer, 0, 13)
            }
            composer.p(false)
            // The error text is resolved through W4.b_2.e0 during composition, while the button is
            // passed as the resource id support_feedback_button. Confirm is ElroRixMainActions
            // selector 4 and dismiss is selector 10.
            if (fishingServerError.value as Boolean) {
                val errorText = W4.b_2.e0(StringResourceIds.fishing_server_error_dialog, composer)
                val feedbackButton = StringResourceIds.support_feedback_button
                composer.T(1937002127)
                val changedConfirm = composer.i(this)
                var rememberedConfirm = composer.H()
                if (changedConfirm || rememberedConfirm == empty) {
                    rememberedConfirm = ElroRixMainActions(this, 4)
                    composer.e0(rememberedConfirm)
                }
                val onConfirm = rememberedConfirm as () -> Unit
                composer.p(false)
                composer.T(1937004789)
                val changedDismiss = composer.i(this)
                var rememberedDismiss = composer.H()
                if (changedDismiss || rememberedDismiss == empty) {
                    rememberedDismiss = ElroRixMainActions(this, 10)
                    composer.e0(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composer.p(false)
                DialogKt.showConfirmDialog(null, errorText, feedbackButton, 0, onConfirm, onDismiss, composer, 0, 9)
            }
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            // ComposeDelegate receives the caller's changed value, selector 0, this activity and
            // both parameters.
            recomposeScope.d = ComposeDelegate(changed, 0, this, padding, navController)
        }
    }

    /**
     * Draws seven settings rows in a vertical column on the background color. Rows 0, 1, 4, 5 and
     * 6 are clickable title, detail and arrow rows that run MainMenuNavAction with third argument
     * 0. Rows 2 and 3 hold a title and a switch bound to the notification and fishing-toast
     * settings. A divider follows each row. Skipping follows the one-slot rule of DownloadDialog.
     */
    fun SettingsList(changed: Int, composer: o_2) {
        composer.V(-113906864)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val modifier = m0.o_2.a
            val listModifier = D0.c_2.S(androidx.compose.foundation.a_2.a(modifier, AdNonTheme.colors.background, t0.G_2.a)
                .g(androidx.compose.foundation.layout.c_2.c), D0.c_2.K(composer))
            val verticalArrangement = G.k.c
            val startAlignment = m0.c_2.v
            val columnPolicy = G.t_2.a(verticalArrangement, startAlignment, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, listModifier)
            val nodeFactory = i_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, columnPolicy, i_2.e)
            b_2.w(composer, columnLocals, i_2.d)
            val setHash = i_2.f
            if (composer.O || composer.H() != columnHash) {
                n3.i_2.k(columnHash, composer, columnHash, setHash)
            }
            b_2.w(composer, columnModifier, i_2.c)
            composer.T(-571427141)
            // Each pass opens one item column with composer.X and closes it with the
            // composer.p(true) after the divider, so exactly seven item nodes are emitted.
            for (index in 0 until 7) {
                val itemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val itemArrangement = G.k.c
                val itemPolicy = G.t_2.a(itemArrangement, startAlignment, composer, 0)
                val itemHash = composer.P
                val itemLocals = composer.m()
                val itemNodeModifier = m0.a_2.d(composer, itemModifier)
                val itemFactory = i_2.b
                composer.X()
                if (composer.O) {
                    composer.l(itemFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = i_2.e
                b_2.w(composer, itemPolicy, setMeasurePolicy)
                val setLocals = i_2.d
                b_2.w(composer, itemLocals, setLocals)
                val setItemHash = i_2.f
                if (composer.O || composer.H() != itemHash) {
                    n3.i_2.k(itemHash, composer, itemHash, setItemHash)
                }
                val setModifier = i_2.c
                b_2.w(composer, itemNodeModifier, setModifier)
                val empty = k.a
                val centerVertically = m0.c_2.t
                // Rows 2 and 3 are switches, the others open a screen.
                if (index != 2 && index != 3) {
                    composer.T(560753949)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    composer.T(18095553)
                    // The row handler is keyed on the activity and the index, so each row keeps
                    // its own MainMenuNavAction(this, index, 0) across recompositions.
                    val changedKeys = composer.i(this) or composer.e(index)
                    var remembered = composer.H()
                    if (changedKeys || remembered == empty) {
                        remembered = MainMenuNavAction(this, index, 0)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    val clickableModifier = androidx.compose.foundation.a_2.d(rowModifier, false, null, onClick, 7)
                    val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = m0.a_2.d(composer, clickableModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(itemFactory)
                    } else {
                        composer.h0()
                    }
                    b_2.w(composer, rowPolicy, setMeasurePolicy)
                    b_2.w(composer, rowLocals, setLocals)
                    if (composer.O || composer.H() != rowHash) {
                        n3.i_2.k(rowHash, composer, rowHash, setItemHash)
                    }
                    b_2.w(composer, rowNodeModifier, setModifier)
                    val padding = 16f
                    val textPadding = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                    // This guard checks the weight of 1.0f given to LayoutWeightElement below. A
                    // weight of zero or less would take the H.a_2.a branch with the message shown.
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Fill is true, so the text column takes the row width left beside the arrow
                    // icon, which stays at the end.
                    val textModifier = textPadding.g(LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true))
                    val textPolicy = G.t_2.a(itemArrangement, startAlignment, composer, 0)
                    val textHash = composer.P
                    val textLocals = composer.m()
                    val textNodeModifier = m0.a_2.d(composer, textModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(itemFactory)
                    } else {
                        composer.h0()
                    }
                    b_2.w(composer, textPolicy, setMeasurePolicy)
                    b_2.w(composer, textLocals, setLocals)
                    if (composer.O || composer.H() != textHash) {
                        n3.i_2.k(textHash, composer, textHash, setItemHash)
                    }
                    b_2.w(composer, textNodeModifier, setModifier)
                    // Indexes 0, 1, 4, 5 and 6 reach this branch, and each has its own title and
                    // detail pair.
                    val title = W4.b_2.e0(
                        when (index) {
                            0 -> StringResourceIds.option_history
                            1 -> StringResourceIds.settings_block
                            4 -> StringResourceIds.settings_update
                            5 -> StringResourceIds.settings_youtube
                            6 -> StringResourceIds.settings_backup
                            else -> 0
                        }, composer)
                    val titleSize = x_2.j(16)
                    x3.b(title, null, AdNonTheme.colors.text, titleSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // Row 0 uses option_history for both title and detail, so its second line
                    // repeats the title.
                    val detail = W4.b_2.e0(
                        when (index) {
                            0 -> StringResourceIds.option_history
                            1 -> StringResourceIds.settings_block_detail
                            4 -> StringResourceIds.settings_update_detail
                            5 -> StringResourceIds.settings_youtube_detail
                            6 -> StringResourceIds.settings_backup_detail
                            else -> 0
                        }, composer)
                    val detailSize = x_2.j(12)
                    x3.b(detail, null, AdNonTheme.colors.text, detailSize, null, null, null, 0L, null, null,
                        x_2.j(13), 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                    // Closes the text column. The next composer.p(true) closes the clickable row,
                    // and p(false) ends the composer.T(560753949) group.
                    composer.p(true)
                    val arrow = U8.f_2.P(DrawableResIds.elrorix_arrow, composer)
                    val arrowColor = AdNonTheme.colors.text
                    val arrowTint = t0.k(5, arrowColor)
                    val zero = 0f
                    v0_2.c(arrow, androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, padding, zero), null,
                        null, 0.0f, arrowTint, composer, 432, 56)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.T(559050778)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = m0.a_2.d(composer, rowModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(itemFactory)
                    } else {
                        composer.h0()
                    }
                    b_2.w(composer, rowPolicy, setMeasurePolicy)
                    b_2.w(composer, rowLocals, setLocals)
                    if (composer.O || composer.H() != rowHash) {
                        n3.i_2.k(rowHash, composer, rowHash, setItemHash)
                    }
                    b_2.w(composer, rowNodeModifier, setModifier)
                    val title = W4.b_2.e0(
                        if (index == 2) StringResourceIds.settings_notification else StringResourceIds.settings_fishing_toast,
                        composer)
                    val titleSize = x_2.j(16)
                    val titleColor = AdNonTheme.colors.text
                    val padding = 16f
                    val titlePadding = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    x3.b(title, titlePadding.g(LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true)), titleColor,
                        titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                        131056)
                    composer.T(452207065)
                    var rememberedChecked = composer.H()
                    // The checked holder is created from BlockSettingsHelper only while the slot
                    // is empty, and it has no key. Later passes therefore keep its value instead
                    // of reading the setting again. ToggleSettingHandler receives this same
                    // holder.
                    if (rememberedChecked == empty) {
                        rememberedChecked = b_2.s(
                            if (index == 2) BlockSettingsHelper.isShowNotification(this)
                            else BlockSettingsHelper.isShowFishingToast(this))
                        composer.e0(rememberedChecked)
                    }
                    val checked = rememberedChecked as Y_2<Boolean>
                    composer.p(false)
                    val zero = 0f
                    val switchModifier = androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, padding, zero)
                    // Switch colors come from the surface color, the same call HomeScreen makes
                    // for its two switches.
                    val switchColors = j2_2.k(AdNonTheme.colors.surface, composer)
                    val isChecked = checked.value as Boolean
                    composer.T(452219697)
                    // Keyed on the index and the activity. The checked holder is not a key; it
                    // needs none because the holder instance in this slot is not replaced.
                    val changedKeys = composer.e(index) or composer.i(this)
                    var rememberedChange = composer.H()
                    if (changedKeys || rememberedChange == empty) {
                        rememberedChange = ToggleSettingHandler(index, this, checked, 0)
                        composer.e0(rememberedChange)
                    }
                    val onCheckedChange = rememberedChange as (Any?) -> Unit
                    composer.p(false)
                    androidx.compose.material3.a_2.a(isChecked, onCheckedChange, switchModifier, null, false,
                        switchColors, null, composer, 384, 88)
                    composer.p(true)
                    composer.p(false)
                }
                // The divider is drawn after every row, including the two switch rows.
                j2_2.d(null, 0.0f, AdNonColor.divider, composer, 384, 3)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainSectionContent(this, changed, 3)
        }
    }

    /**
     * Draws the support_faq_elrorix, support_youtube, support_feedback and support_app_info rows,
     * each with title, detail and an arrow, in a vertical column. Each row is clickable through
     * MainMenuNavAction with third argument 1, whereas SettingsList passes 0 for the same index
     * values. Skipping follows the one-slot rule of DownloadDialog.
     */
    fun SupportList(changed: Int, composer: o_2) {
        composer.V(-393820913)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val modifier = m0.o_2.a
            val listModifier = D0.c_2.S(androidx.compose.foundation.a_2.a(modifier, AdNonTheme.colors.background, t0.G_2.a)
                .g(androidx.compose.foundation.layout.c_2.c), D0.c_2.K(composer))
            val verticalArrangement = G.k.c
            val startAlignment = m0.c_2.v
            val columnPolicy = G.t_2.a(verticalArrangement, startAlignment, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, listModifier)
            val nodeFactory = i_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, columnPolicy, i_2.e)
            b_2.w(composer, columnLocals, i_2.d)
            val setHash = i_2.f
            if (composer.O || composer.H() != columnHash) {
                n3.i_2.k(columnHash, composer, columnHash, setHash)
            }
            b_2.w(composer, columnModifier, i_2.c)
            composer.T(-1225652950)
            // Each pass opens an item column, which the last composer.p(true) of the pass closes,
            // giving four item nodes.
            for (index in 0 until 4) {
                val itemModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val itemArrangement = G.k.c
                val itemPolicy = G.t_2.a(itemArrangement, startAlignment, composer, 0)
                val itemHash = composer.P
                val itemLocals = composer.m()
                val itemNodeModifier = m0.a_2.d(composer, itemModifier)
                val itemFactory = i_2.b
                composer.X()
                if (composer.O) {
                    composer.l(itemFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = i_2.e
                b_2.w(composer, itemPolicy, setMeasurePolicy)
                val setLocals = i_2.d
                b_2.w(composer, itemLocals, setLocals)
                val setItemHash = i_2.f
                if (composer.O || composer.H() != itemHash) {
                    n3.i_2.k(itemHash, composer, itemHash, setItemHash)
                }
                val setModifier = i_2.c
                b_2.w(composer, itemNodeModifier, setModifier)
                val centerVertically = m0.c_2.t
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                composer.T(-657986496)
                val changedKeys = composer.i(this) or composer.e(index)
                var remembered = composer.H()
                if (changedKeys || remembered == k.a) {
                    remembered = MainMenuNavAction(this, index, 1)
                    composer.e0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.p(false)
                val clickableModifier = androidx.compose.foundation.a_2.d(rowModifier, false, null, onClick, 7)
                val rowPolicy = a0_2.a(G.k.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowNodeModifier = m0.a_2.d(composer, clickableModifier)
                composer.X()
                if (composer.O) {
                    composer.l(itemFactory)
                } else {
                    composer.h0()
                }
                b_2.w(composer, rowPolicy, setMeasurePolicy)
                b_2.w(composer, rowLocals, setLocals)
                if (composer.O || composer.H() != rowHash) {
                    n3.i_2.k(rowHash, composer, rowHash, setItemHash)
                }
                b_2.w(composer, rowNodeModifier, setModifier)
                val padding = 16f
                val textPadding = androidx.compose.foundation.layout.b_2.j(modifier, padding)
                if (!(1.0f > 0.0)) {
                    H.a_2.a("invalid weight; must be greater than zero")
                }
                val textModifier = textPadding.g(LayoutWeightElement(p8.k.b(1.0f, Float.MAX_VALUE), true))
                val textPolicy = G.t_2.a(itemArrangement, startAlignment, composer, 0)
                val textHash = composer.P
                val textLocals = composer.m()
                val textNodeModifier = m0.a_2.d(composer, textModifier)
                composer.X()
                if (composer.O) {
                    composer.l(itemFactory)
                } else {
                    composer.h0()
                }
                b_2.w(composer, textPolicy, setMeasurePolicy)
                b_2.w(composer, textLocals, setLocals)
                if (composer.O || composer.H() != textHash) {
                    n3.i_2.k(textHash, composer, textHash, setItemHash)
                }
                b_2.w(composer, textNodeModifier, setModifier)
                val title = W4.b_2.e0(
                    when (index) {
                        0 -> StringResourceIds.support_faq_elrorix
                        1 -> StringResourceIds.support_youtube
                        2 -> StringResourceIds.support_feedback
                        3 -> StringResourceIds.support_app_info
                        else -> 0
                    }, composer)
                val titleSize = x_2.j(16)
                x3.b(title, null, AdNonTheme.colors.text, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131058)
                val detail = W4.b_2.e0(
                    when (index) {
                        0 -> StringResourceIds.support_faq_detail
                        1 -> StringResourceIds.support_youtube_detail
                        2 -> StringResourceIds.support_feedback_detail
                        3 -> StringResourceIds.support_app_info_detail
                        else -> 0
                    }, composer)
                val detailSize = x_2.j(12)
                x3.b(detail, null, AdNonTheme.colors.text, detailSize, null, null, null, 0L, null, null, x_2.j(13), 0,
                    false, 0, 0, null, null, composer, 3072, 6, 130034)
                composer.p(true)
                val arrow = U8.f_2.P(DrawableResIds.elrorix_arrow, composer)
                val arrowColor = AdNonTheme.colors.text
                val arrowTint = t0.k(5, arrowColor)
                val zero = 0f
                v0_2.c(arrow, androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, padding, zero), null, null,
                    0.0f, arrowTint, composer, 432, 56)
                composer.p(true)
                j2_2.d(null, 0.0f, AdNonColor.divider, composer, 384, 3)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainSectionContent(this, changed, 4)
        }
    }

    /**
     * Only request code 1000 is handled. RESULT_OK (-1) starts BlockService with the two start
     * flags when com.bumptech.glide.c_2.M() returns true; when it returns false, network_error
     * goes to the message dialog. Any other result, such as a cancel, turns both switches off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == -1) {
                if (!com.bumptech.glide.c_2.M()) {
                    setInputText(getString(StringResourceIds.network_error))
                } else {
                    BlockService.start2(this, vpnStartRequested, startVpn)
                }
            } else {
                setBlockEnabled(false)
                setFishingEnabled(false)
            }
        }
    }

    override fun onBackPressed() {
        // When the drawer value reads Open, Back only launches CloseDrawerTask on coroutineScope
        // and the activity stays. For any other drawer value, the default Back handling runs.
        if (drawerState.a.g.value as X.p0_2 == X.p0_2.Open) {
            coroutineScope.launch(block = CloseDrawerTask(this, null))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Steps run in this order: register the receiver, finish when not premium, fill mItems, read
     * bell_new, set the content, handle upgrade or serial error, handle start_vpn, and register
     * the result launcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("jp.velberia.adblock.vpn.status_changed")
        filter.addAction("jp.velberia.adblock.premium")
        filter.addAction("jp.velberia.adblock.vpn.server_error")
        // From API 33 (TIRAMISU), registration goes through ApiCompat.registerMainReceiver; older
        // versions call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerMainReceiver(this, mReceiver, filter)
        } else {
            registerReceiver(mReceiver, filter)
        }

        if (!BlockSettingsHelper.isPremium(this)) {
            if (intent.getBooleanExtra("start_vpn", false)) {
                // The toast is shown only when a VPN start was requested. Either way the activity
                // finishes, and onDestroy later unregisters the receiver registered above.
                Toast.makeText(this, StringResourceIds.vpn_error_4, Toast.LENGTH_LONG).show()
            }
            finish()
            return
        }

        // Index 0 is home, whose label MainContent uses as the start destination; player, settings
        // and support follow.
        mItems = arrayOf(
            Pair(getString(StringResourceIds.option_home), DrawableResIds.icon_home),
            Pair(getString(StringResourceIds.plus_bottom_player), DrawableResIds.icon_player),
            Pair(getString(StringResourceIds.option_settings), DrawableResIds.icon_setting),
            Pair(getString(StringResourceIds.option_support), DrawableResIds.icon_support)
        )

        bellNew.value = getSharedPreferences("block_sp", 0).getBoolean("bell_new", false)
        // mItems and bellNew are set before this call, and MainContent reads mItems[0] when it
        // composes.
        e.b_2.a(this, i0.c_2(-2011114805, MainScreenContent(this, 9), true))

        // An "upgrade" launch always fetches remote config with `true`. Otherwise serial error 1
        // fetches with `false`, and any other value shows the v0_2.x string as the message dialog.
        if (intent.getBooleanExtra("upgrade", false)) {
            fetchRemoteConfig(true)
        } else {
            val menuType = BlockSettingsHelper.getSerialError(this)
            if (menuType != 1) {
                setInputText(getString(PlayerCueHelper.messageResId(menuType, false)))
            } else {
                fetchRemoteConfig(false)
            }
        }

        // The VPN start is requested after the content is set and the upgrade or serial-error
        // branch has run.
        if (intent.getBooleanExtra("start_vpn", false)) {
            startVpn = true
            vpnStartRequested = true
            startVpnIfPermitted()
        }

        permissionLauncher = registerForActivityResult(androidx.fragment.app.V(2), LauncherResultCallback(this))
    }

    /**
     * Matches the registration at the start of onCreate, which happens for premium and non-premium
     * launches alike.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
    }

    /**
     * Handles a relaunch of the running activity. Without premium, it opens serial input and
     * finishes. Otherwise start_vpn and then upgrade are handled, the reverse of onCreate's order,
     * and no serial-error check runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Here a lost premium state opens ElroRixSerialCodeInputActivity. onCreate only finishes,
        // and the receiver opens LogoActivity.
        if (!BlockSettingsHelper.isPremium(this)) {
            // This toast reads this.intent, the intent the activity currently holds, while the
            // checks below read the intent parameter. Activity.onNewIntent does not change
            // getIntent unless setIntent is called.
            if (this.intent.getBooleanExtra("start_vpn", false)) {
                Toast.makeText(this, StringResourceIds.vpn_error_4, Toast.LENGTH_LONG).show()
            }
            startActivity(Intent(this, ElroRixSerialCodeInputActivity::class.java))
            finish()
            return
        }
        // start_vpn is read from the new intent, so each relaunch that carries the extra requests
        // a VPN start again.
        if (intent.getBooleanExtra("start_vpn", false)) {
            startVpn = true
            vpnStartRequested = true
            startVpnIfPermitted()
        }
        if (intent.getBooleanExtra("upgrade", false)) {
            fetchRemoteConfig(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 1001 comes from onStart. Action is taken only when at least one result came
        // back, the first result is PERMISSION_GRANTED (0) and the notification setting is on. A
        // denial or an empty result array, as after an interrupted request, does nothing.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == 0 &&
            BlockSettingsHelper.isShowNotification(this)) {
            com.bumptech.glide.c_2.b0(this, true)
        }
    }

    /**
     * Runs on every start. It marks the activity in activeCount, handles the notification
     * permission on API 33 and above, refreshes the VPN status, queues two background tasks and
     * turns a stored fishing server error into the dialog.
     */
    override fun onStart() {
        super.onStart()
        // OR keeps the other bits: 1 becomes 5, and a value that already has bit 4 stays
        // unchanged.
        MainApplication.instance.activeCount = MainApplication.instance.activeCount or 4
        if (Build.VERSION.SDK_INT >= 33) {
            // A result other than 0 (PERMISSION_GRANTED) means POST_NOTIFICATIONS is not granted.
            // If a rationale is due, the shared enabled flag is set and the hint dialog is raised.
            // Otherwise the system request is made with code 1001, which
            // onRequestPermissionsResult answers.
            if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    enabled = true
                    notificationHint.value = true
                } else {
                    requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1001)
                }
            } else if (enabled) {
                // A set enabled flag means the rationale path ran on an earlier start. It is
                // cleared here, so com.bumptech.glide.c_2.b0 runs once for that path, and only
                // when the notification setting is on.
                enabled = false
                if (BlockSettingsHelper.isShowNotification(this)) {
                    com.bumptech.glide.c_2.b0(this, true)
                }
            }
        }

        // Status 0 is the same default the receiver uses when str_error is missing.
        applyVpnStatus(0)
        // Both tasks go to the application's executor, with MainBackgroundTask selector 1
        // submitted before selector 0; the order in which they run depends on that executor.
        MainApplication.instance.executor.execute(MainBackgroundTask(this, 1))
        MainApplication.instance.executor.execute(MainBackgroundTask(this, 0))

        // The flag is read directly from the block_sp preferences. It is reset through
        // BlockSettingsHelper.setFishingServerError(false) before the holder for MainContent's
        // error dialog is raised.
        if (getSharedPreferences("block_sp", 0).getBoolean("fishing_server_error", false)) {
            BlockSettingsHelper.setFishingServerError(this, false)
            fishingServerError.value = true
        }
    }

    override fun onStop() {
        super.onStop()
        val app = MainApplication.instance
        var flags = app.activeCount
        // Clear the flag set in onStart.
        if ((flags and 4) != 0) {
            // Subtracting only after the bit test leaves the other bits intact: 5 becomes 1, and 1
            // stays 1 instead of dropping to -3.
            flags -= 4
            app.activeCount = flags
        }
    }

    /**
     * Builds the top bar in the primary color, with the title from MainScreenContent selector 2,
     * the navigation icon from selector 4 and the actions from ScopedContent selector 0. Skipping
     * follows the one-slot rule of DownloadDialog.
     */
    fun TopBar(changed: Int, composer: o_2) {
        composer.V(-576724928)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val title = d_2.e(834940924, MainScreenContent(this, 2), composer)
            val navigationIcon = d_2.e(250169274, MainScreenContent(this, 4), composer)
            val actions = d_2.e(-1010564367, ScopedContent(this, 0), composer)
            X.v_2.b(title, null, navigationIcon, actions, 0.0f, null, D3_2.a(AdNonTheme.colors.primary, composer),
                composer, 3462, 178)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainSectionContent(this, changed, 5)
        }
    }

    /**
     * Builds the home screen as a column with: a logo box, the block and fishing switch rows, an
     * optional find-KMS line, a clickable card holding a history row and a button that opens the
     * bottom sheet, a second clickable card, and the sheet while it is open. The sheet state, a
     * coroutine scope and the sheet visibility holder are local to this composition, not fields.
     * Skipping follows the one-slot rule of DownloadDialog.
     */
    fun HomeScreen(changed: Int, composer: o_2) {
        composer.V(-1842852331)
        val dirty = if ((changed and 6) == 0) (if (composer.i(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            // The value from q1_2.f is passed both to q1_2.a and to TabSheetContent, so the sheet
            // and its content share one state object.
            val sheetState = q1_2.f(composer)
            // The coroutine scope is created from EmptyCoroutineContext only while the slot holds
            // k.a. Having no key, it is reused on later passes and handed to TabSheetContent.
            var rememberedScope = composer.H()
            val empty = k.a
            if (rememberedScope == empty) {
                rememberedScope = b_2.m(kotlin.coroutines.EmptyCoroutineContext, composer)
                composer.e0(rememberedScope)
            }
            val sheetScope = rememberedScope as G_2
            composer.T(616022801)
            var rememberedSheet = composer.H()
            // Sheet visibility lives in a remembered holder rather than a field, so it starts
            // false whenever the slot is created afresh. Only the handlers and content built in
            // this method receive it.
            if (rememberedSheet == empty) {
                rememberedSheet = b_2.s(false)
                composer.e0(rememberedSheet)
            }
            val sheetVisible = rememberedSheet as Y_2<Boolean>
            composer.p(false)
            val modifier = m0.o_2.a
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val background = AdNonTheme.colors.background
            val rectangleShape = t0.G_2.a
            val screenModifier = D0.c_2.S(androidx.compose.foundation.a_2.a(fillMaxSize, background, rectangleShape),
                D0.c_2.K(composer))
            val columnPolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, screenModifier)
            val nodeFactory = i_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = i_2.e
            b_2.w(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i_2.d
            b_2.w(composer, columnLocals, setLocals)
            val setHash = i_2.f
            if (composer.O || composer.H() != columnHash) {
                n3.i_2.k(columnHash, composer, columnHash, setHash)
            }
            val setModifier = i_2.c
            b_2.w(composer, columnModifier, setModifier)
            val topCenter = m0.c_2.e
            val logoBoxModifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), AdNonTheme.colors.surface, rectangleShape)
            val boxPolicy = G.p_2.d(topCenter, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNodeModifier = m0.a_2.d(composer, logoBoxModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, boxPolicy, setMeasurePolicy)
            b_2.w(composer, boxLocals, setLocals)
            if (composer.O || composer.H() != boxHash) {
                n3.i_2.k(boxHash, composer, boxHash, setHash)
            }
            b_2.w(composer, boxNodeModifier, setModifier)
            val logo = U8.f_2.P(DrawableResIds.logo_rectangle, composer)
            // The 16f value is reused below for the row labels, the cards and the KMS line.
            val padding = 16f
            v0_2.c(logo, androidx.compose.foundation.layout.b_2.j(modifier, padding), null, null, 0.0f, null, composer,
                432, 120)
            composer.p(true)
            val centerVertically = m0.c_2.t
            val blockRowModifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), AdNonTheme.colors.surface, rectangleShape)
            val horizontalArrangement = G.k.a
            val blockRowPolicy = a0_2.a(horizontalArrangement, centerVertically, composer, 48)
            val blockRowHash = composer.P
            val blockRowLocals = composer.m()
            val blockRowNodeModifier = m0.a_2.d(composer, blockRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, blockRowPolicy, setMeasurePolicy)
            b_2.w(composer, blockRowLocals, setLocals)
            if (composer.O || composer.H() != blockRowHash) {
                n3.i_2.k(blockRowHash, composer, blockRowHash, setHash)
            }
            b_2.w(composer, blockRowNodeModifier, setModifier)
            val rowScope = G.d0_2.a
            val blockText = W4.b_2.e0(StringResourceIds.plus_block, composer)
            val blockTextSize = x_2.j(16)
            val blockTextColor = AdNonTheme.colors.onSurface
            x3.b(blockText, androidx.compose.foundation.layout.b_2.j(G.d0_2.a(rowScope, modifier), padding),
                blockTextColor, blockTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131056)
            val switchHorizontal = 24f
            val switchVertical = 8f
            // Both switches use the same padding, 24f horizontal and 8f vertical.
            val blockSwitchModifier = p_2.q(androidx.compose.foundation.layout.b_2.k(modifier, switchHorizontal, switchVertical))
            val blockSwitchColors = j2_2.k(AdNonTheme.colors.surface, composer)
            val blockChecked = blockEnabled.value as Boolean
            composer.T(965299944)
            val changedBlock = composer.i(this)
            var rememberedBlock = composer.H()
            if (changedBlock || rememberedBlock == empty) {
                // The block switch reports changes to ValueCallbacks selector 1 and the fishing
                // switch to selector 2. Their extra content comes from MainScreenContent selectors
                // 5 and 6.
                rememberedBlock = ValueCallbacks(this, 1)
                composer.e0(rememberedBlock)
            }
            val onBlockChange = rememberedBlock as (Any?) -> Unit
            composer.p(false)
            androidx.compose.material3.a_2.a(blockChecked, onBlockChange, blockSwitchModifier,
                d_2.e(-176580301, MainScreenContent(this, 5), composer), false, blockSwitchColors, null, composer,
                3456, 80)
            composer.p(true)
            val fishingRowModifier = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), AdNonTheme.colors.surface, rectangleShape)
            val fishingRowPolicy = a0_2.a(horizontalArrangement, centerVertically, composer, 48)
            val fishingRowHash = composer.P
            val fishingRowLocals = composer.m()
            val fishingRowNodeModifier = m0.a_2.d(composer, fishingRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, fishingRowPolicy, setMeasurePolicy)
            b_2.w(composer, fishingRowLocals, setLocals)
            if (composer.O || composer.H() != fishingRowHash) {
                n3.i_2.k(fishingRowHash, composer, fishingRowHash, setHash)
            }
            b_2.w(composer, fishingRowNodeModifier, setModifier)
            val fishingText = W4.b_2.e0(StringResourceIds.plus_fishing, composer)
            val fishingTextSize = x_2.j(16)
            val fishingTextColor = AdNonTheme.colors.onSurface
            x3.b(fishingText, androidx.compose.foundation.layout.b_2.j(G.d0_2.a(rowScope, modifier), padding),
                fishingTextColor, fishingTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131056)
            val fishingSwitchModifier = p_2.q(androidx.compose.foundation.layout.b_2.k(modifier, switchHorizontal, switchVertical))
            val fishingSwitchColors = j2_2.k(AdNonTheme.colors.surface, composer)
            val fishingState = fishingEnabled
            val fishingChecked = fishingState.value as Boolean
            composer.T(965371099)
            val changedFishing = composer.i(this)
            var rememberedFishing = composer.H()
            if (changedFishing || rememberedFishing == empty) {
                rememberedFishing = ValueCallbacks(this, 2)
                composer.e0(rememberedFishing)
            }
            val onFishingChange = rememberedFishing as (Any?) -> Unit
            composer.p(false)
            androidx.compose.material3.a_2.a(fishingChecked, onFishingChange, fishingSwitchModifier,
                d_2.e(-757140374, MainScreenContent(this, 6), composer), false, fishingSwitchColors, null, composer,
                3456, 80)
            composer.p(true)
            composer.T(-1523797233)
            // The find-KMS line appears only while fishingEnabled and findKmsVisible are both
            // true; fishingState is the same holder as fishingEnabled.
            if ((fishingState.value as Boolean) && (findKmsVisible.value as Boolean)) {
                val kmsText = W4.b_2.e0(StringResourceIds.elrorix_find_kms, composer)
                val kmsTextSize = x_2.j(16)
                val fontWeight = a1.k.e
                val kmsTextColor = AdNonTheme.colors.onSurface
                x3.b(kmsText, androidx.compose.foundation.layout.b_2.n(androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), AdNonTheme.colors.surface, rectangleShape),
                    padding, 0.0f, 0.0f, padding, 6), kmsTextColor, kmsTextSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024)
            }
            composer.p(false)
            // Both cards fill the width with 16f padding and are clipped to the shape from
            // L2_2.a(Z.l_2.b). The clip comes before the click modifier, so the click area follows
            // the clipped shape.
            val cardColors = j2_2.i(AdNonTheme.colors.surface, composer)
            val cardModifier = androidx.compose.foundation.layout.b_2.j(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding)
            val shapeToken = Z.l_2.b
            val clippedCard = cardModifier.clip(L2_2.a(shapeToken, composer))
            composer.T(-1523774820)
            val changedCard = composer.i(this)
            var rememberedCard = composer.H()
            if (changedCard || rememberedCard == empty) {
                // The first card runs ElroRixMainActions selector 5 on click and shows
                // PreviewComposables.PRIMARY; the second card runs selector 6.
                rememberedCard = ElroRixMainActions(this, 5)
                composer.e0(rememberedCard)
            }
            val onCardClick = rememberedCard as () -> Unit
            composer.p(false)
            j2_2.c(androidx.compose.foundation.a_2.d(clippedCard, false, null, onCardClick, 7), null, cardColors, null,
                null, PreviewComposables.PRIMARY, composer, 196608)
            val historyRowModifier = androidx.compose.foundation.layout.b_2.j(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding)
            val historyRowPolicy = a0_2.a(horizontalArrangement, centerVertically, composer, 48)
            val historyRowHash = composer.P
            val historyRowLocals = composer.m()
            val historyRowNodeModifier = m0.a_2.d(composer, historyRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            b_2.w(composer, historyRowPolicy, setMeasurePolicy)
            b_2.w(composer, historyRowLocals, setLocals)
            if (composer.O || composer.H() != historyRowHash) {
                n3.i_2.k(historyRowHash, composer, historyRowHash, setHash)
            }
            b_2.w(composer, historyRowNodeModifier, setModifier)
            val historyIcon = U8.f_2.P(DrawableResIds.block_history, composer)
            val historyIconColor = AdNonTheme.colors.primary
            v0_2.c(historyIcon, null, null, null, 0.0f, t0.k(5, historyIconColor), composer, 48, 60)
            val historyText = W4.b_2.e0(StringResourceIds.option_history, composer)
            val historyTextSize = x_2.j(14)
            val historyTextColor = AdNonTheme.colors.text
            x3.b(historyText, G.d0_2.a(rowScope, androidx.compose.foundation.layout.b_2.l(modifier, padding, 0.0f, 2)),
                historyTextColor, historyTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131056)
            composer.T(965488327)
            var rememberedShow = composer.H()
            // Show and hide are SheetVisibilityAction selectors 0 and 1 on the same holder. They
            // are remembered without keys because the holder they capture is itself remembered and
            // is not replaced.
            if (rememberedShow == empty) {
                rememberedShow = SheetVisibilityAction(0, sheetVisible)
                composer.e0(rememberedShow)
            }
            val onShowSheet = rememberedShow as () -> Unit
            composer.p(false)
            // j2_2.g takes onShowSheet as its click action and ScopedContent selector 1 as its
            // content.
            j2_2.g(onShowSheet, null, false, null, null, null, null, null, null,
                d_2.e(-237721383, ScopedContent(this, 1), composer), composer, 805306374, 510)
            composer.p(true)
            val secondCardColors = j2_2.i(AdNonTheme.colors.card, composer)
            val secondCardModifier = androidx.compose.foundation.layout.b_2.j(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), padding).clip(L2_2.a(shapeToken, composer))
            composer.T(-1523690367)
            val changedSecondCard = composer.i(this)
            var rememberedSecondCard = composer.H()
            if (changedSecondCard || rememberedSecondCard == empty) {
                rememberedSecondCard = ElroRixMainActions(this, 6)
                composer.e0(rememberedSecondCard)
            }
            val onSecondCardClick = rememberedSecondCard as () -> Unit
            composer.p(false)
            j2_2.c(androidx.compose.foundation.a_2.d(secondCardModifier, false, null, onSecondCardClick, 7), null,
                secondCardColors, null, null, d_2.e(-641583436, ScopedContent(this, 2), composer), composer, 196608)
            composer.T(-1523645279)
            // The sheet composes only while the holder is true, and its dismiss runs
            // SheetVisibilityAction selector 1.
            if (sheetVisible.value as Boolean) {
                composer.T(-1523644683)
                var rememberedHide = composer.H()
                if (rememberedHide == empty) {
                    rememberedHide = SheetVisibilityAction(1, sheetVisible)
                    composer.e0(rememberedHide)
                }
                val onDismissSheet = rememberedHide as () -> Unit
                composer.p(false)
                q1_2.a(onDismissSheet, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                    d_2.e(-304900678, TabSheetContent(this, sheetScope, sheetState, sheetVisible, 0), composer),
                    composer, 6, 384)
            }
            composer.p(false)
            composer.p(true)
        }
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = MainSectionContent(this, changed, 0)
        }
    }

    /**
     * onActivityResult calls this with false when request 1000 is not accepted.
     */
    fun setBlockEnabled(enabled: Boolean) {
        blockEnabled.value = enabled
    }

    /**
     * Called from onActivityResult together with setBlockEnabled(false).
     */
    fun setFishingEnabled(enabled: Boolean) {
        fishingEnabled.value = enabled
    }

    /**
     * Any non-empty value makes MainContent show DownloadDialog; an empty string hides it.
     */
    fun setVersionText(value: String) {
        versionText.value = value
    }

    /**
     * Writes the message for the simple dialog; empty text hides it.
     */
    fun setInputText(value: String) {
        inputText.value = value
    }

    /**
     * Calls ComponentActivity's Back handling directly and so skips the drawer check in
     * onBackPressed.
     */
    private fun superBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /** Read by the handlers before they act; it carries no value of its own. */
        @JvmField val DEFAULT_CODE = 0

        /**
         * Static entry for callers that hold an ElroRixMainActivity. It reaches the private
         * superBackPressed, so Back proceeds without the drawer check.
         */
        @JvmStatic
        fun callSuperBackPressed(activity: ElroRixMainActivity) {
            activity.superBackPressed()
        }
    }
}
