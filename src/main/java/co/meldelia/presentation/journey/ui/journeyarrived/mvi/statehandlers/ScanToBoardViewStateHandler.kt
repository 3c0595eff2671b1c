/*
 * Maps each stop to the boarding count for its vehicle, switching to the new vehicle's stream as
 * stops change.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers

import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.ScanToBoardDataRepository
import co.meldelia.core.repository.ScanToBoardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ScanToBoardViewStateHandler(
    repository: ScanToBoardDataRepository
) {
    private val repository: ScanToBoardRepository = repository

    fun totalPassengersOnBoardForScanToBoard(stops: Flow<JourneyState.AtStop>): Flow<Int> =
        stops.flatMapLatest { atStop ->
            repository.getBoardingFlow(atStop.journeyVehicleId).map { it as Int? ?: 0 }
        }
}
