/*
 * The TV routes for serial entry, settings and serial reset, each drawn through lowered. Serial
 * entry keeps the typed code in remembered state and hands it to InputActionHandler. Reset sets
 * the loading flag first and then runs SerialResetLauncher in the activity's lifecycle scope.
 */
package app.tv.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import app.shared.Y_2
import app.tv.ui.TvMainContent
import app.tv.widgets.Lowered
import app.tv.widgets.lowered
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import kotlinx.coroutines.launch
import license.ui.InputActionHandler
import license.ui.SerialResetLauncher
import theme.TvPalette
import tvmaterial.TvText
import w2.u_2

/**
 * A getter, so each use builds a fresh modifier that reads the current palette: fill the screen,
 * paint the background, then pad by 32 dp.
 */
private val background get() = Modifier.fillMaxSize().background(TvPalette.current.background()).padding(32.dp)

/** The serial input route: the typed code goes to the licence activation (InputActionHandler 0). */
object PrimaryRouteScreen {
    fun show(activity: TVMainActivity, navController: u_2, composer: Any?, changed: Int) = lowered(composer) {
        // Remembered, so the typed text survives recomposition but not leaving the route.
        val input = remember { a0.b_2.s("") }
        // Tied to this composition, so its coroutines are cancelled when the screen leaves.
        val scope = rememberCoroutineScope()
        val focus = LocalFocusManager.current
        Column(background) {
            TvText(stringResource(StringResourceIds.tv_serial_1), color = TvPalette.current.textPrimary(), fontSize = 24.sp)
            TvText(stringResource(StringResourceIds.tv_serial_2), color = TvPalette.current.textPrimary())
            // Each keystroke writes the new text into input, which recomposes the field.
            // singleLine keeps Enter from adding line breaks.
            TextField(input.value as String, { input.value = it }, Modifier.fillMaxWidth().padding(vertical = 16.dp),
                label = { Text(stringResource(StringResourceIds.tv_serial_input_label)) }, singleLine = true)
            @Suppress("UNCHECKED_CAST")
            val onSelect = InputActionHandler(activity, scope, TvMainState.tvMessage as Y_2<String>, navController, input)
            Lowered(TvMainContent(onSelect, { focus.clearFocus() }, input, 1))
        }
    }
}

/** The settings route: the settings rail of BlockSettingsHelper. */
object SecondaryRouteScreen {
    fun show(activity: TVMainActivity, navController: u_2, composer: Any?, changed: Int) = lowered(composer) {
        // with(BlockSettingsHelper) brings its TvSettingsScreen extension into scope so it can be
        // called on the activity.
        with(BlockSettingsHelper) { activity.TvSettingsScreen(navController) }
    }
}

/** The serial reset route: the serial code, what a reset does, and the reset (SerialResetLauncher). */
object TertiaryRouteScreen {
    fun show(activity: TVMainActivity, navController: u_2, composer: Any?, changed: Int) = lowered(composer) {
        Column(background) {
            TvText(BlockSettingsHelper.getSerialCode(activity), color = TvPalette.current.textPrimary(), fontSize = 24.sp)
            TvText(stringResource(StringResourceIds.tv_serial_reset_1), color = TvPalette.current.textPrimary())
            TvText(stringResource(StringResourceIds.tv_serial_reset_2), color = TvPalette.current.textPrimary())
            // The loading flag is set before the launch, so it shows while the reset runs.
            // lifecycleScope keeps the reset going across recomposition and cancels it when the
            // activity is destroyed.
            Button({
                TvMainState.setLoadingFlag(activity, true)
                activity.lifecycleScope.launch { SerialResetLauncher(activity, navController).run() }
            }) { Text(stringResource(StringResourceIds.tv_serial_confirm_2)) }
        }
    }
}
