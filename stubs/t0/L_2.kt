// Stands in for androidx.compose.ui.graphics.SolidColor (ui-graphics 1.7): L_2(packed colour).
package t0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun L_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
