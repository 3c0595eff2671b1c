/*
 * Supplies the second tag color, switching palette shade with the system dark-mode setting each
 * time it is invoked during composition.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor2: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // UiTagColor8 returns this same slate-blue dark and light mint accent pair, so those two
        // tags look alike.
        if (isSystemInDarkTheme()) {
            DarkColors.slateBlueDark
        } else {
            LightColors.mintAccentLight
        }
    }
}
