/*
 * Supplies the eighth tag color, chosen by system theme each time the lambda runs inside
 * composition.
 */
package co.meldelia.presentation.tags

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors

val UiTagColor8: @Composable () -> Color = {
    with(MaterialTheme.colorScheme) {
        // This is the same slate-blue and light mint pair as UiTagColor2, so the two tags render
        // alike.
        if (isSystemInDarkTheme()) {
            DarkColors.slateBlueDark
        } else {
            LightColors.mintAccentLight
        }
    }
}
