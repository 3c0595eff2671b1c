/*
 * Turns a stream of stops into booked-passenger UI data by switching, for each stop, to a
 * repository stream keyed on its vehicle and stop id; flatMapLatest drops the previous stop's
 * subscription whenever a new stop arrives.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.repository.BookedDataRepository
import co.meldelia.core.repository.BookedRepository
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.GettingOffPassengersUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class BookedViewStateHandler(
    repository: BookedDataRepository,
) {
    private val repository: BookedRepository = repository

    fun observeGettingOffPassengers(stops: Flow<JourneyState.AtStop>): Flow<GettingOffPassengersUiState> {
        // Counts riders flagged selectedForOffBoarding, so three riders with two of them flagged
        // gives 2.
        val bookedCount = stops
            .flatMapLatest { stop ->
                repository.observeBookedStop(stop.journeyVehicleId, stop.currentStop.getJourneyVehicleStopId())
                    .map { riders -> (riders as List<*>).count { (it as Passenger).selectedForOffBoarding } }
            }

        // Emits only once both flows have a value, then again on any change, pairing the
        // repository count with the stop's own figure, both as text.
        return combine(bookedCount, stops) { bookedCount, atStop ->
            GettingOffPassengersUiState(
                bookedCount.toString(),
                atStop.numPassengersGettingOff.toString()
            )
        }
    }

    fun totalPassengersOnBoardForBooked(stops: Flow<JourneyState.AtStop>): Flow<Int> =
        stops.flatMapLatest { atStop ->
            repository.observeBookedStopForVehicle(
                atStop.journeyVehicleId,
                atStop.currentStop.getJourneyVehicleStopId()
            ).map { it as Int }
        }
}
