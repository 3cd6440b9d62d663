/*
 * Shows the blocking settings screen and keeps its switches in step with VpnManager. onCreate sets
 * the composed content and registers mReceiver for two actions. Both those broadcasts and onStart
 * go through onVpnStatus, which maps VpnManager.status and its two flags onto the vpnSwitch,
 * wifiSwitch, statusState and errorMessage holders that Content reads. Switch handlers are built
 * in Content around this activity. onActivityResult for request 1000 either calls
 * BlockService.start2 with the last computed vpnSwitchEnabled and wifiSwitchEnabled or turns both
 * switches off, and onStart and onStop set and clear bit 8 of MainApplication.activeCount.
 */
package jp.velberia.adblock.ui_elrorix.setting

import app.elrorix.ui.ActivityContentLambda
import app.elrorix.actions.ApiCompat
import app.adblock.settings.ElroRixBlockSettingsAction
import app.adblock.settings.ElroRixBlockSettingsContent
import app.adblock.settings.VpnToggleHandler as SettingsCallbacks
import app.adblock.settings.SettingsCallbacks as VpnToggleHandler
import theme.AdNonColor as ElroRixColors
import theme.AdNonTheme as ElroRixTheme
import G.V
import G.a0_2
import G.d0_2
import G.k
import G.t_2
import L0.i_2
import app.receiver.VpnManager
import app.settings.helper.BlockSettingsHelper
import app.resources.DrawableIds
import app.resources.StringResourceIds
import U8.f_2
import X.j2_2
import X.x3
import app.shared.Y_2
import app.shared.b_2
import app.shared.o_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import app.adblock.util.x_2
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.vpn.BlockService
import t0.G_2

/**
 * The state lives in fields rather than in the composition, so the receiver, onStart and
 * onActivityResult can change what Content draws without being composed themselves.
 */
class ElroRixBlockSettingActivity : ComponentActivity() {
    /**
     * Written only by the status 3 branch of onVpnStatus and read by onActivityResult as the first
     * flag for BlockService.start2, so it holds the last status 3 result even after status 0 turns
     * the switch off.
     */
    @JvmField
    var vpnSwitchEnabled = false

    /**
     * Second flag for BlockService.start2, kept in step with vpnSwitchEnabled by the same status 3
     * branch, including its fallback that sets both to true.
     */
    @JvmField
    var wifiSwitchEnabled = false

    /**
     * Checked value of the VPN switch in Content, written only through setVpnSwitch; starts false
     * until onStart runs onVpnStatus.
     */
    @JvmField
    val vpnSwitch = b_2.s(false)

    /**
     * Checked value of the fishing switch in Content, written only through setWifiSwitch.
     */
    @JvmField
    val wifiSwitch = b_2.s(false)

    /**
     * Set true for status 1 and 2 and false for status 0 and 3; any other status leaves it as it
     * was.
     */
    @JvmField
    val statusState = b_2.s(false)

    /**
     * Gets a vpn_error_1 to vpn_error_3 string from a status 2 broadcast, or network_error from
     * onActivityResult; other error codes leave it unchanged.
     */
    @JvmField
    val errorMessage = b_2.s("")

    /**
     * Only ever set to true in this class, from a server_error broadcast or from the stored
     * preference in onStart.
     */
    @JvmField
    val serverError = b_2.s(false)

    /**
     * Registered in onCreate and removed in onDestroy, so broadcasts that arrive while the screen
     * is stopped still update the holders.
     */
    @JvmField
    val mReceiver = object : BroadcastReceiver() {
        // Any action other than the two matched below is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "jp.velberia.adblock.vpn.status_changed" -> {
                    // A broadcast without the extra gives 0, so onVpnStatus sets no error message
                    // even when the status is 2.
                    val error = intent.getIntExtra("str_error", 0)
                    onVpnStatus(error)
                }
                "jp.velberia.adblock.vpn.server_error" -> setServerError(true)
            }
        }
    }

    /**
     * The content has to be set before the receiver is registered, but nothing in the order
     * depends on a broadcast arriving first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 3 passed here selects the variant of ElroRixBlockSettingsContent that this screen
        // uses; Content below is what it draws.
        val content = ElroRixBlockSettingsContent(this, 3)
        e.b_2.a(
            this,
            i0.c_2(54585432, content, true)
        )
        val filter = IntentFilter().apply {
            addAction("jp.velberia.adblock.vpn.status_changed")
            addAction("jp.velberia.adblock.vpn.server_error")
        }
        // From API level 33 the receiver is registered through ApiCompat.registerSettingsReceiver,
        // while older levels call registerReceiver directly with the same filter.
        if (Build.VERSION.SDK_INT >= 33) {
            ApiCompat.registerSettingsReceiver(this, mReceiver, filter)
        } else {
            registerReceiver(mReceiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; skipping it would keep the receiver, and with
        // it this activity, registered after destruction.
        unregisterReceiver(mReceiver)
    }

    // Expanded composable body of the settings screen.
    fun Content(padding: V, composer: o_2, changed: Int) {
        composer.V(-1917367036)
        // Bits 6 of changed are read first: when they are clear, composer.g(padding) chooses 4 or
        // 2, which is ORed in; otherwise changed is used as it is.
        val paddingDirty = if ((changed and 6) == 0) {
            (if (composer.g(padding)) 4 else 2) or changed
        } else {
            changed
        }
        // The same scheme for the activity itself on bits 0x30, choosing 32 or 16 from
        // composer.i(this). For example, 2 from padding and 16 from this give dirty 18.
        val dirty = if ((changed and 0x30) == 0) paddingDirty or (if (composer.i(this)) 32 else 16) else paddingDirty
        // Mask 0x13 keeps bits 1, 2 and 16, so only a dirty value with 2 and 16 set and 1 clear
        // matches 18. With dirty 18 and composer.x() true, only composer.N() runs and nothing is
        // redrawn; if padding gave 4 instead, the mask yields 16 and the whole body runs.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val modifier = m0.o_2.a
            // Built from the padding, the theme background and D0.c_2.K(composer), and passed as
            // scrollModifier to the outer column below.
            val scrollModifier = D0.c_2.S(
                a_2.a(androidx.compose.foundation.layout.b_2.i(modifier, padding).g(c_2.c), ElroRixTheme.colors.background, G_2.a),
                D0.c_2.K(composer)
            )
            val top = k.c
            val start = m0.c_2.v
            // Each layout block repeats one sequence: compute policy, key hash, locals and
            // modifier, call X(), then either l(factory) or h0() as composer.O decides, and write
            // the values through b_2.w with setPolicy, setLocals and setModifier.
            val columnPolicy = t_2.a(top, start, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = m0.a_2.d(composer, scrollModifier)
            val factory = i_2.b
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = i_2.e
            b_2.w(composer, columnPolicy, setPolicy)
            val setLocals = i_2.d
            b_2.w(composer, columnLocals, setLocals)
            val setKeyHash = i_2.f
            // The key hash is only passed on when composer.O is set or the value from composer.H()
            // differs from it; every later block repeats this test.
            if (composer.O || composer.H() != columnKeyHash) {
                n3.i_2.k(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = i_2.c
            b_2.w(composer, columnModifier, setModifier)
            val title = W4.b_2.e0(StringResourceIds.settings_block_title_1, composer)
            val titleSize = x_2.j(26)
            val bold = a1.k.e
            val primary = ElroRixTheme.colors.primaryText
            val spacing = 16f
            val zero = 0f
            // spacing and zero are reused as the float arguments for every row; the title uses
            // size 26 with bold, the subtitle 14, labels 16 and detail texts 12.
            x3.b(title, androidx.compose.foundation.layout.b_2.m(modifier, spacing, spacing, spacing, zero), primary, titleSize, null, bold, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024)
            val subtitle = W4.b_2.e0(StringResourceIds.settings_block_title_2_elrorix, composer)
            val subtitleSize = x_2.j(14)
            val secondary = ElroRixTheme.colors.secondaryText
            x3.b(subtitle, androidx.compose.foundation.layout.b_2.k(modifier, spacing, 8f), secondary, subtitleSize, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3120, 0, 131056)

            // Browser row
            val browserRowBase = c_2.c(modifier, 1.0f)
            // Each remembered handler sits between a T() call with its own key and a p(false), so
            // the handler slots are balanced separately from the layout blocks.
            composer.T(-2108156908)
            val browserChanged = composer.i(this)
            var browserRemembered = composer.H()
            val empty = a0.k.a
            // A new ElroRixBlockSettingsAction is made when composer.i(this) is true or the slot
            // still holds the empty marker; otherwise the stored instance is reused, so
            // recompositions do not create a new handler each time.
            if (browserChanged || browserRemembered === empty) {
                browserRemembered = ElroRixBlockSettingsAction(this, 0)
                composer.e0(browserRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onBrowserClick = browserRemembered as () -> Unit
            composer.p(false)
            // The handler is passed into a_2.d on the row's base modifier, so the browser row
            // takes it as a whole rather than through a separate button.
            val browserRowModifier = a_2.d(browserRowBase, false, null, onBrowserClick, 7)
            val centerVertically = m0.c_2.t
            val horizontalStart = k.a
            val browserRowPolicy = a0_2.a(horizontalStart, centerVertically, composer, 48)
            val browserRowKeyHash = composer.P
            val browserRowLocals = composer.m()
            val browserRowMaterialized = m0.a_2.d(composer, browserRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, browserRowPolicy, setPolicy)
            b_2.w(composer, browserRowLocals, setLocals)
            if (composer.O || composer.H() != browserRowKeyHash) {
                n3.i_2.k(browserRowKeyHash, composer, browserRowKeyHash, setKeyHash)
            }
            b_2.w(composer, browserRowMaterialized, setModifier)
            val rowScope = d0_2.a
            val browserTextModifier = androidx.compose.foundation.layout.b_2.j(d0_2.a(rowScope, modifier), spacing)
            val browserTextPolicy = t_2.a(top, start, composer, 0)
            val browserTextKeyHash = composer.P
            val browserTextLocals = composer.m()
            val browserTextMaterialized = m0.a_2.d(composer, browserTextModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, browserTextPolicy, setPolicy)
            b_2.w(composer, browserTextLocals, setLocals)
            if (composer.O || composer.H() != browserTextKeyHash) {
                n3.i_2.k(browserTextKeyHash, composer, browserTextKeyHash, setKeyHash)
            }
            b_2.w(composer, browserTextMaterialized, setModifier)
            val browserLabel = W4.b_2.e0(StringResourceIds.settings_block_browser_elrorix, composer)
            val browserLabelSize = x_2.j(16)
            x3.b(browserLabel, null, ElroRixTheme.colors.primaryText, browserLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            val browserDetail = W4.b_2.e0(StringResourceIds.settings_block_browser_detail, composer)
            val browserDetailSize = x_2.j(12)
            x3.b(browserDetail, null, ElroRixTheme.colors.secondaryText, browserDetailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            // The p(true) calls balance the nine X() calls: one after each row's detail text, one
            // after each row's icon or switch, and a final one after the last divider.
            composer.p(true)
            val openIcon = f_2.P(DrawableIds.open_in_new, composer)
            val iconColor = ElroRixTheme.colors.primaryText
            val iconFilter = t0.k(5, iconColor)
            p5.v0_2.c(openIcon, androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, spacing, zero), null, null, 0.0f, iconFilter, composer, 432, 56)
            composer.p(true)
            val dividerColor = ElroRixColors.dividerColor
            // Each of the four rows ends with a divider in ElroRixColors.dividerColor.
            j2_2.d(null, 0.0f, dividerColor, composer, 384, 3)

            // VPN row
            val vpnRowModifier = c_2.c(modifier, 1.0f)
            val vpnRowPolicy = a0_2.a(horizontalStart, centerVertically, composer, 48)
            val vpnRowKeyHash = composer.P
            val vpnRowLocals = composer.m()
            val vpnRowMaterialized = m0.a_2.d(composer, vpnRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, vpnRowPolicy, setPolicy)
            b_2.w(composer, vpnRowLocals, setLocals)
            if (composer.O || composer.H() != vpnRowKeyHash) {
                n3.i_2.k(vpnRowKeyHash, composer, vpnRowKeyHash, setKeyHash)
            }
            b_2.w(composer, vpnRowMaterialized, setModifier)
            val vpnTextModifier = androidx.compose.foundation.layout.b_2.j(d0_2.a(rowScope, modifier), spacing)
            val vpnTextPolicy = t_2.a(top, start, composer, 0)
            val vpnTextKeyHash = composer.P
            val vpnTextLocals = composer.m()
            val vpnTextMaterialized = m0.a_2.d(composer, vpnTextModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, vpnTextPolicy, setPolicy)
            b_2.w(composer, vpnTextLocals, setLocals)
            if (composer.O || composer.H() != vpnTextKeyHash) {
                n3.i_2.k(vpnTextKeyHash, composer, vpnTextKeyHash, setKeyHash)
            }
            b_2.w(composer, vpnTextMaterialized, setModifier)
            val vpnLabel = W4.b_2.e0(StringResourceIds.settings_block_vpn, composer)
            val vpnLabelSize = x_2.j(16)
            x3.b(vpnLabel, null, ElroRixTheme.colors.primaryText, vpnLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            val vpnDetail = W4.b_2.e0(StringResourceIds.settings_block_vpn_detail_1, composer)
            val vpnDetailSize = x_2.j(12)
            x3.b(vpnDetail, null, ElroRixTheme.colors.secondaryText, vpnDetailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            composer.p(true)
            val vpnSwitchModifier = androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, spacing, zero)
            // All three switches take their colors from j2_2.k with the theme accent.
            val vpnSwitchColors = j2_2.k(ElroRixTheme.colors.accent, composer)
            // The VPN switch follows vpnSwitch, which status 3 sets from useSuffixList and status 0
            // clears.
            val vpnChecked = vpnSwitch.value as Boolean
            composer.T(220017202)
            val vpnChanged = composer.i(this)
            var vpnRemembered = composer.H()
            if (vpnChanged || vpnRemembered === empty) {
                // SettingsCallbacks here is the alias that the imports give to VpnToggleHandler,
                // built with variant 0 for this switch and variant 1 for the fishing switch below.
                vpnRemembered = SettingsCallbacks(this, 0)
                composer.e0(vpnRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onVpnChange = vpnRemembered as (Boolean) -> Unit
            composer.p(false)
            // The switch draws vpnChecked and reports changes to onVpnChange; the new value only
            // shows once something writes vpnSwitch, because the switch does not write its own
            // value here.
            androidx.compose.material3.a_2.a(vpnChecked, onVpnChange, vpnSwitchModifier, null, false, vpnSwitchColors, null, composer, 384, 88)
            composer.p(true)
            j2_2.d(null, 0.0f, dividerColor, composer, 384, 3)

            // Fishing row
            val fishingRowModifier = c_2.c(modifier, 1.0f)
            val fishingRowPolicy = a0_2.a(horizontalStart, centerVertically, composer, 48)
            val fishingRowKeyHash = composer.P
            val fishingRowLocals = composer.m()
            val fishingRowMaterialized = m0.a_2.d(composer, fishingRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, fishingRowPolicy, setPolicy)
            b_2.w(composer, fishingRowLocals, setLocals)
            if (composer.O || composer.H() != fishingRowKeyHash) {
                n3.i_2.k(fishingRowKeyHash, composer, fishingRowKeyHash, setKeyHash)
            }
            b_2.w(composer, fishingRowMaterialized, setModifier)
            val fishingTextModifier = androidx.compose.foundation.layout.b_2.j(d0_2.a(rowScope, modifier), spacing)
            val fishingTextPolicy = t_2.a(top, start, composer, 0)
            val fishingTextKeyHash = composer.P
            val fishingTextLocals = composer.m()
            val fishingTextMaterialized = m0.a_2.d(composer, fishingTextModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, fishingTextPolicy, setPolicy)
            b_2.w(composer, fishingTextLocals, setLocals)
            if (composer.O || composer.H() != fishingTextKeyHash) {
                n3.i_2.k(fishingTextKeyHash, composer, fishingTextKeyHash, setKeyHash)
            }
            b_2.w(composer, fishingTextMaterialized, setModifier)
            val fishingLabel = W4.b_2.e0(StringResourceIds.settings_fishing_vpn, composer)
            val fishingLabelSize = x_2.j(16)
            x3.b(fishingLabel, null, ElroRixTheme.colors.primaryText, fishingLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            val fishingDetail = W4.b_2.e0(StringResourceIds.settings_block_vpn_detail_2, composer)
            val fishingDetailSize = x_2.j(12)
            x3.b(fishingDetail, null, ElroRixTheme.colors.secondaryText, fishingDetailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            composer.p(true)
            val fishingSwitchModifier = androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, spacing, zero)
            val fishingSwitchColors = j2_2.k(ElroRixTheme.colors.accent, composer)
            // The fishing switch is driven by wifiSwitch, which status 3 sets from useHostMap.
            val fishingChecked = this.wifiSwitch.value as Boolean
            composer.T(220077387)
            val fishingChanged = composer.i(this)
            var fishingRemembered = composer.H()
            if (fishingChanged || fishingRemembered === empty) {
                // Same rebuild rule as the VPN handler: recreated when composer.i(this) is true or
                // the slot is empty.
                fishingRemembered = SettingsCallbacks(this, 1)
                composer.e0(fishingRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onFishingChange = fishingRemembered as (Boolean) -> Unit
            composer.p(false)
            androidx.compose.material3.a_2.a(fishingChecked, onFishingChange, fishingSwitchModifier, null, false, fishingSwitchColors, null, composer, 384, 88)
            composer.p(true)
            j2_2.d(null, 0.0f, dividerColor, composer, 384, 3)

            // YouTube row
            val youtubeRowModifier = c_2.c(modifier, 1.0f)
            val youtubeRowPolicy = a0_2.a(horizontalStart, centerVertically, composer, 48)
            val youtubeRowKeyHash = composer.P
            val youtubeRowLocals = composer.m()
            val youtubeRowMaterialized = m0.a_2.d(composer, youtubeRowModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, youtubeRowPolicy, setPolicy)
            b_2.w(composer, youtubeRowLocals, setLocals)
            if (composer.O || composer.H() != youtubeRowKeyHash) {
                n3.i_2.k(youtubeRowKeyHash, composer, youtubeRowKeyHash, setKeyHash)
            }
            b_2.w(composer, youtubeRowMaterialized, setModifier)
            val youtubeTextModifier = androidx.compose.foundation.layout.b_2.j(d0_2.a(rowScope, modifier), spacing)
            val youtubeTextPolicy = t_2.a(top, start, composer, 0)
            val youtubeTextKeyHash = composer.P
            val youtubeTextLocals = composer.m()
            val youtubeTextMaterialized = m0.a_2.d(composer, youtubeTextModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            b_2.w(composer, youtubeTextPolicy, setPolicy)
            b_2.w(composer, youtubeTextLocals, setLocals)
            if (composer.O || composer.H() != youtubeTextKeyHash) {
                n3.i_2.k(youtubeTextKeyHash, composer, youtubeTextKeyHash, setKeyHash)
            }
            b_2.w(composer, youtubeTextMaterialized, setModifier)
            val youtubeLabel = W4.b_2.e0(StringResourceIds.settings_block_youtube, composer)
            val youtubeLabelSize = x_2.j(16)
            x3.b(youtubeLabel, null, ElroRixTheme.colors.primaryText, youtubeLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            val youtubeDetail = W4.b_2.e0(StringResourceIds.settings_block_youtube_detail, composer)
            val youtubeDetailSize = x_2.j(12)
            x3.b(youtubeDetail, null, ElroRixTheme.colors.secondaryText, youtubeDetailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                0, 131058)
            composer.p(true)
            // This slot holds the state for the last row, not a handler. It is checked only
            // against the empty marker, so isYoutubeBlock is read once and the stored state
            // survives later recompositions even when composer.i(this) is true.
            composer.T(220130001)
            var youtubeStateRemembered = composer.H()
            if (youtubeStateRemembered === empty) {
                youtubeStateRemembered = b_2.s(BlockSettingsHelper.isYoutubeBlock(this))
                composer.e0(youtubeStateRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val youtubeState = youtubeStateRemembered as Y_2<Boolean>
            composer.p(false)
            val youtubeSwitchModifier = androidx.compose.foundation.layout.b_2.m(modifier, zero, zero, spacing, zero)
            val youtubeSwitchColors = j2_2.k(ElroRixTheme.colors.accent, composer)
            // Unlike the other two switches, this one reads a state kept in the composition, not
            // an activity field, so onVpnStatus never changes it.
            val youtubeChecked = youtubeState.value
            composer.T(220141402)
            val youtubeChanged = composer.i(this)
            var youtubeRemembered = composer.H()
            if (youtubeChanged || youtubeRemembered === empty) {
                // VpnToggleHandler here is the alias for SettingsCallbacks; it receives
                // youtubeState so the change can be written back into the same state the switch
                // reads.
                youtubeRemembered = VpnToggleHandler(0, this, youtubeState)
                composer.e0(youtubeRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onYoutubeChange = youtubeRemembered as (Boolean) -> Unit
            composer.p(false)
            androidx.compose.material3.a_2.a(youtubeChecked, onYoutubeChange, youtubeSwitchModifier, null, false, youtubeSwitchColors, null, composer, 384, 88)
            composer.p(true)
            j2_2.d(null, 0.0f, dividerColor, composer, 384, 3)
            // Ends the outer column that holds the title, subtitle and all four rows.
            composer.p(true)
        }
        // Runs on both the skipped and the full path. When composer.r() returns a scope, its d is
        // set to an ActivityContentLambda that holds the original changed, not dirty, together
        // with padding.
        val scope = composer.r()
        if (scope != null) {
            scope.d = ActivityContentLambda(this, changed, 6, padding)
        }
    }

    override fun onStart() {
        super.onStart()
        // Bit 8 marks this screen as started
        val application = MainApplication.instance
        // OR keeps the other bits of activeCount, so a repeated onStart leaves the value
        // unchanged.
        application.activeCount = application.activeCount or 8
        // Pulls the current status without waiting for a broadcast; error code 0 means a status 2
        // at this point sets no message.
        onVpnStatus(0)
        // Mode 0 is Context.MODE_PRIVATE. A stored flag is cleared before it is shown, so each
        // stored server error reaches serverError once.
        val serverError = getSharedPreferences("block_sp", 0).getBoolean("fishing_server_error", false)
        if (serverError) {
            BlockSettingsHelper.setFishingServerError(this, false)
            setServerError(true)
        }
    }

    override fun onStop() {
        super.onStop()
        val application = MainApplication.instance
        val activeCount = application.activeCount
        // Subtracting only when bit 8 is set stops a second onStop from taking 8 from other bits:
        // 12 becomes 4, while 4 stays 4.
        if ((activeCount and 8) == 8) {
            application.activeCount = activeCount - 8
        }
    }

    /**
     * Status values outside 0 to 3 change nothing, and only status 2 reads errorCode.
     */
    fun onVpnStatus(errorCode: Int) {
        val vpnManager = VpnManager.instance
        when (vpnManager.status) {
            // Status 0 turns both switches off but leaves vpnSwitchEnabled and wifiSwitchEnabled
            // at their last status 3 values.
            0 -> {
                setVpnSwitch(false)
                setWifiSwitch(false)
                statusState.value = false
            }
            1 -> {
                statusState.value = true
            }
            2 -> {
                statusState.value = true
                // Codes other than 1, 2 and 3 fall through the inner when and keep the previous
                // message.
                if (errorCode != 0) {
                    when (errorCode) {
                        1 -> errorMessage.value = getString(StringResourceIds.vpn_error_1)
                        2 -> errorMessage.value = getString(StringResourceIds.vpn_error_2)
                        3 -> errorMessage.value = getString(StringResourceIds.vpn_error_3)
                    }
                }
            }
            3 -> {
                // Bit 1 mirrors useSuffixList and bit 2 mirrors useHostMap. With only useSuffixList
                // set, flags is 1, so the VPN switch turns on and the fishing switch stays off.
                val vpnFlags = (if (vpnManager.useSuffixList) 1 else 0) or
                    (if (vpnManager.useHostMap) 2 else 0)
                vpnSwitchEnabled = (vpnFlags and 1) == 1
                wifiSwitchEnabled = (vpnFlags and 2) == 2
                // When neither flag is set and both switches are already off, both are turned on.
                // With both flags false and both switches off, both end up true; if vpnSwitch was
                // on, both become false and the switch turns off.
                if (!vpnSwitchEnabled && !wifiSwitchEnabled &&
                    !(vpnSwitch.value as Boolean) && !(wifiSwitch.value as Boolean)
                ) {
                    wifiSwitchEnabled = true
                    vpnSwitchEnabled = true
                }
                setVpnSwitch(vpnSwitchEnabled)
                setWifiSwitch(wifiSwitchEnabled)
                // statusState is cleared only after both switches are written.
                statusState.value = false
            }
        }
    }

    /**
     * The receiver, onVpnStatus, onActivityResult and the switch handlers share these setters, so
     * each switch value has a single write path in this class.
     */
    fun setVpnSwitch(value: Boolean) {
        vpnSwitch.value = value
    }

    fun setWifiSwitch(value: Boolean) {
        wifiSwitch.value = value
    }

    /**
     * Every call in this class passes true, so serverError is never cleared here.
     */
    fun setServerError(value: Boolean) {
        serverError.value = value
    }

    companion object {
        /** Read by the handlers before they act; they carry no value of their own. */
        @JvmField val defaultCode = 0
        @JvmField val stability = 0
        @JvmField val DUMMY_VARIANT = 0
        @JvmField val REQUEST_CODE = 0
    }

    /**
     * Other request codes reach only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            // -1 is Activity.RESULT_OK; any other result, including a cancel, turns both switches
            // off.
            if (resultCode == -1) {
                // When c_2.M() returns false the service is not started and only network_error is
                // shown, with the switches left as they were.
                if (!com.bumptech.glide.c_2.M()) {
                    errorMessage.value = getString(StringResourceIds.network_error)
                } else {
                    // Starts with the flags from the last status 3 update, not with the current
                    // switch values.
                    BlockService.start2(this, vpnSwitchEnabled, wifiSwitchEnabled)
                }
            } else {
                setVpnSwitch(false)
                setWifiSwitch(false)
            }
        }
    }
}
