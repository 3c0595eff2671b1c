/*
 * Turns a final-stop journey state and the vehicle's last known location into the AtStop view
 * state for the map. Stop details come from the current stop. Each journey stop becomes a MapStop
 * whose active flag is true only where its id equals the current stop's id.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId

class FinalStopViewStateMapper {

    /**
     * The final stop is the active one on the map; every stop of the journey is shown.
     */
    fun mapStateToViewState(state: JourneyState.FinalStop, currentLocation: LocationUi?): ViewState.AtStop =
        ViewState.AtStop(
            journeyVehicleStopId = state.currentStop.getJourneyVehicleStopId(),
            stopName = state.currentStop.name,
            stopDescription = state.currentStop.description,
            vehicleLocation = currentLocation,
            stops = state.stops.map { stop ->
                MapStop(
                    location = LocationUi(stop.lat, stop.lon),
                    name = stop.name,
                    arrivalTime = stop.arrivalTime,
                    active = stop.id == state.currentStop.id,
                )
            },
        )
}
