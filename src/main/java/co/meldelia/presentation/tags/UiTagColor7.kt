/*
 * Supplies the seventh tag color as a composable lambda evaluated in composition against the
 * system dark-mode setting.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor7: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // Dark mode uses the blue dark accent, a separate entry from UiTagColor6's blue dark.
        if (isSystemInDarkTheme()) {
            DarkColors.blueDarkAccent
        } else {
            LightColors.graphite
        }
    }
}
