/*
 * Holds the boarding and alighting passenger ids for the map in one MutableStateFlow, exposed
 * read-only as viewFlow. Toggling changes only visibility. Refreshing empties both lists but keeps
 * visibility. The map update refills the lists from an at-stop state.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.legacystate

import co.meldelia.core.model.JourneyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Deprecated(
    """Use MVI mapper JourneyArrivedStopViewStateMapper in package
    co.meldelia.arch.mvi.journeyarrivedstop"""
)
class StateMapper {

    private val boardingAndAlighting = MutableStateFlow(BoardingAndAlighting())

    val viewFlow: StateFlow<BoardingAndAlighting> = boardingAndAlighting

    fun toggleBoardingAndAlighting(visible: Boolean) {
        boardingAndAlighting.update { it.copy(visible = visible) }
    }

    fun refreshBoardingAndAlighting() {
        boardingAndAlighting.update { BoardingAndAlighting(visible = it.visible) }
    }

    /**
     * Passengers not yet boarded go to boarding and boarded ones go to alighting. For example,
     * three at the stop with one boarded give two boarding ids and one alighting id. Visibility is
     * copied from current, not from the flow's latest value.
     */
    fun updateMapBoardingAndAlighting(current: BoardingAndAlighting, state: JourneyState.AtStop) {
        val atStop = state.passengersBoardingOrOffBoardingAtCurrentStop
        boardingAndAlighting.value = current.copy(
            boarding = atStop.filter { !it.boarded }.map { it.travelPlanId },
            alighting = atStop.filter { it.boarded }.map { it.travelPlanId }
        )
    }

    data class BoardingAndAlighting(
        val visible: Boolean = true,
        val boarding: List<String> = emptyList(),
        val alighting: List<String> = emptyList()
    )
}
