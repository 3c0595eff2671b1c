/*
 * ViewModel for the just-board stop screen: it reads the journey vehicle id from saved state,
 * observes that vehicle's combined job as a stream of JourneyState.AtJustBoardStop, and derives
 * boarding and disembarking counters from it through helper classes that receive this ViewModel.
 * The counters are shared eagerly in viewModelScope and combined into a single ViewState for the
 * UI. UI events are each launched in their own coroutine and passed to package-level handlers,
 * which reach back into the internal members here. The init block starts two long-running
 * collectors as soon as the ViewModel is built.
 */
package co.meldelia.presentation.journey.ui.justboard.mvi

import analytics.ampli.RiderBoarded

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.BoardingDataRepository
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.DepartureDateEmitterUseCase
import co.meldelia.core.usecase.TimeStampProviderUseCase
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowState
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject
import co.meldelia.presentation.journey.ui.justboard.mvi.onJustBoardViewActions as handleJustBoardViewActions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class JourneyJustBoardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    jobRepository: JobRepositoryImpl,
    internal val boardingRepository: BoardingDataRepository,
    private val timeStampProvider: TimeStampProviderUseCase,
    internal val viewStateHandler: JourneyViewStateHandler,
    private val viewStateMapper: ViewStateMapper,
    internal val departureDateEmitter: DepartureDateEmitterUseCase,
    private val trackingService: TrackingServiceInterface,
    internal val isAADEnabledUseCase: IsAADEnabledUseCase,
) : BaseViewModel() {

    /**
     * The constructor takes the concrete implementation, but handlers see it only through the
     * JobRepository interface.
     */
    internal val jobRepository: JobRepository = jobRepository

    val isLoading = mutableStateOf(false)

    /**
     * The !! throws while the ViewModel is being built if "journeyVehicleId" is missing from the
     * saved state.
     */
    val journeyStateFlow: Flow<JourneyState.AtJustBoardStop> =
        AtJustBoardStopFlow(jobRepository.observeCombinedJob(savedStateHandle.get<String>("journeyVehicleId")!!))

    val journeyStateMapped: Flow<JustBoardState> = JustBoardStateFlow(journeyStateFlow, this)

    private val isUts = journeyStateFlow.mapLatest { it.isUts() }

    /**
     * This is a cold Flow, so every collector runs the use case again for each journey state.
     */
    val isAADEnabled = journeyStateFlow.map { isAADEnabledUseCase(it.journeyVehicleId) }

    val journeyVehicleStopId = journeyStateFlow.mapLatest { it.journeyVehicleStopId() }

    /**
     * Eagerly starts every stateIn below at construction and keeps it running until viewModelScope
     * is cancelled, so .value is current even with no UI collecting;
     * addJustBoardDisembarkOffsetPassenger relies on this.
     */
    private val stateInSubscribe = SharingStarted.Eagerly

    /**
     * transformLatest cancels the helper's work for the previous journey state when a new one
     * arrives, so only the newest state keeps emitting.
     */
    val boardingCounterCurrentStop = journeyStateFlow.transformLatest {
        TotalPassengersBoardingState(this@JourneyJustBoardViewModel)(this, it)
    }.stateIn(viewModelScope, stateInSubscribe, 0)

    val boardingPassengersPreviousStops = journeyStateFlow.transformLatest {
        BoardingPassengersPreviousStops(this@JourneyJustBoardViewModel)(this, it)
    }.stateIn(viewModelScope, stateInSubscribe, 0)

    val boardingPassengersCurrentStop = journeyStateFlow.transformLatest {
        BoardingCounterCurrentStop(this@JourneyJustBoardViewModel)(this, it)
    }.stateIn(viewModelScope, stateInSubscribe, 0)

    /**
     * Emits the previous-stops disembark count minus current-stop boarding, for example 5 - 2 = 3.
     */
    val totalOnBoardPreviousStops = journeyStateFlow.transformLatest {
        DisembarkingCounterPreviousStops(this@JourneyJustBoardViewModel)(this, it)
    }.combine(boardingCounterCurrentStop) { disembarking, boarding ->
        disembarking - boarding
    }.stateIn(viewModelScope, stateInSubscribe, 0)

    val disembarkingPassengers = journeyStateFlow.transformLatest {
        DisembarkingCounterCurrentStop(this@JourneyJustBoardViewModel)(this, it)
    }.stateIn(viewModelScope, stateInSubscribe, 0)

    val isOffsetActive = MutableStateFlow(false)

    /**
     * Subtracts both boarding counts from the disembarking count, for example 10 - 3 - 2 = 5;
     * since all three start at 0, the initial result is 0.
     */
    val passengersOnBoard =
        combine(disembarkingPassengers, boardingPassengersPreviousStops, boardingCounterCurrentStop)
        { totalSeats, justBoardBoarding, currentStopBoarding ->
            (totalSeats - justBoardBoarding - currentStopBoarding)
        }.stateIn(viewModelScope, stateInSubscribe, 0)

    /**
     * combine waits for a first journey state even though passengersOnBoard already holds 0, and
     * then re-emits the text each time either source emits.
     */
    val passengersBoardedString = combine(journeyStateFlow, passengersOnBoard) { _, onBoard ->
        onBoard.toString()
    }

    /**
     * The five values are passed to buildViewState in this order; the initial ViewState below
     * stays in place until every source has emitted at least once.
     */
    val viewState: StateFlow<ViewState> = combine(
        passengersBoardedString,
        boardingPassengersCurrentStop,
        disembarkingPassengers,
        isOffsetActive,
        totalOnBoardPreviousStops,
    ) { passengersBoarded, currentStopBoarding, currentStopDisembarking, isOffset, totalOnBoard ->
        buildViewState(passengersBoarded, currentStopBoarding, currentStopDisembarking, isOffset, totalOnBoard)
    }.stateIn(
        viewModelScope,
        stateInSubscribe,
        ViewState(
            boardingCounter         = 0,
            disembarkingCounter     = 0,
            everyOnOffEnabled       = false,
            totalPassengersOnBoard  = "0",
            passengersOnBoardVisible = false,
            upArrowDisembarkState   = ArrowState.Enabled,
            isAADEnabled            = false,
            bottomButtonTest        = R.string.btn_continue_text
        ),
    )

    val timerState = MutableStateFlow(TimerUiModel.EMPTY)
    /**
     * Read-only view of timerState for the UI.
     */
    val timer: StateFlow<TimerUiModel> = timerState.asStateFlow()


    /**
     * The two calls run in separate coroutines, so neither waits for the other, and both are
     * cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch { getDriverInstructions() }
        viewModelScope.launch { observeDepartureDate() }
    }

    // Adds one disembark entry per passenger above the count already boarded at previous stops.
    internal suspend fun addJustBoardDisembarkOffsetPassenger(count: Int) {
        // If count is not above the previous-stops value, 1..offset is empty and nothing is added;
        // for example count 5 with 3 previous gives two entries.
        val offset = count - boardingPassengersPreviousStops.value
        for (i in 1..offset) {
            // Each iteration waits for the first value of both flows again before writing.
            jobRepository.addJustBoardDisembarkPassenger(
                journeyVehicleStopId.first(),
                journeyStateFlow.first().journeyVehicleId,
                timeStampProvider(),
                true,
            )
        }
    }

    internal suspend fun trackJustBoardRiderBoarded(decreased: Boolean) {
        // Takes only the first emitted job; if the flow completes without one, nothing is tracked.
        val job: Job? = jobRepository.observeJobChanges().firstOrNull()
        if (job != null) {
            // Only the count-update direction differs between the two calls; the result and method
            // are the same.
            if (decreased) {
                trackingService.trackRiderBoarded(
                    job,
                    RiderBoarded.BoardingResult.RIDER_FOUND,
                    RiderBoarded.Method.COUNTER,
                    RiderBoarded.RiderCountUpdate.DECREASED,
                )
            } else {
                trackingService.trackRiderBoarded(
                    job,
                    RiderBoarded.BoardingResult.RIDER_FOUND,
                    RiderBoarded.Method.COUNTER,
                    RiderBoarded.RiderCountUpdate.INCREASED,
                )
            }
        }
    }

    internal suspend fun trackStopDeparture() {
        val job: Job? = jobRepository.observeJobChanges().firstOrNull()
        if (job != null) {
            trackingService.trackStopDeparture(job)
        }
    }

    fun onJustBoardViewActions(viewAction: JustBoardViewActions) {
        // The handler is imported under an alias because a call to onJustBoardViewActions here
        // would resolve to this member, since members win over extensions, and recurse.
        viewModelScope.launch { handleJustBoardViewActions(viewAction) }
    }

    fun updateBreakViewState(action: DriverTopMenuViewActions) {
        viewModelScope.launch { onTopMenuAction(action) }
    }

    fun resetOnDismissEndTrip() {
        // Dismissing the end-trip prompt is treated as the CompleteJob top-menu action.
        viewModelScope.launch { onTopMenuAction(DriverTopMenuViewActions.CompleteJob) }
    }
}
