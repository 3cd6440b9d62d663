/*
 * Compose pane that shows the installed version and compares it with TvMainState.latestVersion to
 * offer an update. The version text and the build number it compares against are literals here and
 * are not read from the package.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.StringResourceIds
import app.tv.ui.TvActionHandler
import app.ui.TvMainState
import jp.velberia.adblock.ui_tv.TVMainActivity
import theme.TvPalette
import tvmaterial.TvText

/** The settings rail's version pane: this version (1.11.12, build 175) and, past it, the update download. */
@Composable
fun TvSetting5Screen(activity: TVMainActivity) {
    val color = TvPalette.current.textPrimary()
    Column(Modifier.padding(16.dp)) {
        TvText(stringResource(StringResourceIds.tv_version_1), color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        TvText(stringResource(StringResourceIds.tv_version_2) + " 1.11.12", color = color)
        // Only a strictly higher build offers the update; e.g. 176 shows the download button, and
        // 175 shows the up-to-date text.
        if (TvMainState.latestVersion.h() > 175) {
            TvText(stringResource(StringResourceIds.tv_version_4), color = color)
            // A click builds a TvActionHandler for action 8 and invokes it at once.
            Button({ TvActionHandler(activity, 8)() }) { Text(stringResource(StringResourceIds.tv_version_7)) }
        } else {
            TvText(stringResource(StringResourceIds.tv_version_5), color = color)
        }
    }
}
