package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Stores the measured height as the peek height while the sheet is not expanded. */
internal class PeekHeightStateUpdater(
    private val sheetExpanded: Boolean,
    private val density: Density,
    private val peekHeightDp: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // The expanded flag is fixed when this is built. While it is true, the last collapsed
        // height is kept instead of the expanded one.
        if (!sheetExpanded) {
            peekHeightDp.value = with(density) { coordinates.size.height.toDp() }
        }
    }
}
