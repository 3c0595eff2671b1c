/*
 * Adapts a journey-at-stop state into the legacy arrived-stop screen State, one emission at a
 * time. Each upstream value is cast to JourneyState.AtStop. Its passengers are split by whether
 * they board at the current stop, and counts and a boarding-count state are derived from them. The
 * result is emitted straight to the downstream collector. Nothing is kept between emissions, so
 * each output depends only on the latest input.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.JourneyState
import co.meldelia.presentation.journey.ui.boarding.BoardingCountState
import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.State
import kotlinx.coroutines.flow.FlowCollector

class JourneyArrivedStopViewModelMapCollector(
  private val downstream: FlowCollector<State>,
  private val viewModel: JourneyArrivedStopViewModel
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Any value that is not a JourneyState.AtStop makes this cast throw, and the exception
    // propagates out of collect.
    val state = value as JourneyState.AtStop
    val passengersAtStop = state.passengers.filter { it.boardingVehicleStopId == state.currentStop.id }
    val unboardedPassengersAtStop = passengersAtStop.filter { !it.boarded }
    // Boarding passengers are those for this stop who are not boarded and have no unboardedAt
    // time.
    val boardingPassengers = unboardedPassengersAtStop.filter { it.unboardedAt == null }
    val eligibleForUnboarding = state.passengers.filter { it.boardingVehicleStopId != state.currentStop.id && it.unboardedAt == null }
    val passengersSelected = boardingPassengers.filter { it.selectedForBoarding }
    val selectedTotal = passengersSelected.size
    // Counts boarded or selected passengers across all stops, not only the current one.
    val onBoard = state.passengers.filter { it.boarded or it.selectedForBoarding }.size
    val boardingPassengersSize = boardingPassengers.size
    // With 3 boarding and 2 selected this gives MissingPassengers(2); with 3 selected it gives
    // AllBoarded(3).
    val ticketState = when {
      selectedTotal < boardingPassengersSize -> BoardingCountState.MissingPassengers(selectedTotal)
      selectedTotal > boardingPassengersSize -> BoardingCountState.AllBoarded(selectedTotal)
      else -> BoardingCountState.AllBoarded(selectedTotal)
    }

    val legacyState = State(
      state.currentStop.name,
      state.currentStop.isPickup,
      state.currentStop.isDropOff,
      state.currentStop.departureTime,
      passengers = boardingPassengers,
      additionalPassengers = eligibleForUnboarding.filter { !it.boarded },
      passengersBoarded = onBoard.toString(),
      totalPassengersBoarding = boardingPassengersSize,
      passengersOnBoard = selectedTotal,
      passengersGettingOff = state.numPassengersGettingOff,
      boardingCountState = ticketState,
      showPassengerCounter = !state.isScanToBoard,
      showGettingOffCounter = !state.isScanToBoard,
      showScanToggle = !state.isScanToBoard,
      specialAttentionBannerVisible = boardingPassengers.any { !it.specialAttentionTags.isNullOrEmpty() }
    )
    downstream.emit(legacyState)
  }
}
