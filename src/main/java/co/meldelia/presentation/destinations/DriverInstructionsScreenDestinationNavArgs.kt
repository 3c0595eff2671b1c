/*
 * Holds the DriverInstructionsUi object that DriverInstructionsScreenDestination serializes into
 * its route and rebuilds from the bundle.
 */
package co.meldelia.presentation.destinations

import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi

data class DriverInstructionsScreenDestinationNavArgs(
    val driverInstructionsUi: DriverInstructionsUi,
)
