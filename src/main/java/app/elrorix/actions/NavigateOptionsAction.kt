package app.elrorix.actions

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Every kind pops back to the start destination, reuses a top instance and restores saved state.
 * The popped entries' state is saved (NavigationLambda kinds 0, 2 and 25 did this), and unknown kinds
 * use the else branch.
 */
class NavigateOptionsAction(@JvmField val navController: NavController, @JvmField val kind: Int) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            0 -> {
                builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            1 -> {
                builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            else -> {
                builder.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
