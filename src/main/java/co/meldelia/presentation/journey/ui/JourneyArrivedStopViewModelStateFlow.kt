/*
 * Converts each at-stop journey state into a view-model State for the arrived-stop screen,
 * recomputing every field on every emission. Passengers are split by whether their boarding stop
 * is the current stop, and both groups keep only those neither boarded nor unboarded. Counts built
 * from the same filters feed both the displayed numbers and a boarding-count status. The returned
 * flow is cold: nothing runs until it is collected, and it emits once per upstream value.
 */
package co.meldelia.presentation.journey.ui

import java.util.Date
import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.journey.ui.boarding.BoardingCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun JourneyArrivedStopViewModel.buildStateFlow(
    state: Flow<JourneyState.AtStop>
): Flow<JourneyArrivedStopViewModel.State> = object : Flow<JourneyArrivedStopViewModel.State> {
    override suspend fun collect(collector: FlowCollector<JourneyArrivedStopViewModel.State>) {
        // A stop without a departure time falls back to the current Date(), so its countdown reads
        // 0 at once. passengersBoarded counts anyone boarded or selected across all stops, as a
        // string; totalPassengersBoarding counts the pending passengers for this stop, and
        // passengersOnBoard is the selected subset of those. Example: 3 pending here with 2
        // selected, plus 1 unselected passenger already boarded elsewhere, gives "3", 3 and 2.
        state.collect { journeyState ->
            collector.emit(
                JourneyArrivedStopViewModel.State(
                    stopName =
                        journeyState.currentStop.name,
                    stopIsPickup =
                        journeyState.currentStop.isPickup,
                    stopIsDropOff =
                        journeyState.currentStop.isDropOff,
                    departureDate =
                        journeyState.currentStop.departureTime ?: Date(),
                    passengers =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null },
                    additionalPassengers =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId != journeyState.currentStop.id }
                            .filter { it.unboardedAt == null }
                            .filter { it.boarded.not() },
                    passengersBoarded =
                        journeyState.passengers
                            .filter { it.boarded || it.selectedForBoarding }
                            .size
                            .toString(),
                    totalPassengersBoarding =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null }
                            .size,
                    passengersOnBoard =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null }
                            .filter { it.selectedForBoarding }
                            .size,
                    passengersGettingOff =
                        journeyState.numPassengersGettingOff,
                    boardingCountState =
                        journeyState.passengers
                          .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                          .filter { it.boarded.not() }
                          .filter { it.unboardedAt == null }
                          .filter { it.selectedForBoarding }
                          .size
                          .let { forBoarding ->
                              journeyState.passengers
                                .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                                .filter { it.boarded.not() }
                                .filter { it.unboardedAt == null }
                                .size
                                .let { forBoardingTotal ->
                                    val missingPassengers = forBoardingTotal > forBoarding

                                    // Compares the pending passengers for this stop with their
                                    // selected subset: 3 pending with 2 selected gives
                                    // MissingPassengers(2), while 3 and 3 gives AllBoarded(3), as
                                    // does 0 and 0 when nobody boards here.
                                    if (missingPassengers) {
                                        BoardingCountState.MissingPassengers(forBoarding)
                                    } else {
                                        // Reached only when every pending passenger is selected,
                                        // because the selected count is a subset of the total and
                                        // cannot exceed it.
                                        BoardingCountState.AllBoarded(forBoarding)
                                    }
                                }
                          }
                )
            )
        }
    }

}
