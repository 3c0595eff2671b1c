/*
 * Screen logic for a vehicle that has arrived at a journey stop. A journey id from saved state
 * feeds the job repository's state stream, and only AtStop states pass on to build the screen
 * state, the scanner mode and the departure countdown. The scanner mode is settled once during
 * construction by waiting for the first AtStop state. After that, onToggle changes it and
 * scannerModeEvent carries it to the screen. The countdown restarts a one-second ticker whenever
 * the departure date or boarding count changes. trackContinueClicked logs a "Continue Clicked"
 * event with the distance from the stop and the location service status.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import android.location.Location

import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardingState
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
@FlowPreview
class JourneyArrivedStopViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val jobRepository: JobRepository,
    private val locationRepository: LocationRepository,
    private val getLocationServiceStatus: GetLocationServiceStatusUseCase,
    userRepository: UserRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
) : BaseViewModel() {
    /**
     * Backed by the saved-state handle, so the id survives process recreation, and any later write
     * to the key re-emits here and resubscribes both flows below.
     */
    internal val stopIdFlow: StateFlow<String> = savedStateHandle.getStateFlow("journeyVehicleId", "")

    /**
     * flatMapLatest drops the previous journey's subscription when the id changes. Only AtStop
     * states get through.
     */
    internal val atStopFlow: Flow<JourneyState.AtStop> = stopIdFlow
        .flatMapLatest { journeyId -> flow { emitStopsForJourney(this@JourneyArrivedStopViewModel, journeyId) } }
        .filter { it is JourneyState.AtStop }
        .map { it as JourneyState.AtStop }

    // False once the journey has left this stop.
    val atStopLiveData: LiveData<Boolean> = stopIdFlow
        .flatMapLatest { jobRepository.observeCombinedJob(it) }
        .map { it is JourneyState.AtStop }
        .asLiveData()

    /**
     * Scan and List are the modes a user can choose between; Permission is only ever sent from
     * setInitialScannerMode.
     */
    sealed class ScannerMode {
        object Scan : ScannerMode()
        object List : ScannerMode()
        object Permission : ScannerMode()
    }

    /**
     * Safeguarding for juniors or for all forces Scan. With None, a phone prefix of 27 gives List,
     * and any other prefix uses the stored preference. For example, None with prefix 44 and a
     * stored 2 gives List.
     */
    private suspend fun getInitialScannerMode(userRepository: UserRepository): ScannerMode {
        val user = userRepository.getUser()

        // first() suspends until the journey emits its first AtStop state.
        val safeguardingState = atStopFlow.first().safeguardingState
        return when (safeguardingState) {
            is SafeguardingState.JUNIORS,
            is SafeguardingState.All,
            -> ScannerMode.Scan
            SafeguardingState.None -> {
                if (user.phoneNumberIfPresent?.prefix == 27) {
                    ScannerMode.List
                } else {
                    // Preference can be Scan or List at this point
                    val preference = sharedPreferencesHelper.prefs.getInt("scannerMode", ScannerModeEnum.SCAN.value)
                    // Any stored value other than LIST's 2 gives Scan, and so does an absent key,
                    // since it falls back to SCAN's 1.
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
     * Property initializers run top to bottom, so this depends on atStopFlow being declared above.
     * runBlocking holds construction until the user and the first AtStop state are available.
     */
    private var _mode = runBlocking { getInitialScannerMode(userRepository) }

    internal val scannerModeEvent = SingleLiveEvent<ScannerMode>()

    // Without the camera permission the toggle shows Permission; otherwise the current mode.
    fun setInitialScannerMode(cameraPermission: Boolean) {
        // Permission is not written to _mode, so a later toggle still flips between the Scan and
        // List modes.
        scannerModeEvent.value = if (cameraPermission) _mode else ScannerMode.Permission
    }

    // Switches between Scan and List and stores the choice under the "scannerMode" key.
    fun onToggle() {
        // For example, List becomes Scan and 1 is stored; Scan becomes List and 2 is stored.
        _mode = if (_mode is ScannerMode.List) ScannerMode.Scan else ScannerMode.List
        val value = if (_mode is ScannerMode.List) ScannerModeEnum.LIST.value else ScannerModeEnum.SCAN.value
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // getInitialScannerMode reads this value for users without safeguarding.
        sharedPreferencesHelper.prefs.edit().putInt("scannerMode", value).apply()
        scannerModeEvent.value = _mode
    }

    /**
     * Each call starts a new coroutine in viewModelScope, which is cancelled when the ViewModel is
     * cleared. The Job is returned.
     */
    fun onContinueClicked(confirmed: Boolean = false) = viewModelScope.launch { continueClicked(confirmed) }

    fun onRefreshClicked() = viewModelScope.launch { refreshClicked() }

    /**
     * One screen snapshot built from an AtStop state. loading is false unless it is set
     * explicitly.
     */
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
     * With 3 boarded or selected passengers, passengersBoarded reads "3".
     */
    internal val stateFlow: Flow<JourneyArrivedStopViewModel.State> = buildStateFlow(atStopFlow)

    internal val confirmationPopupEvent = SingleLiveEvent<ConfirmationPopup>()

    @PublishedApi
    internal object UnInitialized {}

    /**
     * Equality here looks only at the departure date and boarding count state, so changes to the
     * passenger list do not restart the ticker. flatMapLatest cancels the old ticker when either
     * of them changes.
     */
    val leavingTimer: LiveData<TimerState> = stateFlow
        .distinctUntilChanged { old, new ->
            old.departureDate == new.departureDate && old.boardingCountState == new.boardingCountState
        }
        .let {
            // ticker waits one period before its first tick, so the first value appears about a
            // second after subscription.
            it.flatMapLatest { state ->
                ticker(1000).consumeAsFlow().map {
                    // Departure minus now, in milliseconds. A departure 90 000 ms ahead reads
                    // "01:30".
                    val diff =
                        state.departureDate.time - System.currentTimeMillis()

                    val diffDuration = diff.milliseconds
                    // Once the departure time has passed, the display clamps to zero and shows
                    // "00:00" instead of a negative time.
                    val displayDuration = if (diffDuration.isNegative()) {
                        Duration.ZERO
                    } else {
                        diffDuration
                    }

                    // Hours show only when there are any. For example, 1h05m30s shows as "01:05:30".
                    val text = displayDuration.toComponents { hours, minutes, seconds, _ ->
                        if (hours > 0L) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        else String.format("%02d:%02d", minutes, seconds)
                    }

                    // The normal colour needs both time left and not everyone boarded. For
                    // example, 45 s left with AllBoarded shows timer_expired.
                    val textColor = if (displayDuration.isPositive() &&
                        state.boardingCountState !is BoardingCountState.AllBoarded
                    ) {
                        R.color.timer_normal
                    } else {
                        R.color.timer_expired
                    }

                    TimerState(
                        timer = text,
                        textColor = textColor,
                    )
                }
            }
        }
        .asLiveData()

    /**
     * Observing this also observes leavingTimer, which starts its ticker.
     */
    val timerLiveData: LiveData<String> = leavingTimer.map { it.timer.orEmpty() }

    sealed class ConfirmationPopup {
        object MinorsNotComplete : ConfirmationPopup()
        object SafeguardingAllNotComplete : ConfirmationPopup()
        /**
         * Holds the number of riders not boarded, for the popup text.
         */
        data class RidersNotBoarded(val numRidersNotBoarded: Int) : ConfirmationPopup()
    }

    /**
     * Declared as a member extension on this class, so it can only be called with a
     * JourneyArrivedStopViewModel receiver in scope. A null location logs "unknown" for both the
     * distance and the location.
     */
    internal suspend fun JourneyArrivedStopViewModel.trackContinueClicked(
        atStop: JourneyState.AtStop,
        source: Int,
        attemptNumber: Int,
        passengerNumber: Int,
    ) {
        val location = locationRepository.location
        // distanceBetween writes the distance in metres into the first slot of the result array,
        // which is returned here.
        val distanceFromStop = location?.let {
            FloatArray(1).also { d ->
                Location.distanceBetween(it.latitude, it.longitude, atStop.currentStop.lat, atStop.currentStop.lon, d)
            }[0]
        }
        // Suspends until observeJob emits, and uses that job's journeyId as the route id.
        val routeId = jobRepository.observeJob(atStop.journeyVehicleId).first().journeyId
        legacyTrackingService.trackEvent(
            "Continue Clicked",
            "stopName" to atStop.currentStop.name,
            "journeyVehicleId" to atStop.journeyVehicleId,
            "stopId" to atStop.currentStop.id,
            "source" to source,
            "passengerNumber" to passengerNumber,
            "attemptNumber" to attemptNumber,
            "distanceFromStop" to (distanceFromStop ?: "unknown"),
            "location" to (location?.let { "${it.latitude},${it.longitude}" } ?: "unknown"),
            "routeId" to routeId,
            "locationServiceStatus" to getLocationServiceStatus(),
        )
    }

    /**
     * The integers stored under the "scannerMode" preference key.
     */
    enum class ScannerModeEnum(val value: Int) {
        SCAN(1),
        LIST(2),
    }

    companion object {
        const val NONE = 0
    }
}
