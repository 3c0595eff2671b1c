/*
 * Forms the outer layer of the driver instructions screen, wrapping the surface and modal in the
 * app theme before passing the data on unchanged.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.common.applyTheme

@Composable
fun DriverInstructionsThemeContent(
    origin: DriverInstructionsFragment.Companion.Origin,
    journeyType: DriverInstructionsFragment.Companion.JourneyType,
    currentJourneyName: String,
    fragment: DriverInstructionsFragment
) {
    // The theme is applied with a fixed false argument, so the theme choice does not depend on
    // anything the caller passes.
    applyTheme(false) {
        DriverInstructionsSurfaceContent(
            origin = origin,
            journeyType = journeyType,
            currentJourneyName = currentJourneyName,
            fragment = fragment
        )
    }
}
