/*
 * Bridges loosely typed callers into Compose and builds the TV main screen. lowered unwraps the
 * given composer and runs a block on it, while Lowered wraps the current composer for content that
 * expects that form. TvMainScreen keeps the selected tab in state and shows TvHome or TvApps.
 * TvApps loads installed apps into two state lists and saves each switch change.
 */
package app.tv.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adblock.ui.AppListCoroutine
import app.adblock.ui.InitialLoadCoroutine
import app.adblock.ui.LoadAppListInBackground
import app.resources.StringResourceIds
import app.shared.ComposerWrapper
import app.tv.ui.TvActionHandler
import app.tv.ui.TvScreenContent
import jp.velberia.adblock.MainApplication
import jp.velberia.adblock.ui_tv.TVMainActivity
import jp.velberia.adblock.vpn.model.AppInfo
import kotlinx.coroutines.launch
import theme.TvPalette
import tvmaterial.TvText
import tvwidgets.TvListItem
import w2.u_2

/** Runs a composable block for lowered code, on the real composer behind the code's wrapper. */
@Suppress("UNCHECKED_CAST")
fun lowered(composer: Any?, block: @Composable () -> Unit) {
    (block as (Composer, Int) -> Unit)(ComposerWrapper.unwrap(composer), 0)
}

/** Draws lowered content: a (composer, changed) lambda. */
@Composable
fun Lowered(content: Any) {
    // The content must be a two-argument function; it receives the wrapped current composer and 0
    // as its changed flags.
    @Suppress("UNCHECKED_CAST")
    (content as (Any?, Any?) -> Any?)(ComposerWrapper.wrap(currentComposer), 0)
}

/** Draws lowered row content: a (scope, composer, changed) lambda. */
@Composable
fun RowScope.Lowered(content: Any) {
    // Row content gets the RowScope first and then the composer as is, without wrapping.
    @Suppress("UNCHECKED_CAST")
    (content as (Any?, Any?, Any?) -> Any?)(this, currentComposer, 0)
}

/** The TV widgets as the lowered code calls them. */
object TvComposables {
    /** A button (tv-material's Button: onClick, modifier, shape, content, composer, changed, defaults). */
    fun button(onClick: Any?, modifier: Any?, shape: Any?, content: Any, composer: Any?, changed: Int, defaults: Int) = lowered(composer) {
        // onClick's result is dropped to fit Button's Unit callback, and the content is drawn
        // inside the button.
        Button({ (onClick as () -> Any?)() }) { Lowered(content) }
    }

    /** The main route: the home and apps tabs, and the tab that opens the settings route. */
    fun routeScreen(activity: TVMainActivity, navController: u_2, composer: Any?, changed: Int) = lowered(composer) {
        TvMainScreen(activity, navController)
    }
}

@Composable
fun TvMainScreen(activity: TVMainActivity, navController: u_2) {
    // Held with remember, so the tab survives recomposition but starts again at 0, the home tab,
    // when the activity is recreated.
    val tab = remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize().background(TvPalette.current.background()).padding(32.dp)) {
        Row {
            // Index 2 navigates to setting_screen without changing the tab. For example, from tab
            // 1 the third item opens settings and tab stays 1, so tab 1 shows again on return.
            listOf(StringResourceIds.tv_main_tab_1, StringResourceIds.tv_main_tab_2, StringResourceIds.tv_main_tab_3).forEachIndexed { i, id ->
                TvListItem(tab.intValue == i, { if (i == 2) navController.navigate("setting_screen") else tab.intValue = i },
                    { TvText(stringResource(id)) }, Modifier.weight(1f))
            }
        }
        // tab never becomes 2, so any value other than 0 means the apps tab.
        if (tab.intValue == 0) TvHome(activity) else TvApps(activity)
    }
}

@Composable
fun TvHome(activity: TVMainActivity) {
    val data = MainApplication.instance.pagerData
    TvText(stringResource(StringResourceIds.tv_main_1), color = TvPalette.current.textPrimary(), fontSize = 24.sp)
    // The item toggles blocking (TvActionHandler 6); its label and switch show the VPN state.
    TvListItem(false, { TvActionHandler(activity, 6)() }, { Lowered(TvScreenContent(activity, 2)) },
        trailingContent = { Lowered(TvScreenContent(activity, 3)) })
    for ((label, value) in listOf(StringResourceIds.tv_main_2 to data.countString,
            StringResourceIds.tv_main_3 to data.getSavedTrafficString(activity),
            StringResourceIds.tv_main_4 to data.getSavedTimeString(activity))) {
        TvText(stringResource(label) + " " + value, color = TvPalette.current.textPrimary())
    }
}

/** The installed apps with their bypass switch; a click saves the choice (InitialLoadCoroutine). */
@Composable
fun TvApps(activity: TVMainActivity) {
    // Snapshot lists, so apps added by the loaders recompose the list; remember keeps them while
    // TvApps stays in composition.
    val userApps = remember { SnapshotStateList<Any?>() }
    val systemApps = remember { SnapshotStateList<Any?>() }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the loaders start once when the apps tab first shows and are cancelled if
    // it leaves. The two loaders are called in turn with the effect's scope.
    LaunchedEffect(Unit) {
        AppListCoroutine(activity, userApps, systemApps)(this)
        LoadAppListInBackground(activity, userApps, systemApps)(this)
    }
    TvText(stringResource(StringResourceIds.tv_apps_2), color = TvPalette.current.textPrimary(), fontSize = 24.sp)
    TvText(stringResource(StringResourceIds.tv_apps_3), color = TvPalette.current.textPrimary())
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // User apps come first, then system apps; every item must be an AppInfo for the cast
        // below.
        for (item in userApps + systemApps) {
            val app = item as AppInfo
            // Keyed by the app, so a different app at this position starts from its own
            // isSelected.
            val selected = remember(app) { mutableStateOf(app.isSelected) }
            // A click flips the on-screen state, copies it into the app object, and then saves in
            // the background on the composition scope. The Switch has no change handler, so the
            // list item is the only way to toggle.
            TvListItem(false, {
                selected.value = !selected.value
                app.isSelected = selected.value
                scope.launch { InitialLoadCoroutine(activity)(this) }
            }, { TvText(app.appName) }, trailingContent = { Switch(selected.value, null) })
        }
    }
}
