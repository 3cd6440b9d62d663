package app.elrorix.actions

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.functions.Function1

/**
 * Every kind pops back to the start destination, reuses a top instance and restores saved state.
 * They differ only in the NavigationLambda kind given to popUpTo (0, 2 or 25), and unknown kinds
 * use the else branch.
 */
class NavigateOptionsAction(@JvmField val navController: NavController, @JvmField val kind: Int) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            0 -> {
                builder.popUpTo(navController.graph.findStartDestination().id, NavigationLambda(0))
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            1 -> {
                builder.popUpTo(navController.graph.findStartDestination().id, NavigationLambda(2))
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            else -> {
                builder.popUpTo(navController.graph.findStartDestination().id, NavigationLambda(25))
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
