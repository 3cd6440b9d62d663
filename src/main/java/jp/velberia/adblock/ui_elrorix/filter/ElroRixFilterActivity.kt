/*
 * Shows the filter menu: one switch bound to the boolean "white_switch" in the "block_sp" shared
 * preferences, then three tappable rows. The three rows open the whitelist, mail whitelist and
 * blacklist screens. repeat(3) builds these rows, and each index picks the target screen, the
 * title and the detail string through three separate when expressions, which must stay in the same
 * order. The switch reads the preference once and writes it on every toggle.
 */
package jp.velberia.adblock.ui_elrorix.filter

import android.content.Intent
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.switchColors
import jp.velberia.adblock.R
import theme.adNonColors
import theme.dividerColor

/**
 * フィルター画面 — スイッチ 1 項目とリスト 3 項目
 */
class ElroRixFilterActivity : ComponentActivity() {

    val whiteSwitch = mutableStateOf(false)

    @Composable
    fun FilterContent(padding: PaddingValues) {
        // The Scaffold padding is applied first. verticalScroll lets the rows scroll when they are
        // taller than the screen.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize()
                .background(adNonColors.background)
                .verticalScroll(rememberScrollState())
        ) {
            // ① フィルタースイッチ
            var checked by remember {
                // Mode 0 is the private mode, and a missing key reads as false. remember keeps
                // this value, so the preference is not read again while the column stays in
                // composition.
                mutableStateOf(getSharedPreferences("block_sp", 0).getBoolean("white_switch", false))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.filter_switch),
                    modifier = Modifier.weight(1f),
                    color = adNonColors.text,
                    fontSize = 16.sp
                )
                // Local state is set first so the switch moves at once. apply updates the
                // in-memory preferences immediately and writes to disk in the background.
                Switch(
                    checked = checked,
                    onCheckedChange = { newChecked ->
                        checked = newChecked
                        getSharedPreferences("block_sp", 0).edit()
                            .putBoolean("white_switch", newChecked).apply()
                    },
                    colors = switchColors(adNonColors.accent)
                )
            }
            // Separates the switch from the three list rows.
            HorizontalDivider(color = dividerColor)

            // ②③④ 3項目 (Row + Chevron)
            repeat(3) { index ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Index 0 opens the whitelist screen and index 1 the mail whitelist
                        // screen. Any other index opens the blacklist screen.
                        val target = when (index) {
                            0 -> ElroRixWhiteListActivity::class.java
                            1 -> ElroRixWhiteMailActivity::class.java
                            else -> ElroRixBlackListActivity::class.java
                        }
                        // Opens the screen on top of this one. No result is read back.
                        startActivity(Intent(this@ElroRixFilterActivity, target))
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title and detail take the free width, which pushes the
                    // arrow to the row's end.
                    Column(modifier = Modifier.padding(16.dp).weight(1f)) {
                        Text(
                            text = stringResource(
                                when (index) {
                                    0 -> R.string.filter_white_list
                                    1 -> R.string.filter_white_list_mail
                                    else -> R.string.filter_black_list
                                }
                            ),
                            color = adNonColors.text,
                            fontSize = 16.sp
                        )
                        // The detail text uses the same index-to-resource order as the title
                        // above.
                        Text(
                            text = stringResource(
                                when (index) {
                                    0 -> R.string.filter_white_list_detail
                                    1 -> R.string.filter_white_list_mail_detail
                                    else -> R.string.filter_black_list_detail
                                }
                            ),
                            color = adNonColors.text,
                            fontSize = 12.sp,
                            lineHeight = 13.sp
                        )
                    }
                    // A decorative arrow with no content description, tinted in the text colour.
                    Image(
                        painter = painterResource(R.drawable.elrorix_arrow),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 16.dp),
                        colorFilter = ColorFilter.tint(adNonColors.text)
                    )
                }
                // A divider follows every row, including the last one.
                HorizontalDivider(color = dividerColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only sets the content. The preference read happens inside composition, not here.
        setContent {
            Scaffold { padding -> FilterContent(padding) }
        }
    }
}
