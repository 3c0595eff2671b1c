/*
 * Shows driver instructions for the first journey state emitted, suspending until one arrives.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import kotlinx.coroutines.flow.first

internal suspend fun JourneyJustBoardViewModel.getDriverInstructions() {
    viewStateHandler.showDriverInstructions(journeyStateFlow.first())
}
