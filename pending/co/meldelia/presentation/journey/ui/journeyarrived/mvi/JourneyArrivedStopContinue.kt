package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardMode
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel.ConfirmationPopup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

// Unless the driver overrides them, the safeguarding and boarding checks may stop the departure with a popup.
internal suspend fun JourneyArrivedStopViewModel.continueFromStop(manualOverride: Boolean) {
    val jobData = jobFlow.first()
    val jobSate = departureTimeFlow.first()

    // Still waiting to board, or still on board without being marked for off-boarding.
    fun Passenger.isIncomplete() =
        !boarded && !selectedForBoarding || boarded && !selectedForOffBoarding

    // A manual override skips every check below. Otherwise the first failing check shows its popup
    // and returns before anything is tracked or saved.
    if (!manualOverride) {
        jobData.passengersBoardingOrOffBoardingAtCurrentStop.apply {
            // The juniors check runs first, so a stop that fails both safeguarding checks shows
            // only the minors popup.
            val compulsoryJuniors = filter { it.safeguardMode == SafeguardMode.JUNIORS }
                .filter { it.compulsoryScan }
            if (compulsoryJuniors.any { it.isIncomplete() }) {
                actionEvents.emit(ConfirmationPopup.MinorsNotComplete)
                return
            }
            if (filter { it.safeguardMode == SafeguardMode.ALL }.any { it.isIncomplete() }) {
                actionEvents.emit(ConfirmationPopup.SafeguardingAllNotComplete)
                return
            }
        }


        val totalPassengersBoarding = jobSate.totalPassengersBoarding
        val totalPassengersBoarded = jobSate.passengers.filter { it.selectedForBoarding }.size
        // This popup appears only when riders are expected and none are selected. With zero
        // expected, departure goes ahead.
        if (totalPassengersBoarding > 0 && totalPassengersBoarded == 0) {
            actionEvents.emit(ConfirmationPopup.RidersNotBoarded(totalPassengersBoarding))
            return
        }
    }

    jobRepository.observeJobChanges().firstOrNull()?.let { trackingService.trackJob(it) }

    // Boarding includes additional passengers. Off-boarding counts only passengers already on
    // board.
    val passengersForBoarding =
        (jobSate.passengers + jobSate.additionalPassengers).filter { it.selectedForBoarding }
            .map { it.travelPlanId }
    val passengersForOffBoarding =
        jobData.passengers.filter { it.selectedForOffBoarding && it.boarded }
            .map { it.travelPlanId }

    jobRepository.updateJourneyStops(
        journeyVehicleId = jobData.journeyVehicleId,
        stopOrderId = jobData.currentStop.id,
        boarded = passengersForBoarding,
        offBoarded = passengersForOffBoarding,
        biometricAuthBoardedCount = 0,
    )
    // The stop's boarded and off-boarded lists are sent before skipStop runs.
    jobRepository.skipStop(jobData.currentStop)
    jobRepository.getJobResult(jobData.journeyVehicleId)
}
