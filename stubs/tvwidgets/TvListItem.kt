// Stands in for androidx.tv.material3 ListItem (tv-material, not served): a clickable material3 ListItem, tinted
// while selected.
package tvwidgets

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import tvmaterial.ListItemScale

/**
 * Ignores scale, which tv-material's ListItem applies when focused or pressed.
 */
@Composable
fun TvListItem(selected: Boolean, onClick: () -> Unit, headlineContent: @Composable () -> Unit, modifier: Modifier = Modifier,
               scale: ListItemScale? = null, trailingContent: (@Composable () -> Unit)? = null) {
    ListItem(headlineContent, modifier.clickable(onClick = onClick), trailingContent = trailingContent,
        colors = ListItemDefaults.colors(if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f) else Color.Transparent))
}
