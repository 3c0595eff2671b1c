/*
 * Supplies the ninth tag color as a composable lambda that must run during composition to read the
 * system theme.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor9: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // The color is worked out again on each call, so it follows system theme changes across
        // recompositions.
        if (isSystemInDarkTheme()) {
            DarkColors.greenDark
        } else {
            LightColors.slate
        }
    }
}
