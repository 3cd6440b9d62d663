/*
 * Shows an about screen: logo, a version line, a description, and two tappable link rows. onCreate
 * places everything inside a Scaffold and passes the scaffold's inner padding down to
 * AppInfoContent, so the column stays clear of the area the scaffold reserves. A tap on a row
 * builds an AppInfoActions with this activity and index 0 or 1 and invokes it at once. The screen
 * keeps no state of its own; all text comes from resources or literals each time it is composed.
 */
package jp.velberia.adblock.ui_elrorix.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.velberia.adblock.R
import theme.AdNonColors

class ElroRixAppInfoActivity : ComponentActivity() {

    @Composable
    fun AppInfoContent(
        padding: PaddingValues
    ) {
        // Padding is applied before fillMaxSize and background, so the background fills only the
        // area inside the scaffold padding. The version line below fills the app_info_version
        // format with the literals "1.11.12" and "175", so they have to be edited here by hand
        // whenever the version changes.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(AdNonColors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ロゴ表示
            Image(
                painter = painterResource(R.drawable.logo_rectangle),
                contentDescription = null
            )

            // バージョン
            Text(
                text = stringResource(R.string.app_info_version, "1.11.12", "175"),
                modifier = Modifier.padding(16.dp),
                color = AdNonColors.text,
                fontSize = 14.sp
            )

            // アプリ詳細
            Text(
                text = stringResource(R.string.app_info_detail),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = AdNonColors.text,
                fontSize = 16.sp
            )

            // ポリシーテキスト
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // clickable sits on the Row, not the Box. Only the icon and the text take taps,
                // while the Box still stretches to full width with a 16dp horizontal inset.
                Row(
                    modifier = Modifier.clickable { openFirstPolicy() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon gets the accent tint so it matches the link text. Its
                    // contentDescription is null, so only the text next to it labels the row.
                    Image(
                        painter = painterResource(R.drawable.icon_file),
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp),
                        colorFilter = ColorFilter.tint(AdNonColors.accent)
                    )
                    Text(
                        text = stringResource(R.string.policy_text_1),
                        color = AdNonColors.accent,
                        fontSize = 14.sp
                    )
                }
            }
            // This row repeats the first layout exactly. Only the string resource and the handler
            // differ, so any layout change has to be made in both rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Row(
                    modifier = Modifier.clickable { openSecondPolicy() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_file),
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp),
                        colorFilter = ColorFilter.tint(AdNonColors.accent)
                    )
                    Text(
                        text = stringResource(R.string.policy_text_2),
                        color = AdNonColors.accent,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    /**
     * Composes AppInfoContent inside a Scaffold without a top bar or other slots, so the padding
     * it gets depends only on the Scaffold's defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold { padding ->
                AppInfoContent(padding)
            }
        }
    }

    /**
     * A new AppInfoActions is built on every tap with this activity and index 0, then invoked
     * right away. Nothing carries over between taps.
     */
    fun openFirstPolicy() = app.elrorix.actions.AppInfoActions(this, 0).invoke()

    /**
     * Identical to openFirstPolicy except for index 1. The index is the only thing that tells the
     * two actions apart.
     */
    fun openSecondPolicy() = app.elrorix.actions.AppInfoActions(this, 1).invoke()
}
