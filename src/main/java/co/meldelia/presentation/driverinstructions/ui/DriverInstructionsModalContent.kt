/*
 * Adapts fragment data to the modal, passing the journey name in as its instructions text and
 * wiring the fragment's setup method as the back action.
 */
package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.runtime.Composable

@Composable
fun DriverInstructionsModalContent(
    origin: DriverInstructionsFragment.Companion.Origin,
    journeyType: DriverInstructionsFragment.Companion.JourneyType,
    currentJourneyName: String,
    fragment: DriverInstructionsFragment
) {
    DriverInstructionsModal(
        origin = origin,
        journeyType = journeyType,
        instructions = currentJourneyName,
        onBackAction = fragment::setUpViewsAfterOriginCheck
    )
}
