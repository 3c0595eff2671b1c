/*
 * Turns the job repository's current journey and the device location into the screen state for
 * driving to the next stop, and turns screen actions into arrival, skipping, navigation and
 * top-menu work. One eagerly shared flow holds the latest GoingToStop state, and the view state,
 * the arrival state and every action read from it. One-off outcomes such as the skip dialog or the
 * too-early error go out through a separate effects flow. Repository and use case calls run on the
 * injected IO dispatcher.
 */
package co.meldelia.presentation.journey.ui.nextstop

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase
import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.core.usecase.journey.GetArrivalStateUseCase
import co.meldelia.core.usecase.journey.IsFirstStopUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToArriveToStopUseCase
import co.meldelia.core.usecase.skippingstops.MarkStopAsSkippedUseCase
import co.meldelia.core.usecase.uts.DuplicateStopsUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.navigation.AppNavigation
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.common.view.UiText
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import co.meldelia.presentation.map.formatDistance
import co.meldelia.presentation.map.models.MapStop
import co.meldelia.presentation.map.mvi.toMapStop
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the way to the next stop of the selected journey: the map and bottom sheet, arrival
 * (refused at the first stop more than 30 minutes early), skipping a stop and the directions.
 */
@HiltViewModel
class GoingToStopViewModel @Inject constructor(
    private val locationRepository: LocationRepository,
    jobRepository: JobRepositoryImpl,
    private val duplicateStopsUseCase: DuplicateStopsUseCase,
    private val isFirstStopUseCase: IsFirstStopUseCase,
    private val isTooEarlyToArriveToStopUseCase: IsTooEarlyToArriveToStopUseCase,
    private val getArrivalStateUseCase: GetArrivalStateUseCase,
    private val isAadEnabledUseCase: IsAADEnabledUseCase,
    private val markStopAsSkippedUseCase: MarkStopAsSkippedUseCase,
    val journeyViewStateHandler: JourneyViewStateHandler,
    @AppNavigation private val navigationStream: NavigationStream,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The constructor receives the implementation, but the class body reaches the repository only
     * through the JobRepository interface. The property initialisers below still see the
     * constructor parameter, which shadows this property there.
     */
    private val jobRepository: JobRepository = jobRepository

    /**
     * Follows the current job: each new non-null job switches the inner subscription to that
     * journey vehicle's combined state and cancels the previous one, and only GoingToStop states
     * pass. Other states are dropped rather than turned into null, so the value stays at the last
     * GoingToStop. Sharing starts eagerly with the view model, and the value is null only until
     * the first such state arrives.
     */
    private val goingToStop: StateFlow<JourneyState.GoingToStop?> = jobRepository.observeJobChanges()
        .filterNotNull()
        .flatMapLatest { jobRepository.observeCombinedJob(it.journeyVehicleId) }
        .filterIsInstance<JourneyState.GoingToStop>()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Queried again for every new GoingToStop emission, keyed on the journey vehicle and its next
     * stop. It reads ArrivalState.None until the use case emits.
     */
    val arrivalStateFlow: StateFlow<ArrivalState> = goingToStop
        .filterNotNull()
        .flatMapLatest { getArrivalStateUseCase(it.journeyVehicleId, it.nextStop.getJourneyVehicleStopId()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ArrivalState.None)

    /**
     * combine emits only after both sources have a value, so onStart pushes the last known
     * location at once instead of waiting for the first update, and that location may be null. The
     * block reruns on every location fix and every state change and calls the AAD use case each
     * time. flowOn moves that work, with the upstream flows, to the IO dispatcher.
     */
    val viewState: StateFlow<ViewState> = combine(
        goingToStop.filterNotNull(),
        locationRepository.locationFlow.onStart { emit(locationRepository.location) }
    ) { state, location ->
        val isAadEnabled = isAadEnabledUseCase(state.journeyVehicleId)
        // When the stops are mapped for the map, only the stop whose id equals the next stop's id
        // is flagged.
        val nextStop = state.nextStop
        // One AAD result sets both isAadEnabled and showGeofencePolygons. The arrival time is
        // hidden for UTS journeys. The distance is an empty string while no location is known;
        // otherwise it is the straight-line metres from Location.distanceTo, formatted by
        // formatDistance. The cast widens the type to ViewState so stateIn can start from Loading.
        ViewState.Default(
            isAadEnabled = isAadEnabled,
            vehicleLocation = location,
            stops = state.stops.map { it.toMapStop(it.id == nextStop.id) },
            showGeofencePolygons = isAadEnabled,
            buttonText = UiText.StringResourceId(R.string.arrived_stop_title),
            bottomSheetTitle = UiText.StringResourceId(R.string.next_stop_title),
            nextStopName = nextStop.name,
            nextStopDescription = nextStop.description,
            showNextStopTime = !state.utsJourney.isUts,
            nextStopArrivalTime = nextStop.arrivalTime,
            distanceToStop = location?.let { formatDistance(it.distanceTo(nextStop.toLocation())) }.orEmpty(),
        ) as ViewState
    }
        .flowOn(ioDispatcher)
        .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState.Loading)

    /**
     * There is no replay, so an effect emitted while nothing collects is lost. The one extra
     * buffer slot lets emit return without waiting when a collector is still busy with one earlier
     * effect.
     */
    private val effectsFlow = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 1)
    val effects: Flow<ViewEffect> = effectsFlow

    val handlerViewState = journeyViewStateHandler.breakEffectsFlow

    /**
     * Every branch that needs the journey waits for the first non-null GoingToStop, so an action
     * sent before it loads runs once it arrives instead of being dropped.
     */
    fun onAction(action: ViewAction) {
        when (action) {
            // Tapping the bottom sheet and starting boarding both go through the same arrival
            // path.
            ViewAction.MapBottomSheetClicked, ViewAction.StartBoarding -> onArrived()
            ViewAction.NavigateToNextStop -> viewModelScope.launch {
                val state = goingToStop.filterNotNull().first()
                // The coordinates are sent as decimal strings made from the next stop's lat and
                // lon.
                navigationStream.sendEvent(
                    NavigationStream.Event.LaunchNavigation(
                        state.nextStop.lat.toString(),
                        state.nextStop.lon.toString()
                    )
                )
            }
            is ViewAction.OnStopClicked -> viewModelScope.launch {
                // Clicking the next stop itself emits nothing.
                val state = goingToStop.filterNotNull().first()
                // Choosing another stop than the next one offers to skip the next one.
                if (action.stop.journeyVehicleStopId != state.nextStop.getJourneyVehicleStopId()) {
                    effectsFlow.emit(
                        ViewEffect.ShowSkippedStopDialog(UiText.DynamicString(state.nextStop.name), state.nextStop)
                    )
                }
            }
            is ViewAction.OnSkipStop -> viewModelScope.launch {
                // Marking the stop skipped and recording its departure run one after the other on
                // the IO dispatcher, skipped first. The stop comes from the action, not from the
                // current state.
                withContext(ioDispatcher) {
                    markStopAsSkippedUseCase(action.stop.journeyVehicleId, action.stop.getJourneyVehicleStopId())
                    jobRepository.recordStopDeparture(action.stop)
                }
            }
            // Accepted and ignored here.
            ViewAction.OnArrivingInfo -> Unit
        }
    }

    fun onTopMenuAction(action: DriverTopMenuViewActions) {
        viewModelScope.launch {
            val state = goingToStop.filterNotNull().first()
            // Passes the current journey vehicle id and the next stop's id along with the menu
            // action, and the handler decides what follows.
            journeyViewStateHandler.handleDriverTopMenuActions(state.journeyVehicleId, state.nextStop.getJourneyVehicleStopId(), action)
        }
    }

    /**
     * Arrival is checked before anything is written. A too-early result emits
     * TooEarlyToArriveError and stops, which leaves the stop without an arrival record.
     */
    private fun onArrived() {
        viewModelScope.launch {
            val state = goingToStop.filterNotNull().first()
            val nextStop = state.nextStop
            val tooEarly = withContext(ioDispatcher) {
                // IsFirstStopUseCase works out whether this is the journey's first stop, and that
                // result together with the planned arrival time decides the check.
                isTooEarlyToArriveToStopUseCase(
                    isFirstStop = isFirstStopUseCase(state.journeyVehicleId, nextStop.id),
                    arrivalTime = nextStop.arrivalTime
                )
            }
            if (tooEarly) {
                effectsFlow.emit(ViewEffect.TooEarlyToArriveError)
                return@launch
            }
            withContext(ioDispatcher) {
                // The arrival is recorded first, then DuplicateStopsUseCase runs with the UTS loop
                // index. shouldDuplicate is false for journeys that are not UTS.
                jobRepository.recordStopArrival(nextStop)
                duplicateStopsUseCase.invoke(
                    loopIndex = state.utsJourney.loopIndex,
                    shouldDuplicate = state.utsJourney.isUts,
                    arrivingAtJourneyVehicleId = nextStop.stopId,
                    journeyId = state.journeyVehicleId
                )
            }
        }
    }

    /**
     * Only latitude and longitude are set, which is all Location.distanceTo uses for the distance
     * shown in the view state.
     */
    private fun JourneyStop.toLocation() = Location("").also {
        it.latitude = lat
        it.longitude = lon
    }

    /**
     * Loading is the value until the first GoingToStop arrives, and every emission after that is
     * Default.
     */
    sealed class ViewState {
        data object Loading : ViewState()

        data class Default(
            val isAadEnabled: Boolean,
            val vehicleLocation: Location?,
            val stops: List<MapStop>,
            val showGeofencePolygons: Boolean,
            val buttonText: UiText,
            val bottomSheetTitle: UiText,
            val nextStopName: String,
            val nextStopDescription: String,
            val showNextStopTime: Boolean,
            val nextStopArrivalTime: Date?,
            val distanceToStop: String,
        ) : ViewState()
    }

    sealed class ViewAction {
        data object MapBottomSheetClicked : ViewAction()
        data object StartBoarding : ViewAction()
        data object NavigateToNextStop : ViewAction()
        data object OnArrivingInfo : ViewAction()
        data class OnStopClicked(val stop: MapStop) : ViewAction()
        data class OnSkipStop(val stop: JourneyStop) : ViewAction()
    }

    /**
     * Delivered once through effects. ShowSkippedStopDialog carries the next stop's name as its
     * title and the stop itself.
     */
    sealed class ViewEffect {
        data class ShowSkippedStopDialog(val title: UiText, val stop: JourneyStop) : ViewEffect()
        data object TooEarlyToArriveError : ViewEffect()
    }
}
