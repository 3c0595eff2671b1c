/*
 * Supplies the fourth tag color, a lavender shade from the matching dark or light palette, read
 * during composition.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor4: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // Both branches use lavender, so only the palette variant changes with the system theme.
        if (isSystemInDarkTheme()) {
            DarkColors.lavenderDark
        } else {
            LightColors.lavender
        }
    }
}
