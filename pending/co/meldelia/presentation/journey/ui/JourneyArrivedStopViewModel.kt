package co.meldelia.presentation.journey.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.QrCodePassenger
import co.meldelia.core.model.SafeguardingState
import co.meldelia.core.model.VehicleStopAction
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.usecase.GetLocationServiceStatusUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.SingleLiveEvent
import co.meldelia.presentation.journey.ui.boarding.BoardingCountState
import co.meldelia.presentation.journey.ui.timer.TimerState
import co.meldelia.presentation.preferences.SharedPreferencesHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@HiltViewModel
@FlowPreview
class JourneyArrivedStopViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val jobRepository: JobRepository,
    private val locationRepository: LocationRepository,
    private val getLocationServiceStatus: GetLocationServiceStatusUseCase,
    userRepository: UserRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
) : BaseViewModel() {
    private val stopIdFlow: StateFlow<String> = savedStateHandle.b()

    private fun QrCodePassenger.asPassenger() =
        Passenger(userId, id, passenger, qrCode, qrCodeImage, supportPhoneNumber)

    /**
     * flatMapLatest drops the previous stop's subscription when the stop id changes. Only AtStop
     * states for the current stop get through.
     */
    private val atStopFlow: Flow<JourneyState.AtStop> = stopIdFlow
        .flatMapLatest { stopId ->
            jobRepository.getJourneyState()
                .filter { it is JourneyState.AtStop && it.currentStop.id == stopId }
        }
        .filter { it is JourneyState.AtStop }
        .map { it as JourneyState.AtStop }

    sealed class ScannerMode {
        object Scan : ScannerMode()
        object List : ScannerMode()
        object Permission : ScannerMode()
    }

    /**
     * Safeguarded stops (JUNIORS or All) always start in Scan. Only stops with
     * SafeguardingState.None consult the phone prefix and the stored preference.
     */
    private suspend fun getInitialScannerMode(userRepository: UserRepository): ScannerMode {
        val user = userRepository.getUser()

        // first() suspends until the journey state is AtStop for the current stop id, so this
        // waits if the vehicle has not yet arrived.
        val safeguardingState = atStopFlow.first().safeguardingState
        return when (safeguardingState) {
            is SafeguardingState.JUNIORS,
            is SafeguardingState.All,
            -> ScannerMode.Scan
            SafeguardingState.None -> {
                // Users whose phone prefix is 27 always get List, whatever preference is stored.
                if (user.phoneNumberIfPresent?.prefix == 27) {
                    ScannerMode.List
                } else {
                    // Preference can be Scan or List at this point
                    val preference = sharedPreferencesHelper.sharedPreferences.getInt("scannerMode", ScannerModeEnum.SCAN.value)
                    // A missing preference defaults to SCAN, and any stored value other than LIST
                    // also falls back to Scan.
                    if (preference == ScannerModeEnum.LIST.value) {
                        ScannerMode.List
                    } else {
                        ScannerMode.Scan
                    }
                }
            }
        }
    }

    /**
     * runBlocking blocks whichever thread constructs this view model until the user is loaded and
     * the first AtStop state for this stop arrives.
     */
    private var _mode = runBlocking { getInitialScannerMode(userRepository) }

    val scannerModeEvent = SingleLiveEvent<ScannerMode>()

    data class State(
        val stopName: String,
        val stopIsPickup: Boolean,
        val stopIsDropOff: Boolean,
        val departureDate: Date,
        val passengers: List<Passenger>,
        val additionalPassengers: List<Passenger>,
        val passengersBoarded: String,
        val totalPassengersBoarding: Int,
        val passengersOnBoard: Int,
        val passengersGettingOff: Int,
        val loading: Boolean = false,
        val boardingCountState: BoardingCountState,
    )

    /**
     * A PICKUP_AND_DROPOFF stop sets both flags. For the count text, with 3 boarded, a total of 5
     * and 2 additional passengers, passengersBoarded reads "3/7".
     */
    private val stateFlow: Flow<JourneyArrivedStopViewModel.State> = atStopFlow
        .map { atStop ->
            JourneyArrivedStopViewModel.State(
                stopName = atStop.currentStop.name,
                stopIsPickup = atStop.currentStop.action == VehicleStopAction.PICKUP_AND_DROPOFF ||
                    atStop.currentStop.action == VehicleStopAction.PICKUP_ONLY,
                stopIsDropOff = atStop.currentStop.action == VehicleStopAction.PICKUP_AND_DROPOFF ||
                    atStop.currentStop.action == VehicleStopAction.DROPOFF_ONLY,
                departureDate = atStop.currentStop.stopTime + atStop.currentStop.leavingTime.milliseconds,
                passengers = when (val safeguardingState = atStop.safeguardingState) {
                    // Only present passengers whose ids appear in the safeguarding state's list
                    // are shown. A null present list becomes an empty list.
                    SafeguardingState.None -> atStop.presentPassengers
                        ?.filter { safeguardingState.allowedPassengerIds.contains(it.passengerId) }
                        ?.map { it.asPassenger() }
                    is SafeguardingState.All -> atStop.presentPassengers
                        ?.filter { safeguardingState.passengerIds.contains(it.passengerId) }
                        ?.map { it.asPassenger() }
                    is SafeguardingState.JUNIORS -> atStop.presentPassengers
                        ?.filter { safeguardingState.juniorIds.contains(it.passengerId) }
                        ?.map { it.asPassenger() }
                } ?: mutableListOf(),
                additionalPassengers = atStop.additionalPassengers?.map { it.asPassenger() }
                    ?: mutableListOf(),
                passengersBoarded = "${atStop.boardingCount()}/${atStop.totalBoardingCount() + atStop.additionalPassengers.size}",
                totalPassengersBoarding = atStop.totalBoardingCount() + atStop.additionalPassengers.size,
                passengersOnBoard = atStop.remainingOnVehicleCount() + atStop.boardingCount(),
                passengersGettingOff = atStop.gettingOffCount(),
                boardingCountState = atStop.boardingCountState,
            )
        }

    val confirmationPopupEvent = SingleLiveEvent<ConfirmationPopup>()

    @PublishedApi
    internal object UnInitialized {}

    /**
     * The ticker restarts only when the departure date or boarding state changes. Other passenger
     * updates leave the countdown running.
     */
    val leavingTimer: LiveData<TimerState> = stateFlow
        .distinctUntilChanged { old, new ->
            old.departureDate == new.departureDate && old.boardingCountState == new.boardingCountState
        }
        .let {
            // flatMapLatest cancels the old ticker on restart. Because ticker's initial delay
            // equals its period, the first value appears one second after each restart.
            it.flatMapLatest { state ->
                ticker(1000).consumeAsFlow().map {
                    val diff =
                        state.departureDate.time - System.currentTimeMillis()

                    val diffDuration = diff.milliseconds
                    // Once departure has passed, the timer shows 00:00 rather than a negative
                    // time.
                    val displayDuration = if (diffDuration.isNegative()) {
                        Duration.ZERO
                    } else {
                        diffDuration
                    }

                    // Hours are not displayed. For example, 1h05m30s shows as "05:30".
                    val text = displayDuration.toComponents { _, minutes, seconds, _ ->
                        String.format("%02d:%02d", minutes, seconds)
                    }

                    // The normal colour is used only while time remains and not everyone has
                    // boarded. Reaching zero or AllBoarded switches to the expired colour.
                    val textColor = if (displayDuration.isPositive() &&
                        state.boardingCountState !is BoardingCountState.AllBoarded
                    ) {
                        R.color.timer_normal
                    } else {
                        R.color.timer_expired
                    }

                    TimerState(
                        text = text,
                        textColor = textColor,
                    )
                }
            }
        }
        .asLiveData()

    sealed class ConfirmationPopup {
        object MinorsNotComplete : ConfirmationPopup()
        object SafeguardingAllNotComplete : ConfirmationPopup()
        data class RidersNotBoarded(val numRidersNotBoarded: Int) : ConfirmationPopup()
    }

    private suspend fun JourneyArrivedStopViewModel.trackContinueClicked(
        atStop: JourneyState.AtStop,
        source: Int,
        attemptNumber: Int,
        passengerNumber: Int,
    ) {
        val location = locationRepository.getLastLocation()
        // distanceFromStop is null when no last location is available.
        val distanceFromStop = location?.let {
            jobRepository.getDistanceFromStop(atStop.journeyVehicleId, location.latitude, location.longitude)
        }
        val routeId = jobRepository.getRouteId(atStop.journeyVehicleId)
        getTrackingService().trackContinueClicked(
            atStop.currentStop.name,
            atStop.journeyVehicleId,
            atStop.currentStop.id,
            source,
            passengerNumber,
            source,
            attemptNumber,
            distanceFromStop,
            location,
            routeId,
            getLocationServiceStatus(),
        )
    }

    /**
     * These values are persisted under the "scannerMode" preference key, so renumbering them would
     * misread values that are already stored.
     */
    enum class ScannerModeEnum(val value: Int) {
        SCAN(1),
        LIST(2),
    }

    companion object {
        const val NONE = 0
    }
}
