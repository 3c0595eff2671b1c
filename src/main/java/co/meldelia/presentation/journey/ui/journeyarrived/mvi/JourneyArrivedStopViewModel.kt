/*
 * Drives the screen shown while a vehicle waits at a journey stop. It follows the job for the
 * saved journeyVehicleId, keeps only at-stop states, and combines them with passenger counts and a
 * continue-enabled flag into one view state; a departure timer is published separately. Screen
 * input arrives through handleViewAction and onTopMenuAction, which update local flows, persist
 * the scanner mode, or send dialog and navigation events on the navigation stream. Leaving a stop
 * goes through onContinueClicked, which may raise a confirmation popup before continueFromStop
 * sends the boarding and off-boarding lists, records the departure and requests a sync. Most
 * methods read the latest stop with jobFlow.first(), so they suspend until an at-stop state has
 * been emitted.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.mvi

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.datastore.LocalPreferenceAccessor
import co.meldelia.core.datastore.ScannerMode as DatastoreScannerMode
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.JourneyStop
import co.meldelia.core.model.SafeguardMode
import co.meldelia.core.model.Passenger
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
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewActions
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
import kotlinx.coroutines.withContext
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
import kotlinx.coroutines.flow.firstOrNull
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
    internal val isAADEnabledUseCase: IsAADEnabledUseCase,
    internal val journeyViewStateHandler: JourneyViewStateHandler,
    private val dispatcher: CoroutineDispatcher,
    internal val appNavStream: NavigationStream
) : ViewModel() {

    /**
     * Keeps the injected implementation but exposes it to the rest of the module only through the
     * JobRepository interface.
     */
    internal val jobRepository: JobRepository = jobRepository

    /**
     * A StateFlow over the saved-state entry, so its current value can be read synchronously
     * (onRefreshClicked, CompleteJob), and a new value re-keys jobFlow.
     */
    private val savedStateFlow = savedStateHandle.getStateFlow("journeyVehicleId", "")

    /**
     * Cold flow: each collector starts its own observeCombinedJob subscription, and flatMapLatest
     * drops the old one when the vehicle id changes. Non-AtStop states are discarded, so every
     * jobFlow.first() here waits for an at-stop state.
     */
    private val jobFlow: Flow<JourneyState.AtStop> = savedStateFlow
        .flatMapLatest {
            jobRepository.observeCombinedJob(it)
        }
        .filter { it is JourneyState.AtStop }
        .map { it as JourneyState.AtStop }

    /**
     * Starts as QR on each construction; onScanToggleClicked is the only writer, and scannerMode
     * exposes it to the UI and to onViewAction.
     */
    private val scannerModeState = MutableStateFlow<ScannerMode>(ScannerMode.QR)

    val scannerMode: StateFlow<ScannerMode> = scannerModeState

    val driverInstructionsFlow = journeyViewStateHandler.breakEffectsFlow

    /**
     * Feeds the combined view state; it is true except while onRefreshClicked waits on the sync.
     */
    private val continueEnabledState = MutableStateFlow(true)

    /**
     * Holds TimerUiModel.EMPTY until the departure-time collector started in init writes its first
     * value.
     */
    private val timerState = MutableStateFlow(TimerUiModel.EMPTY)

    val timerFlow = timerState.asStateFlow()

    /**
     * Built from jobFlow and this view model; continueFromStop reads its first value for the
     * boarding selections and the boarding total.
     */
    private val legacyStateFlow = JourneyArrivedStopViewModelMapFlow(jobFlow, this)

    private val actionEvents = MutableSharedFlow<ViewAction>()

    /**
     * Single entry point for screen actions; the when over the sealed ViewAction is exhaustive, so
     * adding a subclass without a branch fails to compile.
     */
    internal fun handleViewAction(viewAction: ViewAction): Unit = when (viewAction) {
        is ViewAction.OnScanToggleClicked -> onScanToggleClicked(viewAction.scannerMode)
        is ViewAction.OnContinueClicked -> onContinueClicked(viewAction.forced)
        is ViewAction.OnRefreshClicked -> onRefreshClicked()
        is ViewAction.OnNavigateToStopClicked -> handleNavigateToStopClicked(viewAction.journeyStop)
    }

    /**
     * Started eagerly in viewModelScope, so the upstream flows are collected from construction
     * until the view model is cleared, and observers see ViewState.None before the first combined
     * value.
     */
    internal val viewState =
        CombinedViewStateFlow(
            arrayOf(
                legacyStateFlow,
                jobFlow,
                bookedViewStateHandler.totalPassengersOnBoardForBooked(jobFlow),
                bookedViewStateHandler.observeGettingOffPassengers(jobFlow),
                scanToBoardViewStateHandler.totalPassengersOnBoardForScanToBoard(jobFlow),
                continueEnabledState
            ),
            this
        ).stateIn(viewModelScope, SharingStarted.Eagerly, ViewState.None)

    /**
     * One tap updates three things: the legacy mapper's toggle (true only for QR), the in-memory
     * mode and the stored preference. The in-memory mode is set synchronously, so scannerMode
     * changes even while either launched coroutine is still suspended.
     */
    private fun onScanToggleClicked(scannerMode: ScannerMode) {
        Timber.d("onScanToggleClicked.")
        viewModelScope.launch {
            legacyStateMapper.toggleBoardingAndAlighting(scannerMode == ScannerMode.QR)
        }

        scannerModeState.value = (scannerMode)
        viewModelScope.launch {
            // Stored names differ from the UI ones: QR is saved as Scanner, while NFC and List
            // keep their names.
            preferenceDataStoreAccessor.saveScannerMode(
                when (scannerMode) {
                    is ScannerMode.NFC -> DatastoreScannerMode.NFC
                    is ScannerMode.QR -> DatastoreScannerMode.Scanner
                    is ScannerMode.List -> DatastoreScannerMode.List
                }
            )
        }
    }

    /**
     * A forced continue skips every check and departs on the injected dispatcher. Otherwise a
     * single check decides: with AAD enabled only unboarded riders matter (2 of 5 not boarded
     * gives RidersNotBoarded(2)); without AAD, safeguarding is checked before minors. A pass calls
     * continueFromStop with manualOverride true, so its own checks are skipped.
     */
    private fun onContinueClicked(isForcedAction: Boolean) {
        viewModelScope.launch {
            if (isForcedAction) {
                onManualOverrideContinue(manualOverride = true)
            } else {
                // Validate passenger checks before leaving the stop.
                val currentState = jobFlow.first()
                // If canEmitEvent is false, nothing happens: no popup and no departure.
                if (currentState is JourneyState.AtStop && currentState.canEmitEvent) {
                    val passengers = currentState.passengersBoardingOrOffBoardingAtCurrentStop
                    if (isAADEnabledUseCase(currentState.journeyVehicleId)) {
                        // check is there any riders who are not boarded
                        val notBoardedPassengers = passengers.filterNot { it.boarded }

                        if (notBoardedPassengers.isEmpty()) {
                            continueFromStop(manualOverride = true)
                        } else {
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
                        continueFromStop(manualOverride = true)
                    }
                }
            }
        }
    }

    private fun onRefreshClicked() {
        Timber.d("On refresh clicked.")
        viewModelScope.launch {
            // This call completes before Continue is disabled, so the button is still enabled
            // while it runs.
            legacyStateMapper.refreshBoardingAndAlighting()
            // Continue stays disabled until syncJob returns.
            continueEnabledState.value = false
            jobRepository.syncJob(savedStateFlow.value)
            continueEnabledState.value = true
        }
    }

    fun onEndTripConfirmed() = appNavStream.navigate(UpcomingJobsScreenDestination)

    private fun handleNavigateToStopClicked(journeyStop: JourneyStop) {
        val event = NavigationStream.Event.LaunchNavigation(
            latitude = journeyStop.lat.toString(),
            longitude = journeyStop.lon.toString()
        )
        appNavStream.sendEvent(event)
    }

    /**
     * Only the forced path reaches this; it logs under the #GEOFENCE tag and runs the departure on
     * the injected dispatcher.
     */
    private suspend fun onManualOverrideContinue(manualOverride: Boolean) = with(Timber.tag("#GEOFENCE")) {
        d("Depart now manual override click.")

        withContext(dispatcher) {
            continueFromStop(manualOverride)
        }
    }

    // Unless the driver overrides them, the safeguarding and boarding checks may stop the departure with a popup.
    private suspend fun continueFromStop(manualOverride: Boolean) {
        // The job supplies the stop and the boarded flags, the legacy state the boarding
        // selections and totals; both are their current first values.
        val jobData = jobFlow.first()
        val jobSate = legacyStateFlow.first()

        // Still waiting to board, or still on board without being marked for off-boarding.
        fun Passenger.isIncomplete() =
            !boarded && !selectedForBoarding || boarded && !selectedForOffBoarding

        // Without an override the checks run in this order, and the first failure sends its popup
        // and returns without departing: compulsory-scan juniors, then ALL-mode safeguarding, then
        // the boarding total. Because && binds tighter than ||, a boarded rider with
        // selectedForOffBoarding set counts as complete.
        if (!manualOverride) {
            jobData.passengersBoardingOrOffBoardingAtCurrentStop.apply {
                val compulsoryJuniors = filter { it.safeguardMode == SafeguardMode.JUNIORS }
                    .filter { it.compulsoryScan }
                if (compulsoryJuniors.any { it.isIncomplete() }) {
                    appNavStream.sendEvent(NavigationStream.Event.LaunchDialog(ConfirmationPopup.MinorsNotComplete))
                    return
                }
                if (filter { it.safeguardMode == SafeguardMode.ALL }.any { it.isIncomplete() }) {
                    appNavStream.sendEvent(NavigationStream.Event.LaunchDialog(ConfirmationPopup.SafeguardingAllNotComplete))
                    return
                }
            }


            val totalPassengersBoarding = jobSate.totalPassengersBoarding
            val totalPassengersBoarded = jobSate.passengers.filter { it.selectedForBoarding }.size
            // Fires only when someone is due to board and nobody is selected: 3 due and 0 selected
            // gives RidersNotBoarded(3), while 3 due and 1 selected passes.
            if (totalPassengersBoarding > 0 && totalPassengersBoarded == 0) {
                appNavStream.sendEvent(NavigationStream.Event.LaunchDialog(ConfirmationPopup.RidersNotBoarded(totalPassengersBoarding)))
                return
            }
        }

        // If the job flow emits null or completes empty, tracking is skipped and the departure
        // still proceeds.
        jobRepository.observeJobChanges().firstOrNull()?.let { amplitudeTrackingService.trackStopDeparture(it) }

        // Boarding ids include additional passengers, so a rider selected in either list is sent
        // by travelPlanId.
        val passengersForBoarding =
            (jobSate.passengers + jobSate.additionalPassengers).filter { it.selectedForBoarding }
                .map { it.travelPlanId }
        // Both flags are required, so a passenger selected for off-boarding who never boarded is
        // left out.
        val passengersForOffBoarding =
            jobData.passengers.filter { it.selectedForOffBoarding && it.boarded }
                .map { it.travelPlanId }

        jobRepository.updateJourneyStops(
            jobId = jobData.journeyVehicleId,
            nextStopId = jobData.currentStop.id,
            boardingPassengers = passengersForBoarding,
            offBoardingPassengers = passengersForOffBoarding,
            lastTrackingUpdate = 0,
        )
        // The stop's boarded and off-boarded lists are sent before recordStopDeparture runs.
        jobRepository.recordStopDeparture(jobData.currentStop)
        // Runs last, after the departure has been recorded for the current stop.
        jobRepository.requestStateSync(jobData.journeyVehicleId)
    }

    /**
     * OnContinueClicked defaults to forced, so a caller that omits the flag skips all passenger
     * checks.
     */
    sealed class ViewAction {
        data class OnContinueClicked(val forced: Boolean = true) : ViewAction()
        data object OnRefreshClicked : ViewAction()
        data class OnScanToggleClicked(val scannerMode: ScannerMode) : ViewAction()
        data class OnNavigateToStopClicked(val journeyStop: JourneyStop) : ViewAction()
    }

    /**
     * Each mode carries a drawable: QR carries ic_nfc, and NFC and List carry ic_qr_code.
     */
    sealed class ScannerMode(@DrawableRes val iconRes: Int) {
        data object QR : ScannerMode(R.drawable.ic_nfc)
        data object NFC : ScannerMode(R.drawable.ic_qr_code)
        data object List : ScannerMode(R.drawable.ic_qr_code)
    }

    /**
     * Payloads for the LaunchDialog events; only RidersNotBoarded carries data, the count of
     * riders found not boarded.
     */
    sealed class ConfirmationPopup {
        data object MinorsNotComplete : ConfirmationPopup()
        data object SafeguardingAllNotComplete : ConfirmationPopup()
        data class RidersNotBoarded(val numRidersNotBoarded: Int) : ConfirmationPopup()
    }

    init {
        viewModelScope.launch {
            // The stop is taken once, from the first at-stop state, so the timer keeps following
            // that stop's departure time; collectLatest drops an unfinished update when a newer
            // value arrives.
            val job = jobRepository.observeJobChanges().first()
            val currentState = jobFlow.first()
            val currentStop = currentState.currentStop
            val departureDateFlow =
                departureDateEmitter.observeDepartureTime(job, currentStop.departureTime)

            departureDateFlow.collectLatest {
                // A null job gives false too, since null == false is false; only a job whose isUts
                // is false shows the departure time.
                val isNotUts = job?.isUts == false
                timerState.value =
                    TimerUiModel(
                        remainingSeconds = it.inSeconds,
                        remainingTime = it.remainingTime,
                        //here for UTS timer is not showing
                        showDepartureTime = isNotUts
                    )
            }
        }

        viewModelScope.launch {
            // Shown once for the first stop state; the OpenDriverInstructions menu action below
            // shows it again on request.
            journeyViewStateHandler.showDriverInstructions(jobFlow.first())
        }
    }

    /**
     * Each call starts another collector that lasts until viewModelScope is cancelled. A new
     * scanner mode or action event restarts the jobFlow subscription, and combined with the
     * mapper's view flow, each value updates the map only while the latest upstream item is NFC;
     * after an action event that check fails until the mode is set again. The pairs are discarded.
     */
    fun onViewAction() = viewModelScope.launch {
        val flows = merge(scannerMode, actionEvents)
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
            // Opening the driver instructions and ending a break mid-journey are handled here.
            // Other actions launch a coroutine that does nothing.
            when (action) {
                is DriverTopMenuViewActions.OpenDriverInstructions ->
                    journeyViewStateHandler.showDriverInstructions(jobFlow.first())

                // Forwarded as the upcoming-jobs end-break action.
                is DriverTopMenuViewActions.EndDriverBreakInMiddleOfJourneyClicked -> {
                    val savedStateId = savedStateFlow.firstOrNull() ?: return@launch
                    val driverBreakAction = DriverBreakViewActions.EndDriverBreakFromUpComingJobsClicked(
                        savedStateId
                    )
                    journeyViewStateHandler.handleDriverBreakActions(savedStateId, driverBreakAction)
                }

                // Completing the job is handed to the journey handler with the current stop.
                is DriverTopMenuViewActions.CompleteJob -> {
                    // Takes the vehicle id synchronously and the stop id from the first at-stop
                    // state, then passes both with the action to the journey handler.
                    val vehicleId = savedStateFlow.value
                    val journeyState = jobFlow.first()
                    journeyViewStateHandler.handleDriverTopMenuActions(
                        vehicleId,
                        journeyState.currentStop.id,
                        action
                    )
                }

                else -> {}
            }
        }
}
