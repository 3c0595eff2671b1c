/*
 * Decides whether the current trip may be ended early and, when the user confirms, completes the
 * job early and navigates to the success screen. init asks the early-end use case about the given
 * vehicle and stop, then maps its result to a ViewState published through state. EndTrip reads its
 * ids from the action itself rather than from state, so it does not rely on init having run. Close
 * only resets state to Default.
 */
package co.meldelia.presentation.endtrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.model.CompletedType
import co.meldelia.core.usecase.CompleteJobUseCase
import co.meldelia.core.usecase.journey.EndTripEarlyState
import co.meldelia.core.usecase.journey.GetEndTripEarlyStateUseCase
import co.meldelia.presentation.common.navigation.AppNavigation
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.EndTripEarlySuccessScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EndTripViewModel @Inject constructor(
    private val completeJobUseCase: CompleteJobUseCase,
    private val getEndTripEarlyState: GetEndTripEarlyStateUseCase,
    @AppNavigation private val appNavigation: NavigationStream,
) : ViewModel() {

    /**
     * Default holds before init's coroutine finishes and after Close; every other state mirrors
     * one EndTripEarlyState outcome.
     */
    sealed class ViewState {
        data object Default : ViewState()
        data class EndTripEarlyAllowed(
            val journeyVehicleId: String,
            val currentJourneyVehicleStopId: String
        ) : ViewState()
        data object UpcomingPickUpStops : ViewState()
        /**
         * Carries the use case's stopsWithRiderCounter list unchanged.
         */
        data class BookedPassengers(val bookedStops: List<Pair<String, Int>>) : ViewState()
        data object OutboundTrip : ViewState()
    }

    sealed class Action {
        data class EndTrip(val journeyVehicleId: String, val journeyVehicleStopId: String) : Action()
        data object Close : Action()
    }

    /**
     * Starts as Default; each init call launches its own coroutine that overwrites this, so
     * overlapping calls leave whichever result arrives last.
     */
    val state = MutableStateFlow<ViewState>(ViewState.Default)

    fun onAction(action: Action) {
        when (action) {
            is Action.Close -> state.value = ViewState.Default
            is Action.EndTrip -> {
                // Marks the job as completed early, then shows the success screen
                viewModelScope.launch {
                    // The completion time is read when the coroutine runs, and navigation waits
                    // for this call to return; if it throws, the success screen is never shown.
                    completeJobUseCase.completeJob(
                        System.currentTimeMillis(),
                        CompletedType.EARLY,
                        action.journeyVehicleStopId,
                        action.journeyVehicleId
                    )
                    // launchSingleTop keeps a repeated EndTrip from stacking a second copy of the
                    // success screen.
                    appNavigation.navigate(
                        EndTripEarlySuccessScreenDestination,
                        navOptions { launchSingleTop = true }
                    )
                }
            }
        }
    }

    fun init(journeyVehicleId: String, journeyVehicleStopId: String) {
        viewModelScope.launch {
            val endTripState = getEndTripEarlyState(
                vehicleId = journeyVehicleId,
                attendingVehicleStopId = journeyVehicleStopId
            )
            // The Allowed branch takes its ids from the use case result, not from init's
            // arguments.
            state.value = when (endTripState) {
                is EndTripEarlyState.Allowed -> ViewState.EndTripEarlyAllowed(
                    journeyVehicleId = endTripState.journeyVehicleId,
                    currentJourneyVehicleStopId = endTripState.currentJourneyVehicleStopId
                )

                is EndTripEarlyState.BookedPassengers -> ViewState.BookedPassengers(endTripState.stopsWithRiderCounter)
                is EndTripEarlyState.OutBoundTrip -> ViewState.OutboundTrip
                is EndTripEarlyState.UpcomingPickUpStops -> ViewState.UpcomingPickUpStops
            }
        }
    }
}
