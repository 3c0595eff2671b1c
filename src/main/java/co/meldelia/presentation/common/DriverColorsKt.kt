/*
 * Extends the Material 3 ColorScheme with theme-aware colors that ignore the scheme's own values.
 * Each getter calls isSystemInDarkTheme during composition and returns a DarkColors or a
 * LightColors swatch. Because the getters are @Composable, they can only be read inside
 * composition, and the choice follows the device setting rather than any theme passed in. Many
 * getters resolve to the same pair: textPrimary, iconPrimary, textColor, iconColor and
 * primaryTextColor all give white in dark and grey900 in light, so editing one getter does not
 * change the others.
 */
package co.meldelia.presentation.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val ColorScheme.cardBackground: Color
    /**
     * cardBackground resolves to white in the light theme and grey800 in the dark theme.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey800 else LightColors.white

val ColorScheme.errorText: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.red else LightColors.red

val ColorScheme.inputBackground: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey800 else LightColors.grey50

val ColorScheme.textPrimary: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.white else LightColors.grey900

val ColorScheme.iconPrimary: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.white else LightColors.grey900

val ColorScheme.dividerColor: Color
    /**
     * LightColors has grey100 but DarkColors does not, so the dark side takes grey700 instead.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey700 else LightColors.grey100

val ColorScheme.textDisabled: Color
    /**
     * Both branches read grey400, and the two objects hold the same value for it, so the disabled
     * text color is the same in both themes. disabledIconColor below works the same way.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey400 else LightColors.grey400

val ColorScheme.chipBackground: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey800 else LightColors.grey50

val ColorScheme.textSecondary: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey200 else LightColors.grey600

val ColorScheme.textTitle: Color
    /**
     * Dark mode takes the near-white grey50 and light mode takes grey800; primaryVariantColor and
     * titleTextColor return this same pair.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey50 else LightColors.grey800

val ColorScheme.successText: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.green else LightColors.green

val ColorScheme.screenBackground: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.sheetBackground: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.errorColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.red else LightColors.red

val ColorScheme.primaryColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.purple else LightColors.purple

/**
 * Returns grey900 in dark and white in light, the same pair as screenBackground, sheetBackground,
 * backgroundColor, sheetBackgroundColor and driverOnPrimary.
 */
val ColorScheme.surfaceColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.backgroundColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.surfaceContainerColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey800 else LightColors.grey50

val ColorScheme.surfaceDimColor: Color
    /**
     * Differs from surfaceContainerColor only in light mode, where it gives grey100 instead of
     * grey50; both give grey800 in dark.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey800 else LightColors.grey100

val ColorScheme.outlineColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey600 else LightColors.grey200

val ColorScheme.onSurfaceVariantColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey200 else LightColors.grey600

val ColorScheme.secondaryTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey200 else LightColors.grey600

val ColorScheme.textColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.white else LightColors.grey900

val ColorScheme.iconColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.white else LightColors.grey900

val ColorScheme.disabledIconColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey400 else LightColors.grey400

val ColorScheme.driverOnPrimary: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.actionTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.purple else LightColors.purple

val ColorScheme.tertiaryColor: Color
    /**
     * Resolves exactly like successText, to green in either palette.
     */
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.green else LightColors.green

val ColorScheme.warningTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.orange else LightColors.orange

val ColorScheme.primaryVariantColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey50 else LightColors.grey800

val ColorScheme.primaryTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.white else LightColors.grey900

val ColorScheme.sheetBackgroundColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey900 else LightColors.white

val ColorScheme.titleTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey50 else LightColors.grey800

val ColorScheme.subtitleTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) DarkColors.grey200 else LightColors.grey600
