/*
 * Supplies the first tag color as a composable lambda, so it must be invoked during composition to
 * read the theme.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor1: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // The system dark-mode setting alone decides between the deep slate and peach tint shades.
        if (isSystemInDarkTheme()) {
            DarkColors.deepSlate
        } else {
            LightColors.peachTint
        }
    }
}
