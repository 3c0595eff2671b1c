/*
 * Assembles the app's Material 3 theme from a fixed typography set, light and dark color schemes
 * filled from LightColors and DarkColors, and the shared shapes. applyTheme picks one scheme by
 * its dark flag, which defaults to the system setting, and wraps the given content in
 * MaterialTheme. A Typography extension supplies a toolbar title style that ignores its receiver.
 */
package co.meldelia.presentation.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Styles not named here keep the Material 3 defaults; bodyLarge sets no font family, so it uses
 * the default one, and titleMedium (28 sp) is larger than titleLarge (18 sp).
 */
val typography: Typography = Typography(
	displayLarge = TextStyle(
		fontSize = 26.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = brSonomaFamily,
		letterSpacing = 0.3.sp,
		textAlign = TextAlign.Center,
		lineHeight = 33.sp
	),
	headlineLarge = TextStyle(
		fontSize = 28.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = brSonomaFamily,
		letterSpacing = (-0.01).em,
		lineHeight = 36.sp
	),
	headlineMedium = TextStyle(
		fontSize = 22.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = brSonomaFamily,
		letterSpacing = (-0.01).em,
		lineHeight = 24.sp
	),
	titleLarge = TextStyle(
		fontSize = 18.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = brSonomaFamily,
		letterSpacing = 0.15.sp,
		textAlign = TextAlign.Center,
		lineHeight = 26.sp
	),
	titleMedium = TextStyle(
		fontSize = 28.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = avenirFamily,
		letterSpacing = (-0.01).em,
		lineHeight = 36.sp
	),
	bodyLarge = TextStyle(
		fontSize = 16.sp,
		fontWeight = FontWeight.Normal,
		letterSpacing = 0.15.sp,
		textAlign = TextAlign.Start,
		lineHeight = 24.sp
	),
	bodyMedium = TextStyle(
		fontSize = 15.sp,
		fontWeight = FontWeight.Normal,
		fontFamily = avenirFamily,
		letterSpacing = (-0.01).em,
		lineHeight = 20.sp
	)
)

@Composable
fun applyTheme(
	darkTheme: Boolean = isSystemInDarkTheme(),
	content: @Composable () -> Unit
) {
	val colorSchemeLight = lightColorScheme(
		primary = LightColors.primary,
		onPrimary = LightColors.onPrimary,
		onPrimaryContainer = LightColors.onSurface,
		secondary = LightColors.secondary,
		background = LightColors.surface,
		onBackground = LightColors.onSurface,
		surface = LightColors.surface,
		onSurface = LightColors.onSurface,
		error = LightColors.error,
		scrim = LightColors.scrim
	)

	// Unlike the light scheme, which uses onPrimary and onSurface, the dark scheme maps onPrimary
	// and onPrimaryContainer to the dark surface color.
	val colorSchemeDark = darkColorScheme(
		primary = DarkColors.primary,
		onPrimary = DarkColors.surface,
		onPrimaryContainer = DarkColors.surface,
		secondary = DarkColors.secondary,
		background = DarkColors.surface,
		onBackground = DarkColors.onSurface,
		surface = DarkColors.surface,
		onSurface = DarkColors.onSurface,
		error = DarkColors.error,
		scrim = DarkColors.scrim
	)

	MaterialTheme(
		colorScheme = if (darkTheme) colorSchemeDark else colorSchemeLight,
		typography = typography,

		shapes = shapes,
		content = content,
	)
}

/**
 * The receiver is never read, so every Typography yields the same 18 sp semi-bold (weight 600)
 * style.
 */
fun Typography.toolbarTitleStyle() = TextStyle(
	fontSize = 18.sp,
	fontFamily = brSonomaFamily,
	fontWeight = FontWeight(600),
	lineHeight = 22.sp
)
