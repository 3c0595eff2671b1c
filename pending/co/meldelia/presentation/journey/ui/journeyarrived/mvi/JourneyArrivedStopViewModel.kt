package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.datastore.LocalPreferenceAccessor
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.DepartureDateEmitterUseCase
import co.meldelia.core.usecase.geofence.IsAADEnabledUseCase
import co.meldelia.core.usecase.passengers.NotAllMinorCheckedUseCase
import co.meldelia.core.usecase.passengers.NotAllSafeGuardingCheckedUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import co.meldelia.presentation.journey.ui.journeyarrived.legacystate.StateMapper
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewStateMapper
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.BookedViewStateHandler
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.statehandlers.ScanToBoardViewStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@FlowPreview
@HiltViewModel
class JourneyArrivedStopViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    jobRepository: JobRepositoryImpl,
    bookedViewStateHandler: BookedViewStateHandler,
    scanToBoardViewStateHandler: ScanToBoardViewStateHandler,
    private val viewStateMapper: ViewStateMapper,
    private val legacyStateMapper: StateMapper,
    private val preferenceDataStoreAccessor: LocalPreferenceAccessor,
    private val departureDateEmitter: DepartureDateEmitterUseCase,
    private val notAllMinorCheckedUseCase: NotAllMinorCheckedUseCase,
    private val notAllSafeGuardingCheckedUseCase: NotAllSafeGuardingCheckedUseCase,
    private val amplitudeTrackingService: TrackingServiceInterface,
    private val isAADEnabledUseCase: IsAADEnabledUseCase,
    private val journeyViewStateHandler: JourneyViewStateHandler,
    private val dispatcher: CoroutineDispatcher,
    private val appNavStream: NavigationStream
) : ViewModel() {

    private val jobRepository: JobRepository = jobRepository

    private val savedStateFlow = savedStateHandle.c()

    /**
     * Only AtStop states pass, so every first() on this flow suspends until the journey is at a
     * stop. flatMapLatest drops the previous repository subscription each time savedStateFlow
     * emits.
     */
    private val jobFlow: Flow<JourneyState> = savedStateFlow
        .flatMapLatest {
            jobRepository.observeJourneyChanges()
        }
        .filter { it is JourneyState.AtStop }
        .map { it as JourneyState }

    /**
     * Starts in QR mode, before any toggle.
     */
    private val scannerModeState = MutableStateFlow<ScannerMode>(ScannerMode.QR)

    val scannerMode: StateFlow<ScannerMode> = scannerModeState

    val driverInstructionsFlow = journeyViewStateHandler.breakEffectsFlow

    private val continueEnabledState = MutableStateFlow(true)

    private val timerState = MutableStateFlow(TimerUiModel.EMPTY)

    val timerFlow = timerState.asStateFlow()

    private val legacyStateFlow = jobFlow.map { journeyState ->
        legacyStateMapper.mapToViewState(journeyState, viewModelScope)
    }

    private val actionEvents = MutableSharedFlow<ViewAction>()

    internal fun handleViewAction(viewAction: ViewAction): Unit = when (viewAction) {
        is ViewAction.OnScanToggleClicked -> onScanToggleClicked(viewAction.scannerMode)
        is ViewAction.OnContinueClicked -> onContinueClicked(viewAction.forced)
        is ViewAction.OnRefreshClicked -> onRefreshClicked()
        is ViewAction.OnNavigateToStopClicked -> handleNavigateToStopClicked(viewAction.journeyStop)
    }

    /**
     * combine emits nothing until all six sources have emitted at least once, so the screen stays
     * at ViewState.None until then. Eagerly starts collecting when the view model is created, not
     * when the UI subscribes.
     */
    internal val viewState =
        combine(
            legacyStateFlow,
            jobFlow,
            bookedViewStateHandler.totalPassengersOnBoardForBooked(jobFlow),
            bookedViewStateHandler.observeGettingOffPassengers(jobFlow),
            scanToBoardViewStateHandler.totalPassengersOnBoardForScanToBoard(jobFlow),
            continueEnabledState
        ) { values -> viewStateMapper.mapToState(values) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState.None)

    private fun onScanToggleClicked(scannerMode: ScannerMode) {
        Timber.d("onScanToggleClicked.")
        viewModelScope.launch {
            // Passes true only for QR. It runs in a coroutine, so scannerModeState below changes
            // before this call finishes.
            legacyStateMapper.toggleBoardingAndAlighting(scannerMode == ScannerMode.QR)
        }

        scannerModeState.value = (scannerMode)
    }

    /**
     * A forced continue skips every passenger check and moves straight to the next state.
     */
    private fun onContinueClicked(isForcedAction: Boolean) {
        viewModelScope.launch {
            if (isForcedAction) {
                legacyStateMapper.continueToNextState()
            } else {
                // Validate passenger checks before leaving the stop.
                val currentState = jobFlow.first()
                // If canEmitEvent is false, the tap does nothing and no popup is shown.
                if (currentState is JourneyState.AtStop && currentState.canEmitEvent) {
                    val passengers = currentState.currentStop.passengers
                    // With AAD enabled, only boarding is checked. The safeguarding and minor
                    // checks apply only when it is disabled.
                    if (isAADEnabledUseCase.isEnabled()) {
                        // check is there any riders who are not boarded
                        val notBoardedPassengers = passengers.filterNot { it.isBoarded }

                        if (notBoardedPassengers.isEmpty()) {
                            legacyStateMapper.continueToNextState()
                        } else {
                            // The popup carries the count of riders not boarded, e.g. 2 of 5
                            // passengers not boarded gives RidersNotBoarded(2).
                            val popup = ConfirmationPopup.RidersNotBoarded(notBoardedPassengers.size)
                            val event = NavigationStream.Event.LaunchDialog(popup)
                            appNavStream.sendEvent(event)
                        }
                    } else if (notAllSafeGuardingCheckedUseCase(passengers)) {
                        val popup = ConfirmationPopup.SafeguardingAllNotComplete
                        val event = NavigationStream.Event.LaunchDialog(popup)
                        appNavStream.sendEvent(event)
                    } else if (notAllMinorCheckedUseCase(passengers)) {
                        val popup = ConfirmationPopup.MinorsNotComplete
                        val event = NavigationStream.Event.LaunchDialog(popup)
                        appNavStream.sendEvent(event)
                    } else {
                        legacyStateMapper.continueToNextState()
                    }
                }
            }
        }
    }

    private fun onRefreshClicked() {
        viewModelScope.launch {
            legacyStateMapper.refreshBoardingAndAlighting()
        }
    }

    private fun handleNavigateToStopClicked(journeyStop: JourneyStop) {
        // Coordinates are sent as their toString() text.
        val event = NavigationStream.Event.LaunchNavigation(
            latitude = journeyStop.lat.toString(),
            longitude = journeyStop.lon.toString()
        )
        appNavStream.sendEvent(event)
    }

    sealed class ViewAction {
        /**
         * Defaults to forced, so a bare OnContinueClicked() bypasses the passenger checks.
         */
        data class OnContinueClicked(val forced: Boolean = true) : ViewAction()
        data object OnRefreshClicked : ViewAction()
        data class OnScanToggleClicked(val scannerMode: ScannerMode) : ViewAction()
        data class OnNavigateToStopClicked(val journeyStop: JourneyStop) : ViewAction()
    }

    sealed class ScannerMode(@DrawableRes val iconRes: Int) {
        data object QR : ScannerMode(R.drawable.ic_nfc)
        /**
         * NFC and List use the same icon.
         */
        data object NFC : ScannerMode(R.drawable.ic_qr_code)
        data object List : ScannerMode(R.drawable.ic_qr_code)
    }

    sealed class ConfirmationPopup {
        data object MinorsNotComplete : ConfirmationPopup()
        data object SafeguardingAllNotComplete : ConfirmationPopup()
        data class RidersNotBoarded(val numRidersNotBoarded: Int) : ConfirmationPopup()
    }

    init {
        viewModelScope.launch {
            val job = jobRepository.observeJobChanges().first()
            // The cast holds because jobFlow only emits AtStop states.
            val currentState = jobFlow.first() as JourneyState.AtStop
            val currentStop = currentState.currentStop
            val departureDateFlow =
                departureDateEmitter.observeDepartureTime(job, currentStop.departureTime)

            // collectLatest cancels handling of an older departure value when a newer one arrives.
            departureDateFlow.collectLatest {
                // A null job makes this false, so the timer is hidden both for UTS jobs and when
                // there is no job.
                val isNotUts = job?.isUts() == false
                timerState.value =
                    TimerUiModel(
                        remainingTimeInMinutes = it.inSeconds,
                        departureTime = it.remainingTime,
                        //here for UTS timer is not showing
                        isTimerShow = isNotUts
                    )
            }
        }

        viewModelScope.launch {
            // Shown once for the first stop state, without forceShow. The INFO menu action below
            // shows it with forceShow = true.
            journeyViewStateHandler.showDriverInstructions(state = jobFlow.first())
        }
    }

    /**
     * Each call launches another collector that runs until viewModelScope is cancelled. The
     * combined pair is discarded, so the only effect is the NFC boarding and alighting update.
     */
    fun onViewAction() = viewModelScope.launch {
        val flows = merge(scannerMode, actionEvents)
        // flatMapLatest restarts the jobFlow pairing whenever a new scanner mode value arrives.
        flows.flatMapLatest { scannerMode -> jobFlow.map { it to scannerMode } }
            .filter { (it, _) -> it is JourneyState.AtStop }
            .combine(legacyStateMapper.viewFlow) { flow, boardingAndAlighting ->
                if (flow.second == ScannerMode.NFC) {
                    legacyStateMapper.updateMapBoardingAndAlighting(
                        boardingAndAlighting,
                        flow.first as JourneyState.AtStop
                    )
                }
                (flow.first as JourneyState.AtStop) to boardingAndAlighting
            }
            .collect { /* Do nothing */ }
    }

    fun onTopMenuAction(action: DriverTopMenuViewActions) =
        viewModelScope.launch {
            // INFO is the only top menu action handled here. Other actions launch a coroutine that
            // does nothing.
            if (action == DriverTopMenuViewActions.INFO) {
                journeyViewStateHandler.showDriverInstructions(
                    state = jobFlow.first(),
                    forceShow = true
                )
            }
        }
}
