/*
 * Wraps Material 3 Text with the palette's text colour as the default and turns the integer size
 * into sp, so 18 becomes 18.sp.
 */
package theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Text in the palette's text colour (or [color]), with its size in sp. */
@Composable
fun FDText(text: String, fontSize: Int, color: Color = AdNonColors.text) {
    Text(text, color = color, fontSize = fontSize.sp)
}
