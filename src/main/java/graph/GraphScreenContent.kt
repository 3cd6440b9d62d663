/*
 * Lets the graph screen run as a two-argument function: invoke unwraps the composer it is given
 * and calls GraphScreen through BODY, which is built once from the class name, the function name
 * and the parameter types. GraphScreen wraps a Scaffold in AppTheme, titles the top bar by the
 * activity's type, and hands the Scaffold padding to the activity's Content.
 */
package graph

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.resources.StringResourceIds
import app.shared.ComposerWrapper
import app.shared.M
import jp.velberia.adblock.ui_elrorix.data.ElroRixGraphActivity
import theme.AdNonColors
import theme.AppTheme

/**
 * The graph screen's root content (kind 4, the only one built): the theme, a top bar titled by the
 * graph's type with a back button, and the activity's own content below it.
 */
class GraphScreenContent(@JvmField val activity: ElroRixGraphActivity, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The changed argument is not read; 0 is passed as the final int.
        M.call(BODY, activity, ComposerWrapper.unwrap(composer), 0)
        return Unit
    }

    companion object {
        /**
         * Class.forName throws if the class name is wrong, so renaming GraphScreen, its file or
         * its parameters must be mirrored in these strings and types.
         */
        private val BODY = M.h(Class.forName("graph.GraphScreenContentKt"), "GraphScreen", Void.TYPE,
            ElroRixGraphActivity::class.java, Composer::class.java, Int::class.javaPrimitiveType)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GraphScreen(activity: ElroRixGraphActivity) {
    AppTheme(true) {
        Scaffold(topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(when (activity.type) {
                        // Type 1 picks the traffic title and 2 the time title; any other value, 0
                        // or 3 alike, gets the count title.
                        1 -> StringResourceIds.history_title_traffic
                        2 -> StringResourceIds.history_title_time
                        else -> StringResourceIds.history_title_count
                    }), color = AdNonColors.White)
                },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        // Tapping the arrow finishes the activity; the icon has no content
                        // description.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = AdNonColors.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AdNonColors.primary))
        }) { padding ->
            activity.Content(G.V(padding), ComposerWrapper.wrap(currentComposer), 0)
        }
    }
}
