/*
 * Holds a fixed light and dark color palette and a composable that picks one of them for its
 * content. Themed chooses by its dark flag, stores the choice in the shared currentColors property
 * and hands the same palette to AppConfig.Provide with the content.
 */
package app.theme

import androidx.compose.runtime.Composable
import app.palette.PaletteTokens
import app.settings.helper.BlockSettingsHelper
import app.ui.AppConfig
import app.ui2.ColorPalette
import app.ui2.PaletteFactory

/**
 * Both palettes are built once, when the object is first accessed, and every Themed call reuses
 * them.
 */
object ThemeColors {
    /**
     * Arguments are positional and must follow ColorPalette's parameter order.
     */
    val lightColors: ColorPalette = ColorPalette(
        primaryColor,
        PaletteTokens.onPrimary,
        PaletteTokens.primaryContainer,
        PaletteTokens.onPrimaryContainer,
        PaletteTokens.inversePrimary,
        PaletteTokens.secondary,
        PaletteTokens.onSecondary,
        secondaryContainerColor,
        PaletteTokens.onSecondaryContainer,
        PaletteTokens.tertiary,
        PaletteTokens.onTertiary,
        PaletteTokens.tertiaryContainer,
        PaletteTokens.onTertiaryContainer,
        backgroundColor,
        onBackgroundColor,
        surfaceColor,
        onSurfaceColor,
        surfaceVariantColor,
        PaletteTokens.onSurfaceVariant,
        primaryColor,
        PaletteTokens.inverseSurface,
        PaletteTokens.inverseOnSurface,
        errorColor,
        PaletteTokens.onError,
        errorContainerColor,
        PaletteTokens.onErrorContainer,
        PaletteTokens.outline,
        PaletteTokens.outlineVariant,
        PaletteTokens.scrim,
    )

    // The last argument marks which palette entries keep their defaults.
    val darkColors: ColorPalette = PaletteFactory.create(
        primaryColor,
        secondaryContainerColor,
        backgroundColor,
        onBackgroundColor,
        surfaceColor,
        onSurfaceColor,
        surfaceVariantColor,
        errorColor,
        errorContainerColor,
        515645310,
    )

    /**
     * Holds darkColors until Themed runs; each composition of Themed overwrites it, so the most
     * recent call wins.
     */
    var currentColors: ColorPalette = darkColors

    /**
     * When no flag is passed, dark comes from BlockSettingsHelper.isNightMode() on each call.
     */
    @Composable
    fun Themed(
        dark: Boolean = BlockSettingsHelper.isNightMode(),
        content: @Composable () -> Unit,
    ) {
        // This assignment runs before Provide, so code in content that reads currentColors sees
        // the palette chosen here.
        currentColors = if (dark) darkColors else lightColors
        // The palette passed on is the same instance now stored in currentColors.
        AppConfig.Provide(currentColors, null, defaultFont, content)
    }
}
