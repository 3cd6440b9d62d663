// Stands in for androidx.tv.material3 Text and ListItemDefaults.scale (tv-material, not served): material3's Text;
// the scale is kept as given (nothing here scales on focus).
package tvmaterial

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

@Composable
fun TvText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
           fontWeight: FontWeight? = null) = Text(text, modifier, color, fontSize, fontWeight = fontWeight)

/**
 * Only focused scale kept; tv-material's also holds pressed, selected and resting scales.
 */
class ListItemScale(val focusedScale: Float)

object TvListItemDefaults {
    fun scale(focusedScale: Float) = ListItemScale(focusedScale)
}
