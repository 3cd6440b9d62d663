/*
 * Gives the TV code the app's shared colours, read anew on each access.
 */
package app.theme

import theme.AdNonTheme

/** The TV screens' colours: the app's palette as the lowered code reads a colour scheme. */
object TvTheme {
    val colorScheme get() = AdNonTheme.colors
}
