/*
 * Forwards a driver top-menu action with the journey vehicle id and current stop id. It returns
 * early if the state flow ends without a value or the vehicle id is null.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun JourneyJustBoardViewModel.onTopMenuAction(
    actions: DriverTopMenuViewActions
) {
    val justBoard = journeyStateFlow.firstOrNull() as JourneyState.AtJustBoardStop? ?: return
    val journeyId = justBoard.journeyVehicleId ?: return
    val stopId = (journeyStateFlow.first() as JourneyState.AtJustBoardStop).currentStop.id
    viewStateHandler.handleDriverTopMenuActions(
        journeyId,
        stopId,
        actions
    )
}
