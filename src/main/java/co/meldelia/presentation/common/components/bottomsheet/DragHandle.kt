/*
 * Draws a small rounded bar centred across the full width, for use as a bottom sheet's drag
 * handle. Its fill colour follows the system dark-theme setting.
 */
package co.meldelia.presentation.common.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.MeldeliaRadius

/**
 * The handle's size, padding and colours are fixed, so it takes no parameters.
 */
@Composable
fun DragHandle() {
    // The full-width row with centred arrangement keeps the bar in the horizontal middle, whatever
    // the sheet width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // The padding comes before the background, so the colour fills only the 36 by 5 dp pill
        // and the total height is 5 + 2 × 6 = 17 dp.
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .background(
                    color = if (isSystemInDarkTheme()) DarkColors.neutralLight else LightColors.neutralGrey,
                    shape = RoundedCornerShape(MeldeliaRadius.rounded50)
                )
                .size(width = 36.dp, height = 5.dp)
        )
    }
}
