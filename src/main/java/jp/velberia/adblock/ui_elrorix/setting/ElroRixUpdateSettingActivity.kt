/*
 * Shows an update-settings screen with two rows: one opens a dialog for picking the update period
 * from four string-resource labels, the other toggles the wifi_switch preference. The activity
 * holds the state both composables read. selectedIndex drives the radio buttons and the period
 * summary line, and switchState decides whether the content lambda in onCreate draws PeriodDialog
 * over the Scaffold. Every open and close of the dialog goes through setSwitchState, and closing
 * reloads selectedIndex from BlockSettingsHelper, so an unconfirmed pick is dropped. The Wi-Fi
 * switch saves its preference at once and then calls dialogs.DialogUtils.refresh.
 */
package jp.velberia.adblock.ui_elrorix.setting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.R
import app.settings.helper.BlockSettingsHelper
import theme.AdNonColors
import theme.DividerColor

/**
 * Keeps its dialog and selection state in activity fields rather than in remember, so
 * PeriodDialog, UpdateSettings and setSwitchState all share the same values.
 */
class ElroRixUpdateSettingActivity : ComponentActivity() {
    /**
     * Assigned in onCreate before setContent, so both composables can index it. Its four labels
     * map period index 0..3 to text, and selectedIndex is used as an index into it.
     */
    lateinit var mStrings: Array<String>
    /**
     * Despite its name, true here means the period dialog is shown. Because the setContent lambda
     * reads it, any change recomposes that lambda and adds or removes PeriodDialog.
     */
    val switchState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Index of the radio button shown as chosen. It is set from the stored value in onCreate and
     * again each time the dialog closes, and row taps change it directly while the dialog is open.
     */
    val selectedIndex = mutableIntStateOf(0)

    /**
     * Drawn only while switchState is true. It reads and writes the activity's selectedIndex
     * instead of state of its own, so a pending pick survives recomposition of the dialog.
     */
    @Composable
    fun PeriodDialog() {
        // OK stores the period a row tap chose; Cancel and an outside tap hide the dialog and
        // setSwitchState puts the shown choice back to the stored one.
        AlertDialog(
            onDismissRequest = { setSwitchState(false) },
            confirmButton = {
                TextButton(onClick = { getSharedPreferences("block_sp", 0).edit().putInt("period_update", selectedIndex.intValue).apply(); setSwitchState(false) }) {
                    // The write to period_update comes before setSwitchState(false) because that
                    // call overwrites selectedIndex with whatever BlockSettingsHelper reports;
                    // writing after it would store the reloaded value instead of the tapped one.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { setSwitchState(false) }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.settings_period))
            },
            text = {
                Column {
                    // One row per label. The row and its RadioButton both set selectedIndex, and
                    // nothing is saved until OK. For example, tapping the third row sets index 2,
                    // and the summary on the screen behind updates at once because it reads the
                    // same state.
                    mStrings.forEachIndexed { index, label ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { selectedIndex.intValue = index },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = selectedIndex.intValue == index,
                                onClick = { selectedIndex.intValue = index }
                            )
                            Text(text = label)
                        }
                    }
                }
            }
        )
    }

    /**
     * paddingValues from the Scaffold is applied before background and scroll, so both start
     * inside the scaffold's insets.
     */
    @Composable
    fun UpdateSettings(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(AdNonColors.Default.background)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.settings_update_title),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                color = AdNonColors.Default.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.settings_update_second_title),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = AdNonColors.Default.textSecondary,
                fontSize = 16.sp
            )
            // Tapping the period row opens the period dialog
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { setSwitchState(true) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.settings_period),
                        color = AdNonColors.Default.textPrimary,
                        fontSize = 16.sp
                    )
                    // Formats settings_period_detail with the label at selectedIndex. It therefore
                    // shows the pending pick while the dialog is open and returns to the stored
                    // one after Cancel.
                    Text(
                        text = stringResource(R.string.settings_period_detail, mStrings[selectedIndex.intValue]),
                        color = AdNonColors.Default.textSecondary,
                        fontSize = 12.sp
                    )
                }
                // Decorative arrow with a null contentDescription, so accessibility services skip
                // it; the tap target is the whole Row.
                Image(
                    painter = painterResource(R.drawable.elrorix_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    colorFilter = ColorFilter.tint(AdNonColors.Default.textPrimary)
                )
            }
            HorizontalDivider(color = DividerColor)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.settings_wifi),
                        color = AdNonColors.Default.textPrimary,
                        fontSize = 16.sp
                    )
                    Text(
                        text = stringResource(R.string.settings_wifi_detail),
                        color = AdNonColors.Default.textSecondary,
                        fontSize = 12.sp
                    )
                }
                // Initial switch position comes from the stored preference
                val wifiSwitchState = remember {
                    // Mode 0 is Context.MODE_PRIVATE. remember reads the preference once, when
                    // this row enters composition; a toggle stores it and restarts a running VPN.
                    mutableStateOf(getSharedPreferences("block_sp", 0).getBoolean("wifi_switch", false))
                }
                // The handler first updates the remembered state so the thumb moves, then saves
                // with apply(), which changes the in-memory preferences at once and writes to disk
                // in the background, and only then calls refresh.
                Switch(
                    checked = wifiSwitchState.value,
                    onCheckedChange = { checked -> wifiSwitchState.value = checked; getSharedPreferences("block_sp", 0).edit().putBoolean("wifi_switch", checked).apply(); dialogs.DialogUtils.refresh(this@ElroRixUpdateSettingActivity) },
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    colors = SwitchDefaults.colors(checkedTrackColor = AdNonColors.Default.accent)
                )
            }
            HorizontalDivider(color = DividerColor)
        }
    }

    /**
     * The only way the dialog is shown (true) or hidden (false). Hiding also resets selectedIndex
     * from BlockSettingsHelper.getPeriodUpdate. For example, if the stored value is 1 and the user
     * taps index 3 and then cancels, the index goes back to 1.
     */
    fun setSwitchState(value: Boolean) {
        switchState.value = value
        if (!value) selectedIndex.intValue = BlockSettingsHelper.getPeriodUpdate(this)
    }

    /**
     * The order matters: mStrings and selectedIndex are filled before setContent, because the
     * first composition indexes mStrings with selectedIndex.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStrings = arrayOf(
            getString(R.string.settings_period_1),
            getString(R.string.settings_period_2),
            getString(R.string.settings_period_3),
            getString(R.string.settings_period_4)
        )
        val updatePeriod = BlockSettingsHelper.getPeriodUpdate(this)
        selectedIndex.intValue = updatePeriod
        setContent {
            Scaffold { paddingValues ->
                UpdateSettings(paddingValues)
            }
            // Reading switchState inside this lambda is what makes the dialog appear or vanish
            // when setSwitchState changes it.
            if (switchState.value) {
                PeriodDialog()
            }
        }
    }
}
