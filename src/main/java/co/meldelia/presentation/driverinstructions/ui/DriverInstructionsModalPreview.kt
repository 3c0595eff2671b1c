package co.meldelia.presentation.driverinstructions.ui

import androidx.compose.runtime.Composable

@Composable
internal fun DriverInstructionsModalPreview() {
    // A no-op back action lets the preview render without a fragment.
    DriverInstructionsModal(
        origin = DriverInstructionsFragment.Companion.Origin.JOURNEY_FRAGMENT,
        journeyType = DriverInstructionsFragment.Companion.JourneyType.JUST_BOARD,
        instructions = "Texto de ejemplo para vista previa",
        onBackAction = {}
    )
}
