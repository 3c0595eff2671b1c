/*
 * Supplies the third tag color as a composable lambda that resolves its shade each time it is
 * invoked in composition.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor3: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // A dark system theme gives the deep black shade; a light theme gives the grey tint.
        if (isSystemInDarkTheme()) {
            DarkColors.blackDeep
        } else {
            LightColors.greyTint
        }
    }
}
