package components

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Switch colours with the checked track in the given accent. */
@Composable
fun switchColors(accent: Color): SwitchColors = SwitchDefaults.colors(checkedTrackColor = accent)
