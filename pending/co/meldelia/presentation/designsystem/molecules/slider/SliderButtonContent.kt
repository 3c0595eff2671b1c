/*
 * Holds the arguments for one SliderButtonMolecule call and replays them each time Compose invokes
 * it with a Composer, so the slider button can be redrawn later with the same values.
 */
package co.meldelia.presentation.designsystem.molecules.slider

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import unnamed.LazyStateProvider

class SliderButtonContent(
    private val modifier: Modifier,
    private val color: Long,
    private val enabled: Boolean,
    private val minOffset: Float,
    private val maxOffset: Float,
    private val onSwipe: LazyStateProvider,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    val text = "Slide to continue or get out of here give me two lines"
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Arguments go in constructor order; the last one is changedFlags with its lowest bit set,
        // passed through updateChangedFlags.
        SliderButtonMolecule(
            modifier,
            color,
            enabled,
            minOffset,
            maxOffset,
            onSwipe,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
