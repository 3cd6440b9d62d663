/*
 * Lays out the serial pane as a padded column: a bold 18 sp heading from a string resource above
 * the serial code, both in the palette's primary text colour.
 */
package tv

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.StringResourceIds
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.ui_tv.TVMainActivity
import theme.TvPalette
import tvmaterial.TvText

/** The settings rail's serial code pane: the activated code. */
@Composable
fun TvSetting3Screen(activity: TVMainActivity) {
    Column(Modifier.padding(16.dp)) {
        TvText(stringResource(StringResourceIds.tv_serial_confirm_1), color = TvPalette.current.textPrimary(), fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        // The code is read from BlockSettingsHelper on each composition and is shown at TvText's
        // default size.
        TvText(BlockSettingsHelper.getSerialCode(activity), color = TvPalette.current.textPrimary())
    }
}
