/*
 * Handles a continue request at the current stop by reading one snapshot each of the stop flow and
 * the state flow. Unless confirmed, it runs the safeguarding and boarding checks in order, and the
 * first check that fails posts its popup and ends the call. After the checks, or straight away
 * when confirmed, it tracks the event and writes the boarding and off-boarding passenger ids. It
 * then records the stop departure and syncs the job, in that order.
 */
package co.meldelia.presentation.journey.ui

import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.SafeguardMode
import co.meldelia.presentation.journey.ui.JourneyArrivedStopViewModel.ConfirmationPopup
import kotlinx.coroutines.flow.first

internal suspend fun JourneyArrivedStopViewModel.continueClickedInner(confirmed: Boolean) {
    val atStop = atStopFlow.first()
    val state = stateFlow.first()

    val ridersBoardedCount = state.passengers.count { it.selectedForBoarding }
    val ridersOffBoardedCount = state.passengers.count { !it.selectedForBoarding }
    val additionalsBoardedCount = state.additionalPassengers.count { it.boardingState == BoardingState.BOARDING }

    // Without confirmation, incomplete safeguarding or unboarded riders raise a popup instead of continuing
    if (!confirmed) {
        // A JUNIORS-mode passenger with compulsory scan counts as incomplete if still boarded but
        // not chosen to leave, or not boarded and not chosen to board.
        val juniorsNotBoarded = atStop.passengersBoardingOrOffBoardingAtCurrentStop
            .filter { it.safeguardMode == SafeguardMode.JUNIORS }
            .filter { it.compulsoryScan }
            .any { (it.boarded && !it.selectedForOffBoarding) || (!it.boarded && !it.selectedForBoarding) }

        if (juniorsNotBoarded) {
            confirmationPopupEvent.postValue(ConfirmationPopup.MinorsNotComplete)
            return
        }

        // Same incompleteness test for ALL-mode passengers, but without the compulsory-scan
        // filter.
        val juniorsAtStopNotComplete = atStop.passengersBoardingOrOffBoardingAtCurrentStop
            .filter { it.safeguardMode == SafeguardMode.ALL }
            .any { (it.boarded && !it.selectedForOffBoarding) || (!it.boarded && !it.selectedForBoarding) }

        if (juniorsAtStopNotComplete) {
            confirmationPopupEvent.postValue(ConfirmationPopup.SafeguardingAllNotComplete)
            return
        }

        val ridersExpectedCount = state.totalPassengersBoarding

        // For example, 3 expected and none selected gives RidersNotBoarded(3), while selecting 1
        // of the 3 passes.
        if (ridersExpectedCount > 0 && ridersBoardedCount == 0) {
            confirmationPopupEvent.postValue(ConfirmationPopup.RidersNotBoarded(ridersExpectedCount))
            return
        }
    } else {
        legacyTrackingService.trackEvent("Continue")
    }

    trackContinueClicked(
        atStop,
        ridersBoardedCount,
        ridersOffBoardedCount,
        additionalsBoardedCount,
    )

    val boardingPassengerIds = (state.passengers + state.additionalPassengers)
        .filter { it.selectedForBoarding }
        .map { it.travelPlanId }
    // Off-boarding ids come from the stop snapshot, not from the screen state.
    val offBoardingPassengerIds = atStop.passengers
        .filter { it.selectedForOffBoarding }
        .map { it.travelPlanId }

    jobRepository.updateJourneyStops(
        jobId = atStop.journeyVehicleId,
        nextStopId = atStop.currentStop.id,
        boardingPassengers = boardingPassengerIds,
        offBoardingPassengers = offBoardingPassengerIds,
        lastTrackingUpdate = 0,
    )

    // The stop is departed only after its passenger lists are written, and the sync runs last.
    jobRepository.recordStopDeparture(atStop.currentStop)
    jobRepository.syncJob(atStop.journeyVehicleId)
}
