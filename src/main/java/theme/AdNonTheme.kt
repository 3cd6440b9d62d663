/*
 * Keeps one palette in two forms. AdNonRole holds each role's light and dark ARGB, while
 * AdNonColors and the top-level properties hand out Compose Colors for the current mode.
 * AdNonPackedColors carries the same roles packed, built once per mode in AdNonTheme. Each time
 * AppTheme composes, it sets AdNonTheme.isDark, which swaps AdNonTheme.colors and flips every
 * palette getter; it then wraps content in a MaterialTheme built from the same roles. Theme
 * forwards to AppTheme through THEME, which is built from AppTheme's name and parameter types.
 */
package theme

import X.S_2
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.shared.ComposerWrapper
import app.shared.Lambdas
import app.shared.M

/** The app's one palette: each role's ARGB in the light and in the dark theme. */
enum class AdNonRole(private val light: Long, private val dark: Long) {
    BACKGROUND(0xFFF5F5F7, 0xFF1B1B1F),
    SURFACE(0xFFFFFFFF, 0xFF2E2E33),
    CARD(0xFFE3F2FD, 0xFF45454C),
    TEXT(0xFF212121, 0xFFFFFFFF),
    SUBTEXT(0xFF616161, 0xFFBDBDC4),
    PRIMARY(0xFF1E88E5, 0xFF1565C0),
    ON_PRIMARY(0xFFFFFFFF, 0xFFFFFFFF),
    ACCENT(0xFF1E88E5, 0xFF42A5F5),
    HIGHLIGHT(0xFFE3F2FD, 0xFF45454C),
    DIVIDER(0xFFE0E0E5, 0xFF45454C),
    WARNING(0xFFE53935, 0xFFE53935),
    LINK(0xFF1E88E5, 0xFF90CAF9);

    /**
     * Color(Long) reads the value as 0xAARRGGBB.
     */
    fun color(dark: Boolean): Color = Color(if (dark) this.dark else light)

    /** The colour packed as the lowered screens pass it. */
    fun packed(dark: Boolean): Long = color(dark).value.toLong()

    /**
     * This is read anew on every access from AdNonTheme.isDark, a plain field rather than Compose
     * state, so a read does not subscribe to it, and it gives light colours until AppTheme has
     * run.
     */
    val color: Color get() = color(AdNonTheme.isDark)
}

/** The palette under the names the Compose screens read (all its other names are aliases of this object). */
object AdNonColors {
    val background get() = AdNonRole.BACKGROUND.color
    val itemBackground get() = AdNonRole.SURFACE.color
    val text get() = AdNonRole.TEXT.color
    val textPrimary get() = text
    val onBackground get() = text
    val foreground get() = text
    val textSecondary get() = AdNonRole.SUBTEXT.color
    val subText get() = textSecondary
    val primary get() = AdNonRole.PRIMARY.color
    val accent get() = AdNonRole.ACCENT.color
    val highlight get() = AdNonRole.HIGHLIGHT.color
    val warning get() = AdNonRole.WARNING.color
    val link get() = AdNonRole.LINK.color
    val divider get() = AdNonRole.DIVIDER.color
    /**
     * Without JvmName, Text and text would both have the JVM getter getText and clash; the same
     * goes for Accent and accent.
     */
    @get:JvmName("getTextRole") val Text get() = text
    @get:JvmName("getAccentRole") val Accent get() = accent
    val ButtonBackground get() = primary
    val White = Color.White
    val Transparent = Color.Transparent
    val ElroRixPrimaryContainer get() = primary
    val ElroRixFontDefaultColor get() = text
    val ElroRixBackgroundColor get() = background
    /**
     * Default, instance and colors all return the object itself, so chained reads reach the same
     * getters.
     */
    val Default get() = this
    val instance get() = this
    val colors get() = this
}

/**
 * All four aliases name the same object.
 */
typealias AppColors = AdNonColors
typealias FDColor = AdNonColors
typealias BrowserColor = AdNonColors
typealias AppTheme = AdNonColors

val adNonColors get() = AdNonColors
/**
 * Renamed because dividerColor below would have the same JVM getter, getDividerColor.
 */
@get:JvmName("getDividerRole") val DividerColor get() = AdNonColors.divider
val dividerColor get() = AdNonColors.divider
val FieldTextColor get() = AdNonColors.text
val InputContentColor get() = AdNonColors.text
val AdNonBlack get() = AdNonColors.text

/** The palette packed, as the lowered screens read it; a, b, f, n, p are the ColorScheme roles they read. */
class AdNonPackedColors(dark: Boolean) : S_2(
    AdNonRole.PRIMARY.packed(dark), AdNonRole.ON_PRIMARY.packed(dark), AdNonRole.ACCENT.packed(dark),
    AdNonRole.BACKGROUND.packed(dark), AdNonRole.SURFACE.packed(dark)) {
    @JvmField val primary = a
    @JvmField val onPrimary = b
    @JvmField val appBar = a
    @JvmField val onAppBar = b
    @JvmField val buttonText = b
    @JvmField val iconTint = a
    @JvmField val accent = f
    @JvmField val accentColor = f
    @JvmField val background = n
    @JvmField val surface = p
    /**
     * Like the constructor arguments, these are Compose's packed form, whose upper 32 bits hold
     * the ARGB, so white 0xFFFFFFFF packs as 0xFFFFFFFF00000000.
     */
    @JvmField val card = AdNonRole.CARD.packed(dark)
    @JvmField val text = AdNonRole.TEXT.packed(dark)
    @JvmField val textColor = text
    @JvmField val textPrimary = text
    @JvmField val primaryText = text
    @JvmField val onSurface = text
    @JvmField val dialogTitle = text
    @JvmField val black = text
    @JvmField val secondaryText = AdNonRole.SUBTEXT.packed(dark)
    @JvmField val lightGray = secondaryText
    @JvmField val divider = AdNonRole.DIVIDER.packed(dark)
    @JvmField val dividerColor = divider
    val current get() = this
}

val AdNonColor get() = AdNonTheme.colors
val AdNonPalette get() = AdNonTheme.colors

object AdNonTheme {
    /**
     * LIGHT and DARK must stay above colors, since object properties initialize in order and
     * colors reads LIGHT.
     */
    private val LIGHT = AdNonPackedColors(false)
    private val DARK = AdNonPackedColors(true)
    @JvmField var colors = LIGHT

    /** Set by [AppTheme] as it composes, read by the palette. */
    @JvmStatic var isDark = false
        set(value) {
            field = value
            colors = if (value) DARK else LIGHT
        }

    /**
     * Class.forName needs the name Kotlin gives this file's top-level functions, so renaming the
     * file makes AdNonTheme fail on first use. The listed types must match AppTheme's parameters
     * as Java sees them.
     */
    private val THEME = M.h(Class.forName("theme.AdNonThemeKt"), "AppTheme", Void.TYPE, Boolean::class.javaPrimitiveType,
        Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)

    /** [AppTheme] as the lowered screens call it: (dark, content, composer, changed). */
    @JvmStatic fun Theme(dark: Boolean, content: Any?, composer: Any?, changed: Int) {
        M.call(THEME, dark, Lambdas.adapt(content), ComposerWrapper.unwrap(composer), changed, 0)
    }
}

/** The app's one theme: the palette in its light or dark form, as material3's colour scheme too. */
@Composable
fun AppTheme(useDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Set during composition and before content composes, so palette getters read inside content
    // see this mode.
    AdNonTheme.isDark = useDarkTheme
    // Both schemes map the same roles: ACCENT becomes secondary, and TEXT serves as both
    // onBackground and onSurface. Roles not named keep material3's defaults.
    val scheme = if (useDarkTheme) {
        darkColorScheme(primary = AdNonRole.PRIMARY.color(true), onPrimary = AdNonRole.ON_PRIMARY.color(true),
            secondary = AdNonRole.ACCENT.color(true), background = AdNonRole.BACKGROUND.color(true),
            surface = AdNonRole.SURFACE.color(true), onBackground = AdNonRole.TEXT.color(true),
            onSurface = AdNonRole.TEXT.color(true))
    } else {
        lightColorScheme(primary = AdNonRole.PRIMARY.color(false), onPrimary = AdNonRole.ON_PRIMARY.color(false),
            secondary = AdNonRole.ACCENT.color(false), background = AdNonRole.BACKGROUND.color(false),
            surface = AdNonRole.SURFACE.color(false), onBackground = AdNonRole.TEXT.color(false),
            onSurface = AdNonRole.TEXT.color(false))
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
