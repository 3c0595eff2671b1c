/*
 * Supplies the sixth tag color, picking a dark or light palette entry from the system theme during
 * composition.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor6: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // Light mode uses the plain mint accent, whereas tags 2 and 8 use its Light-suffixed
        // variant.
        if (isSystemInDarkTheme()) {
            DarkColors.blueDark
        } else {
            LightColors.mintAccent
        }
    }
}
