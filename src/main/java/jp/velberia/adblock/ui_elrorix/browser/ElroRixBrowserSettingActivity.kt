/*
 * Lets the user choose the browser homepage from four fixed options or a custom URL and stores the
 * choice under "browser_homepage" in the "block_sp" preferences. On first composition the stored
 * value is mapped to a radio index, and any value outside the fixed options selects index 4 and
 * fills the text field. Save maps the index back to a string, writes it and closes the screen,
 * while Cancel closes without writing. The load mapping, the row labels and the save mapping share
 * the same index order and must change together.
 */
package jp.velberia.adblock.ui_elrorix.browser

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.velberia.adblock.R

import theme.AppTheme
import theme.DividerColor

class ElroRixBrowserSettingActivity : ComponentActivity() {
    /**
     * Text of the custom-URL field. It is seeded from the intent's url extra in onCreate and may
     * be replaced by the stored value when the screen first composes.
     */
    private val homepageUrl = mutableStateOf("")
    private val savedUrl = mutableStateOf("")
    companion object {
        const val defaultCode = 0
    }

    @Composable
    fun BuildScreen(padding: PaddingValues) {
        Column(
            modifier = Modifier.padding(padding)
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ホームページ設定セクション
            Text(
                stringResource(R.string.browser_edit_homepage_title),
                color = AppTheme.colors.onBackground,
                fontSize = 14.sp,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )

            // Index of the selected homepage; 4 is the custom URL typed into the text field
            val selectedOption = remember {
                // Runs once for the life of this composition. A missing key reads as "", which
                // matches no fixed option, so it selects index 4 and clears homepageUrl, replacing
                // any url passed in the intent.
                val saved = getSharedPreferences("block_sp", MODE_PRIVATE).getString("browser_homepage", "")
                val index = when (saved) {
                    "https://www.yahoo.co.jp" -> 2
                    "https://www.google.com/" -> 3
                    "default" -> 0
                    "https://start.example/" -> 1
                    else -> {
                        // Any stored value other than the four fixed ones is treated as a custom
                        // URL, so a saved custom address fills the text field and selects index 4.
                        homepageUrl.value = saved ?: ""
                        4
                    }
                }
                mutableIntStateOf(index)
            }

            // Draws five rows: indices 0 to 3 show fixed labels and index 4 shows the editable
            // field.
            for (index in 0 until 5) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping a radio only changes the selection; nothing is stored until Save.
                    RadioButton(
                        selected = selectedOption.intValue == index,
                        onClick = { selectedOption.intValue = index }
                    )
                    if (index == 4) {
                        // Typing does not select index 4 by itself; the text is stored only if
                        // that radio is chosen when Save is pressed.
                        TextField(
                            homepageUrl.value,
                            onValueChange = {
                                homepageUrl.value = it
                            },
                            modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                            label = { Text(stringResource(R.string.browser_edit_homepage_hint)) },
                            isError = false,
                            singleLine = true,
                            maxLines = 1,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent
                            )
                        )
                    } else {
                        Text(
                            stringResource(
                                when (index) {
                                    0 -> R.string.browser_homepage_original
                                    1 -> R.string.browser_homepage_start_home
                                    2 -> R.string.browser_homepage_yahoo
                                    3 -> R.string.browser_homepage_google
                                    else -> 0
                                }
                            ),
                            color = AppTheme.colors.onBackground,
                            fontSize = 16.sp,
                            modifier = Modifier.padding(vertical = 16.dp)
                        )
                    }
                }
                HorizontalDivider(color = DividerColor)
            }

            // Save writes with apply(), which updates the in-memory preferences at once and writes
            // to disk in the background, then closes the screen.
            Button(
                onClick = {
                    // 保存処理
                    val homepage = when (selectedOption.intValue) {
                        // Inverse of the load mapping: index 0 stores the literal "default" rather
                        // than a URL, and index 4 stores the field text as typed, even when it is
                        // empty.
                        0 -> "default"
                        1 -> "https://start.example/"
                        2 -> "https://www.yahoo.co.jp"
                        3 -> "https://www.google.com/"
                        else -> homepageUrl.value
                    }
                    val sharedPreferences = getSharedPreferences("block_sp", MODE_PRIVATE)
                    sharedPreferences.edit().putString("browser_homepage", homepage).apply()
                    finish()
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                Text(stringResource(R.string.browser_setting_save))
            }

            // Cancel closes without writing, so the stored homepage keeps its previous value.
            Text(
                stringResource(R.string.browser_setting_cancel),
                color = AppTheme.colors.primary,
                fontSize = 14.sp,
                modifier = Modifier.clickable {
                    finish()
                }.padding(16.dp)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra becomes "". This value stays in the field only when the stored
        // homepage is one of the fixed options, since a custom or missing stored value overwrites
        // it on first composition.
        val url = intent.getStringExtra("url") ?: ""
        this.homepageUrl.value = url
        setContent {
            Scaffold { padding ->
                BuildScreen(padding)
            }
        }
    }
}
