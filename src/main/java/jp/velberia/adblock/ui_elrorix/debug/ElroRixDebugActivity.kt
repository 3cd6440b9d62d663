/*
 * Shows two rows, each a label and a switch, that read and write two debug flags through
 * DebugSettings. Row index 0 is bound to the TCP flag and its label, and row index 1 to the log
 * flag and its label. Each switch takes its starting position from DebugSettings when its row
 * first composes. Each toggle updates the local state and then writes the new value through the
 * matching setter.
 */
package jp.velberia.adblock.ui_elrorix.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.switchColors
import jp.velberia.adblock.R
import prefs.DebugSettings
import theme.adNonColors
import theme.dividerColor

/**
 * デバッグ画面 — TCP / ログのデバッグ切替スイッチ
 */
class ElroRixDebugActivity : ComponentActivity() {

    companion object {
        /**
         * Sets how many rows repeat draws. The index checks below only tell 0 apart from every
         * other value, so any row past the second would also show and write the log flag.
         */
        private const val TAB_COUNT = 2
    }

    @Composable
    fun DebugContent(padding: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            repeat(TAB_COUNT) { index ->
                var checked by remember {
                    // remember keeps this first read for as long as the row stays in composition.
                    // Recompositions do not read DebugSettings again, so the switch follows the
                    // user's toggles, not later outside changes.
                    mutableStateOf(
                        if (index == 0) DebugSettings.isTcpDebugEnabled(this@ElroRixDebugActivity)
                        else DebugSettings.isLogDebugEnabled(this@ElroRixDebugActivity)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label comes from the same index test as the flag, so the text and the
                    // setting it controls always match.
                    Text(
                        text = stringResource(
                            if (index == 0) R.string.debug_tcp else R.string.debug_log
                        ),
                        modifier = Modifier.weight(1f).padding(16.dp),
                        color = adNonColors.text,
                        fontSize = 16.sp
                    )
                    // Setting checked first moves the switch at once. The write then goes to the
                    // setter that matches the getter used at creation: index 0 calls
                    // setTcpDebugEnabled and any other index calls setLogDebugEnabled.
                    Switch(
                        checked = checked,
                        onCheckedChange = { newChecked ->
                            checked = newChecked
                            if (index == 0) DebugSettings.setTcpDebugEnabled(this@ElroRixDebugActivity, newChecked)
                            else DebugSettings.setLogDebugEnabled(this@ElroRixDebugActivity, newChecked)
                        },
                        modifier = Modifier.padding(end = 16.dp),
                        colors = switchColors(adNonColors.accent)
                    )
                }
                HorizontalDivider(color = dividerColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The Scaffold's inner padding is passed into DebugContent, which applies it to the
            // whole column.
            Scaffold { padding -> DebugContent(padding) }
        }
    }
}
