package app.tv.nav

import app.adblock.settings.SettingsCallbacks

/**
 * The TV navigation graph as TvMainContent builds it: R8 merged its lambda into SettingsCallbacks,
 * whose kind 2 adds the four TV routes.
 */
class RouteGraphBuilder(kind: Int, host: Any?, arg: Any?) : (Any?) -> Any? by SettingsCallbacks(kind, host, arg)
