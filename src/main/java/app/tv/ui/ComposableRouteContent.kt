/*
 * Picks one of four route screens by the type fixed at construction and passes it the activity,
 * the navigation controller and the content argument cast to o_2.
 */
package app.tv.ui

import app.shared.o_2
import app.tv.screens.PrimaryRouteScreen
import app.tv.screens.SecondaryRouteScreen
import app.tv.screens.TertiaryRouteScreen
import app.tv.widgets.TvComposables
import jp.velberia.adblock.ui_tv.TVMainActivity
import w2.u_2

class ComposableRouteContent(
    val activity: TVMainActivity,
    val navController: u_2,
    val type: Int
) : k8.d_2<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the content argument is read; receiver, entry and flags are ignored. Types 0, 1 and 2
     * map to fixed screens, and any other value, negative included, falls to TertiaryRouteScreen.
     */
    override fun p(receiver: Any?, entry: Any?, content: Any?, flags: Any?): Any {
        when (type) {
            0 -> PrimaryRouteScreen.show(activity, navController, content as o_2, 0)
            1 -> TvComposables.routeScreen(activity, navController, content as o_2, 0)
            2 -> SecondaryRouteScreen.show(activity, navController, content as o_2, 0)
            else -> TertiaryRouteScreen.show(activity, navController, content as o_2, 0)
        }
        return Unit
    }
}
