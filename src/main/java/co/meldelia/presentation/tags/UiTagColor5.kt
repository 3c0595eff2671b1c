/*
 * Supplies the fifth tag color as a composable lambda; callers invoke it inside composition to get
 * the current shade.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor5: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // The branch is evaluated again on every call, so a theme switch takes effect at the next
        // recomposition.
        if (isSystemInDarkTheme()) {
            DarkColors.mintDark
        } else {
            LightColors.blueGrey
        }
    }
}
