/*
 * Builds Material colour palettes from shared colour values and wraps Compose content in
 * MaterialTheme with one of them plus the app typography and shapes.
 */
package co.meldelia.presentation.common

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Surface and onPrimary both take Background, so content drawn on primary uses the background
 * colour.
 */
private val DarkColorPalette = darkColors(
    primary = Primary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,
    background = Background,
    surface = Background,
    onPrimary = Background,
    onSecondary = Color.Black,
    onBackground = Color.White
)

/**
 * Any colour not passed here, such as onSecondary and onBackground, keeps its lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = Primary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,
    background = Background,
    surface = Background,
    onPrimary = Background
)

/**
 * darkTheme is true only when the configuration's uiMode, masked with UI_MODE_NIGHT_MASK, equals
 * UI_MODE_NIGHT_YES; UI_MODE_NIGHT_NO gives false.
 */
@Composable
fun MeldeliaTheme(
    darkTheme: Boolean = ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES),
    content: @Composable() () -> Unit
) {
    // The light palette is used in both modes.
    val colors = LightColorPalette

    // Descendants that read MaterialTheme.colors receive the palette chosen above.
    MaterialTheme(
        colors = colors,
        typography = materialTypography,
        shapes = Shapes,
        content = content
    )
}
