/*
 * Writes values handed to a callback into one MutableState, converting some of them first
 * according to a caseIndex fixed at construction. A value of the wrong type for its case throws
 * ClassCastException before the state is written.
 */
package co.meldelia.presentation.designsystem.molecules.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import co.meldelia.presentation.journey.ui.passengerlist.RiderFilter

/**
 * Writes the received value into [state]; [caseIndex] selects how the value is converted first.
 */
class SliderStateSetter(
    private val state: MutableState<Any?>,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (caseIndex) {
            // IntSize becomes a float Size, e.g. IntSize(100, 40) is stored as Size(100f, 40f).
            0 -> state.value = (v as IntSize).toSize()
            1 -> state.value = v as Boolean
            // Adds 26 dp to the incoming value, e.g. 10.dp is stored as 36.dp.
            2 -> { val dp = v as Dp; state.value = Dp(dp.value + 26) }
            3 -> state.value = v as RiderFilter
            4 -> state.value = (v as LayoutCoordinates).size
            5 -> state.value = v as String
            6 -> state.value = v as Boolean
            else -> state.value = v as Boolean
        }
    }
}
