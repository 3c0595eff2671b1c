/*
 * Shows the passengers at the current stop of one job and lets the user mark them for boarding or
 * off-boarding. The id kept in SavedStateHandle is switched onto the repository's combined-job
 * stream, and only AtStop emissions pass through. buildState turns each one into lists and counts.
 * Two of those lists are also held as eagerly started StateFlows, so the tracking code can read
 * their current value without suspending. Each user action runs in viewModelScope: it sends
 * analytics events and writes the change through the repository, in a different order for boarding
 * and for off-boarding.
 */
package co.meldelia.presentation.journey.ui

import analytics.ampli.RiderBoarded
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.Passenger
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.presentation.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PassengerListViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                            jobRepositoryImpl: JobRepositoryImpl,
                            private val trackingServiceInterface: TrackingServiceInterface
) : BaseViewModel() {

    /**
     * A UI snapshot whose defaults stand for the loading phase before any AtStop arrives. Only
     * buildState produces a filled instance, and it always sets loading to false.
     */
    data class State(
        val stopName: String = "",
        val showDropOffTab: Boolean = false,
        val departureDate: Date? = null,
        val passengers: List<Passenger> = emptyList(),
        val passengersGettingOnAtStop: List<Passenger> = emptyList(),
        val passengersGettingOffAtStop: List<Passenger> = emptyList(),
        val passengersGettingOffAdditionalStops: List<Passenger> = emptyList(),
        val additionalPassengers: List<Passenger> = emptyList(),
        val passengersBoarded: Int = 0,
        val passengersOnBoard: Int = 0,
        val loading: Boolean = true,
    )

    /**
     * Defaults to an empty string when the key is absent. Its value is sent as jobId to the
     * repository and as journeyVehicleId to legacy tracking.
     */
    val selectedStopId = savedStateHandle.getStateFlow("journeyVehicleId", "")
    private val jobRepository: JobRepository = jobRepositoryImpl

    /**
     * flatMapLatest cancels the previous job observation whenever the id changes. Because other
     * JourneyState types are dropped, every first() call on this flow suspends until an AtStop is
     * emitted.
     */
    private val atStopFlow = selectedStopId
        .flatMapLatest { jobRepository.observeCombinedJob(it) }
        .filterIsInstance<JourneyState.AtStop>()

    /**
     * This flow is cold, so each collector starts its own repository subscription and runs
     * buildState separately.
     */
    val state = atStopFlow
        .mapLatest { buildState(it) }

    /**
     * Started eagerly so that .value is up to date when trackRiderDisembarkForBooked reads it.
     * Until the first AtStop it is empty, so any lookup yields RIDER_BOOKED_AT_OTHER_STOP.
     */
    val passengersGettingOffAtStop = atStopFlow
        .mapLatest { buildState(it).passengersGettingOffAtStop }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val passengersGettingOnAtStop = atStopFlow
        .mapLatest { buildState(it).passengersGettingOnAtStop }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Takes the stop id from the first AtStop. markForBoarding calls it for both directions, since
     * the boarding flag is not passed in.
     */
    private suspend fun trackLegacyRiderFoundForBooked(legId: String) {
        legacyTrackingService.trackPassengerBoarded(
            method = "list",
            journeyVehicleStopId = atStopFlow.first().currentStop.id,
            journeyVehicleId = selectedStopId.value,
            travelPlanId = legId
        )
    }

    /**
     * Returns without sending anything if the job flow completes empty. RIDER_FOUND means the leg
     * was in this stop's not-yet-boarded list at read time; boarding true reports INCREASED and
     * false reports DECREASED.
     */
    private suspend fun trackRiderFoundForBooked(legId: String, boarding: Boolean) {
        val job = jobRepository.observeJobChanges().firstOrNull() ?: return
        val boardingResult = if (passengersGettingOnAtStop.value.any { it.travelPlanId == legId }) {
            RiderBoarded.BoardingResult.RIDER_FOUND
        } else {
            RiderBoarded.BoardingResult.RIDER_BOOKED_AT_OTHER_STOP
        }
        if (boarding) {
            trackingServiceInterface.trackRiderBoarded(
                job = job,
                boardingResult = boardingResult,
                method = RiderBoarded.Method.RIDER_LIST,
                riderCountUpdate = RiderBoarded.RiderCountUpdate.INCREASED
            )
        } else {
            trackingServiceInterface.trackRiderBoarded(
                job = job,
                boardingResult = boardingResult,
                method = RiderBoarded.Method.RIDER_LIST,
                riderCountUpdate = RiderBoarded.RiderCountUpdate.DECREASED
            )
        }
    }

    /**
     * Mirrors trackRiderFoundForBooked with the counts inverted: boarding true reports DECREASED
     * and false reports INCREASED. The leg is looked up among boarded riders who alight here.
     */
    private suspend fun trackRiderDisembarkForBooked(legId: String, boarding: Boolean) {
        val job = jobRepository.observeJobChanges().firstOrNull() ?: return
        val boardingResult = if (passengersGettingOffAtStop.value.any { it.travelPlanId == legId }) {
            RiderBoarded.BoardingResult.RIDER_FOUND
        } else {
            RiderBoarded.BoardingResult.RIDER_BOOKED_AT_OTHER_STOP
        }
        if (boarding) {
            trackingServiceInterface.trackRiderBoarded(
                job = job,
                boardingResult = boardingResult,
                method = RiderBoarded.Method.RIDER_LIST,
                riderCountUpdate = RiderBoarded.RiderCountUpdate.DECREASED
            )
        } else {
            trackingServiceInterface.trackRiderBoarded(
                job = job,
                boardingResult = boardingResult,
                method = RiderBoarded.Method.RIDER_LIST,
                riderCountUpdate = RiderBoarded.RiderCountUpdate.INCREASED
            )
        }
    }

    /**
     * Example at stop S: A boards at S, is not boarded and is selected; B boarded elsewhere and
     * drops at S; C boards at S and is boarded. The on-at-stop list is [A], other-stop riders are
     * [B] and additionalPassengers is empty. ppc is 1, ct is 3, passengers is [A, B], and
     * passengersGettingOffAtStop is [B].
     */
    private fun buildState(s: JourneyState.AtStop): State {
        val stopId = s.currentStop.id
        val passengers = s.passengers
        val passengersGettingOnAtStop =
            passengers.filter { it.boardingVehicleStopId == stopId && !it.boarded }
                .filter { it.unboardedAt == null }
        val additionalPassengers = passengers.filter { it.boardingVehicleStopId != stopId }
            .filter { it.unboardedAt == null }
        val passengersGettingOffAdditionalStops = additionalPassengers.filter { !it.boarded }
        // Counts only selected riders who still wait to board here, not those from other stops.
        val ppc = passengersGettingOnAtStop.count { it.selectedForBoarding }
        // Counts across every passenger, whether boarded or only selected.
        val ct =
            passengers.count { it.boarded || it.selectedForBoarding }
        val stopName = s.currentStop.name
        val showOnAdditionalStops = s.currentStop.isDropOff
        val showOnBoardTab =
            passengers.any { it.boardingVehicleStopId == stopId && !it.boarded }
        val showDropoffTab =
            passengers.any { it.dropOffVehicleStopId == stopId && it.boarded }
        // The tab shows only at a drop-off stop, when nobody is left to board here and at least
        // one boarded rider alights here.
        val showDropOffTab = showOnAdditionalStops && !showOnBoardTab && showDropoffTab
        val departureDate = s.currentStop.departureTime
        // Riders boarding at this stop come first, then riders from other stops not yet unboarded.
        val combined = passengersGettingOnAtStop + additionalPassengers
        // Some fields come from fresh filters rather than the locals. passengersGettingOnAtStop
        // here skips the unboardedAt check, and additionalPassengers receives the not-boarded
        // riders from other stops.
        return State(
            stopName = stopName,
            showDropOffTab = showDropOffTab,
            departureDate = departureDate,
            passengers = combined,
            passengersGettingOnAtStop = passengers.filter {
                it.boardingVehicleStopId == stopId && !it.boarded
            },
            passengersGettingOffAtStop = passengers.filter {
                it.dropOffVehicleStopId == stopId && it.boarded
            },
            passengersGettingOffAdditionalStops = passengers.filter {
                it.boarded && it.dropOffVehicleStopId != stopId
            },
            additionalPassengers = passengersGettingOffAdditionalStops,
            passengersBoarded = ppc,
            passengersOnBoard = ct,
            loading = false
        )
    }

    /**
     * Tracking runs before the repository write, so the lookup in trackRiderFoundForBooked sees
     * the lists as they were before this change. The write's stop id comes from a fresh first() on
     * the AtStop flow.
     */
    fun markForBoarding(travelPlanId: String, boarding: Boolean) {
        viewModelScope.launch {
            trackLegacyRiderFoundForBooked(travelPlanId)
            trackRiderFoundForBooked(travelPlanId, boarding)
            jobRepository.updateBoardingStatus(
                jobId = selectedStopId.value,
                stopId = atStopFlow.first().currentStop.id,
                travelPlanId = travelPlanId,
                boarding = boarding,
                timestamp = formatTimestamp(Date()),
                event = BoardUnboardTypeDomain.BOOKED_LIST
            )
        }
    }

    /**
     * Unlike markForBoarding, the repository call here comes before any analytics.
     */
    fun markForOffBoarding(travelPlanId: String, boarding: Boolean) {
        viewModelScope.launch {
            jobRepository.boardPassenger(
                jobId = selectedStopId.value,
                stopId = atStopFlow.first().currentStop.id,
                id = travelPlanId,
                boarding = boarding,
                event = BoardUnboardTypeDomain.BOOKED_LIST
            )
            trackRiderDisembarkForBooked(travelPlanId, boarding)
            // The legacy unboard event is sent only when boarding is true. It reads the current
            // stop again through first().
            if (boarding) {
                legacyTrackingService.trackPassengerUnboarded(
                    method = "list",
                    journeyVehicleStopId = atStopFlow.first().currentStop.id,
                    journeyVehicleId = selectedStopId.value,
                    travelPlanId = travelPlanId
                )
            }
        }
    }

}
