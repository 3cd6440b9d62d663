/*
 * The current property returns the object itself, so callers can chain
 * TvPalette.current.textPrimary().
 */
package theme

/** The TV settings rail's colours, from the app's palette. */
object TvPalette {
    val current get() = this
    fun background() = AdNonColors.background
    fun textPrimary() = AdNonColors.text
}
