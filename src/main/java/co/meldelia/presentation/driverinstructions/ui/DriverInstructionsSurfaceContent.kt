/*
 * Places the modal content on a Material Surface that fills all available space and passes the
 * fragment and journey data straight through. The theme wrapper calls this composable.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DriverInstructionsSurfaceContent(
    origin: DriverInstructionsFragment.Companion.Origin,
    journeyType: DriverInstructionsFragment.Companion.JourneyType,
    currentJourneyName: String,
    fragment: DriverInstructionsFragment
) {
    // Filling the whole size keeps the Surface background under the full screen, not only under
    // the modal's own content.
    Surface(
        modifier = Modifier.fillMaxSize(),
        content = {
            DriverInstructionsModalContent(
                origin = origin,
                journeyType = journeyType,
                currentJourneyName = currentJourneyName,
                fragment = fragment
            )
        }
    )
}
