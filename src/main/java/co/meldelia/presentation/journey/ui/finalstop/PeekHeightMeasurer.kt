package co.meldelia.presentation.journey.ui.finalstop

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Reports the measured height, converted to dp and increased by [offset], as the sheet peek height. */
internal class PeekHeightMeasurer(
    private val onPeekHeight: (Dp) -> Unit,
    private val density: Density,
    private val offset: Float
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Layout size is in pixels; for example, 300 px at density 2 gives 150 dp, plus an offset
        // of 16 reports 166 dp.
        val heightDp = with(density) { coordinates.size.height.toDp() }.value
        onPeekHeight.invoke((heightDp + offset).dp)
    }
}
