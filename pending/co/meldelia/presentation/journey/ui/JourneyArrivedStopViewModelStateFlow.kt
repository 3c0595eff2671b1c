package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.journey.ui.boarding.BoardingCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds one State per AtStop emission. Every count is recomputed from the full passenger list
 * each time.
 */
private fun JourneyArrivedStopViewModel.stateFlow(
    state: Flow<JourneyState.AtStop>
): Flow<JourneyArrivedStopViewModel.State> = object : Flow<JourneyArrivedStopViewModel.State> {
    override suspend fun collect(collector: FlowCollector<JourneyArrivedStopViewModel.State>) {
        // A passenger is due here when their boardingVehicleStopId matches the current stop, they
        // have not boarded and they have no unboardedAt. noOfPassengersLeft has no stop filter: it
        // counts boarded or selected passengers from every stop.
        state.collect { journeyState ->
            collector.emit(
                JourneyArrivedStopViewModel.State(
                    name =
                        journeyState.currentStop.name,
                    isPickup =
                        journeyState.currentStop.isPickup,
                    isDropOff =
                        journeyState.currentStop.isDropOff,
                    currentDate =
                        journeyState.currentStop.departureTime,
                    boardingVehicleStops =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null },
                    travellingVehicleStops =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId != journeyState.currentStop.id }
                            .filter { it.unboardedAt == null }
                            .filter { it.boarded.not() },
                    noOfPassengersLeft =
                        journeyState.passengers
                            .filter { it.boarded || it.selectedForBoarding }
                            .size
                            .toString(),
                    noOfPassengersGettingOn =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null }
                            .size,
                    noOfPassengersBoarding =
                        journeyState.passengers
                            .filter { it.boardingVehicleStopId == journeyState.currentStop.id }
                            .filter { it.boarded.not() }
                            .filter { it.unboardedAt == null }
                            .filter { it.selectedForBoarding }
                            .size,
                    noOfPassengersGettingOff =
                        journeyState.numPassengersGettingOff,
                    boardingCountStatus =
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

                                    // forBoarding is a subset of forBoardingTotal, so this is true
                                    // when any passenger due here is unselected. For example, 5
                                    // due and 3 selected gives MissingPassengers(3).
                                    if (missingPassengers) {
                                        BoardingCountState.MissingPassengers(forBoarding)
                                    } else {
                                        // Also reached when nobody is due at this stop: 0 of 0
                                        // gives AllBoarded(0).
                                        BoardingCountState.AllBoarded(forBoarding)
                                    }
                                }
                          }
                )
            )
        }
    }

}
