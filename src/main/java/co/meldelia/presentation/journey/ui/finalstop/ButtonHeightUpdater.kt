/*
 * Converts a measured layout height from pixels to dp and stores it in shared Compose state, as a
 * callback taking LayoutCoordinates.
 */
package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class ButtonHeightUpdater(
    private val density: Density,
    private val buttonHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Any composable reading buttonHeight recomposes on this write; with 300 px at density
        // 2.0, the stored value is 150.dp.
        buttonHeight.value = with(density) {
            coordinates.size.height.toDp()
        }
    }
}
