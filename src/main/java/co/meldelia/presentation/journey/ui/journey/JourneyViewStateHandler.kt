/*
 * Turns driver actions on the journey screen into UI side effects for driver breaks, job
 * completion and driver instruction modals. Callers pass top-menu actions, break actions or a
 * journey state into the public suspend handlers. Each handler reads the current job from the
 * repository where it needs driver or operator data, calls a use case, records an analytics event
 * and emits an effect. Effects travel on two flows that the UI collects, one for instruction
 * effects and one for break effects. Because the class is a singleton, one instance and its two
 * flows serve every caller.
 */
package co.meldelia.presentation.journey.ui.journey

import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.toAnalyticsJobType
import co.meldelia.core.model.getUtsJourney
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.usecase.CompleteJobUseCase
import co.meldelia.core.usecase.driverbreaks.AnyOnGoingBreakUseCase
import co.meldelia.core.usecase.driverbreaks.EndDriverBreakUseCase
import co.meldelia.core.usecase.driverbreaks.EndDriverBreakUseCase.EndBreakResult
import co.meldelia.core.usecase.driverbreaks.StartDriverBreakUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.driverbreaks.DriverBreakTracker
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewActions
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverInstructionsViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.driverinstructions.tracker.DriverInstructionsTracker
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsFragment
import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi

import com.segment.analytics.Properties

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn

import timber.log.Timber

/**
 * A single shared instance means an effect emitted for any journey reaches every collector of the
 * two public flows.
 */
@Singleton
class JourneyViewStateHandler @Inject constructor(
    private val completeJobUseCase: CompleteJobUseCase,
    private val jobRepository: JobRepositoryImpl,
    private val driverInstructionsTracker: DriverInstructionsTracker,
    private val startDriverBreakUseCase: StartDriverBreakUseCase,
    private val endDriverBreakUseCase: EndDriverBreakUseCase,
    private val anyOnGoingBreakUseCase: AnyOnGoingBreakUseCase,
    applicationDispatcher: CoroutineDispatcher,
    private val driverBreakTracker: DriverBreakTracker,
) {
    /**
     * Source for instruction effects. It has no replay and no extra buffer, so each emit here
     * suspends until the eager shareIn collector below has taken the value.
     */
    private val instructionEffects = MutableSharedFlow<DriverInstructionsViewEffects>()
    /**
     * Sharing starts eagerly in a scope built on the injected dispatcher, so the sharing coroutine
     * runs from construction for the life of this singleton. With replay 0, a collector that
     * subscribes late never receives effects emitted before it subscribed.
     */
    val instructionEffectsFlow = instructionEffects.shareIn(
        CoroutineScope(applicationDispatcher),
        SharingStarted.Eagerly,
        0
    )
    /**
     * Break effects use the same no-replay pattern as instruction effects, but on a separate flow,
     * so break UI and instruction UI collect independently.
     */
    private val breakEffects = MutableSharedFlow<DriverBreakViewEffects>()
    val breakEffectsFlow = breakEffects.shareIn(
        CoroutineScope(applicationDispatcher),
        SharingStarted.Eagerly,
        replay = 0
    )

    /**
     * Suspends for as long as the ongoing-break flow from the use case keeps emitting, and returns
     * only when that flow completes. Each non-null value shows the on-break alert; each null value
     * is skipped.
     */
    suspend fun anyStartedBreak() {
        Timber.i("#DRIVER_BREAK checking if any started break is ongoing")
        anyOnGoingBreakUseCase.invoke().collect{
            it?.let { driverOnBreak ->
                breakEffects.emit(DriverBreakViewEffects.DisplayDriverOnBreakAlert(
                    driverOnBreak
                ))
            }
        }
    }

    /**
     * Reads the driver id from the first job value for this journey vehicle, then maps each start
     * result to one analytics event and one break effect. A newly started break and an already
     * running one open the same bottom sheet and differ only in the event name sent.
     */
    private suspend fun startDriverBreak(journeyVehicleId: String) {
        // When the first job value is null, the use case receives an empty driver id; this method
        // does not stop early.
        val driverId = jobRepository.observeJobStops(journeyVehicleId).first()?.driverId ?: ""

        when(val result = startDriverBreakUseCase(journeyVehicleId, driverId)) {
            is StartDriverBreakUseCase.StartDriverBreakResult.BreakAlreadyStarted -> {
                // In every branch here, analytics are tracked before the effect is emitted.
                // endDriverBreak does the reverse for its failures and success.
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId)
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_already_started", properties)

                breakEffects.emit(DriverBreakViewEffects.DisplayDriverBreakBottomSheet(
                    result.driverBreak
                ))
            }
            // The two error branches share the event name "driver_break_error_start" and differ
            // only by the error property: DriverIdNotExist here, UnknownError in the Failure
            // branch.
            StartDriverBreakUseCase.StartDriverBreakResult.DriverIdNotExist -> {
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId).apply {
                    put("error", "DriverIdNotExist")
                }
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_error_start", properties)

                breakEffects.emit(DriverBreakViewEffects.Error(
                    R.string.driver_break_error_driver_id_not_exist
                ))
            }
            is StartDriverBreakUseCase.StartDriverBreakResult.NewBreakStarted -> {
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId)
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_successfully_started", properties)

                breakEffects.emit(DriverBreakViewEffects.DisplayDriverBreakBottomSheet(
                    result.driverBreak
                ))
            }
            is StartDriverBreakUseCase.StartDriverBreakResult.Failure -> {
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId).apply {
                    put("error", "UnknownError")
                }
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_error_start", properties)

                Timber.e("#DRIVER_BREAK try to start a break with a driver id that not exist failure")
                breakEffects.emit(DriverBreakViewEffects.Error(
                    R.string.driver_break_error_driver_unknown_error
                ))
            }
        }
    }

    /**
     * Reads the driver and operator from the job before asking the use case to end the break.
     * Those two values appear only in the success event. Each failure branch emits an error effect
     * and then reports it through reportEndBreakError.
     */
    private suspend fun endDriverBreak(journeyVehicleId: String) {
        val job = jobRepository.observeJobStops(journeyVehicleId).first()
        val driverId = job?.driverId ?: ""
        val operatorName = job?.supplierName ?: ""

        // The use case receives the journey vehicle id alone; the driver id read above is not
        // passed to it.
        val result = endDriverBreakUseCase.invoke(journeyVehicleId = journeyVehicleId)
        Timber.w("#DRIVER_BREAK ending driver break")

        when(result) {
            EndBreakResult.BreakNotExist -> {
                breakEffects.emit(DriverBreakViewEffects.Error(
                    R.string.driver_break_error_break_not_exist
                ))

                reportEndBreakError(journeyVehicleId, "BreakNotExist")
            }
            EndBreakResult.DriverIdNotExist -> {
                breakEffects.emit(DriverBreakViewEffects.Error(
                    R.string.driver_break_error_driver_id_not_exist
                ))

                reportEndBreakError(journeyVehicleId, "DriverIdNotExist")
            }
            is EndBreakResult.Failure -> {
                breakEffects.emit(DriverBreakViewEffects.Error(
                    R.string.driver_break_error_driver_unknown_error
                ))

                reportEndBreakError(journeyVehicleId, "UnknownError")
            }

            is EndBreakResult.Success -> {
                // The navigation effect is emitted before the end event is tracked.
                breakEffects.emit(DriverBreakViewEffects.NavigateToCurrentJob(journeyVehicleId))
                Timber.w("#DRIVER_BREAK driver break ended successfully")
                // breakTime from the success result is sent unchanged as break_duration.
                val breakDuration = result.breakTime
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId).apply {
                    put("operator_name", operatorName)
                    put("driver_id", driverId)
                    put("break_duration", breakDuration)
                }
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_end", properties)
            }
        }
    }

    /**
     * Shared by every end-break failure. It sends "driver_error_ending_break" with the given error
     * label, for example "BreakNotExist", and logs the same label at error level.
     */
    private fun reportEndBreakError(journeyVehicleId: String, error: String) {
        val properties = DriverBreakTracker.buildProperties(journeyVehicleId).apply {
            put("error", error)
        }

        driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_error_ending_break", properties)
        Timber.e("#DRIVER_BREAK try to end a break with error : $error")
    }

    /**
     * Driver and operator are read up front for every action, so even actions handled as no-ops
     * wait for the job flow to produce a first value.
     */
    suspend fun handleDriverTopMenuActions(
        journeyVehicleId: String,
        jobId: String,
        action: DriverTopMenuViewActions
    ) {
        // Each first() call suspends until the job flow emits, and throws if the flow completes
        // without emitting; a null job gives an empty string instead. Every read subscribes to the
        // flow again, so this line and the next observe it separately.
        val driverId = jobRepository.observeJobStops(journeyVehicleId).first()?.driverId ?: ""
        val operatorName = jobRepository.observeJobStops(journeyVehicleId).first()?.supplierName ?: ""
        when (action) {
            is DriverTopMenuViewActions.CompleteJob -> {
                // firstOrNull returns null instead of throwing, and a null job leaves job_type
                // null in the properties.
                val stopType = jobRepository.observeJobStops(journeyVehicleId).firstOrNull()?.toAnalyticsJobType()?.name
                val properties = Properties()
                    .putValue("journey_vehicle_id", journeyVehicleId)
                    .putValue("job_type", stopType)
                driverInstructionsTracker.analyticsWrapper.trackEventWithProperties("Complete Job Clicked", properties)

                // An empty id is only logged; the completion still runs with it.
                if (journeyVehicleId.isEmpty()) Timber.e("Cannot perform correctly this complete job because journeyVehicleId is null")

                // Passes jobId first and journeyVehicleId second, matching completeJob's parameter
                // order.
                completeJob(jobId, journeyVehicleId)
            }
            DriverTopMenuViewActions.OpenAlertDialog -> {
                instructionEffects.emit(DriverInstructionsViewEffects.DisplayAlertDialog)
            }
            is DriverTopMenuViewActions.OpenDriverBreakBottomSheet -> {
                // The start event carries the operator and driver read at the top;
                // startDriverBreak then reads the job again for its own driver id.
                val properties = DriverBreakTracker.buildProperties(journeyVehicleId).apply {
                    put("operator_name", operatorName)
                    put("driver_id", driverId)
                }
                driverBreakTracker.analyticsWrapper.trackEventWithProperties("driver_break_start", properties)
                startDriverBreak(journeyVehicleId)
            }
            DriverTopMenuViewActions.EndDriverBreakInMiddleOfJourneyClicked -> {
                // The bottom sheet is closed before the end request is made, so it closes whatever
                // the result; a failure then arrives as an error effect.
                breakEffects.emit(DriverBreakViewEffects.CloseBottomSheet)
                endDriverBreak(journeyVehicleId)
            }
            is DriverTopMenuViewActions.OpenDriverInstructions -> {
                // Emits nothing when the journey state has no UTS journey. Otherwise the modal
                // always uses SCAN_TO_BOARD, regardless of how showDriverInstructions would
                // classify the same state.
                action.journeyState.getUtsJourney()?.let {
                    val driverInstructionsUi = DriverInstructionsUi(
                        isUts = true,
                        driverInstructions = it.driverInstructions,
                        journeyType = DriverInstructionsFragment.Companion.JourneyType.SCAN_TO_BOARD,
                    )
                    instructionEffects.emit(
                        DriverInstructionsViewEffects.DisplayDriverModalInstructions(
                            driverInstructionsUi
                        )
                    )
                }
            }
            is DriverTopMenuViewActions.CallTransportManager -> Unit
            // CallTransportManager, this branch and the next two emit no effect from this handler,
            // though each has already waited on the job reads above.
            DriverTopMenuViewActions.CloseTrip -> Unit
            is DriverTopMenuViewActions.EndTripEarly -> Unit
            DriverTopMenuViewActions.ShowReportMenu -> Unit
        }
    }

    /**
     * Completes the job with the current wall-clock time and the UTS completion type. Only a true
     * result emits GoToUpcomingJobs; a false result emits no effect at all.
     */
    private suspend fun completeJob(jobId: String, journeyId: String) {
        val isJobCompleted = completeJobUseCase.completeJob(
            System.currentTimeMillis(),
            CompletedType.UTS,
            jobId,
            journeyId
        )
        if (isJobCompleted) {
            instructionEffects.emit(DriverInstructionsViewEffects.GoToUpcomingJobs)
        }
    }

    /**
     * Opening an ongoing break reuses the driver break carried by the action, with no repository
     * read. Ending a break closes the sheet first, then follows the same end path as the top-menu
     * action.
     */
    suspend fun handleDriverBreakActions(
        journeyVehicleId: String,
        action: DriverBreakViewActions
    ) {
        when (action) {
            is DriverBreakViewActions.OpenOnGoingDriverBreakBottomSheet -> {
                breakEffects.emit(DriverBreakViewEffects.DisplayDriverBreakBottomSheet(
                    action.driverBreak
                ))
            }
            is DriverBreakViewActions.EndDriverBreakFromUpComingJobsClicked -> {
                breakEffects.emit(DriverBreakViewEffects.CloseBottomSheet)
                endDriverBreak(journeyVehicleId)
            }
        }
    }

    /**
     * Only AtStop and AtJustBoardStop states with a UTS journey at the first stop can emit the
     * modal, and each emission is preceded by a "shown" tracking call.
     */
    suspend fun showDriverInstructions(journeyState: JourneyState) {
        when (journeyState) {
            is JourneyState.AtStop -> {
                if (journeyState.utsJourney.isUts) {
                    // For example, isScanToBoard false with isFirstStop true gives BOOKED, so the
                    // tracker fires and the modal is emitted. isScanToBoard true gives
                    // SCAN_TO_BOARD, and nothing is emitted at any stop.
                    val journeyType = if (journeyState.isScanToBoard) {
                        DriverInstructionsFragment.Companion.JourneyType.SCAN_TO_BOARD
                    } else {
                        DriverInstructionsFragment.Companion.JourneyType.BOOKED
                    }
                    // Only booked journeys show the instructions modal at the first stop
                    when (journeyType) {
                        DriverInstructionsFragment.Companion.JourneyType.BOOKED -> {
                            if (journeyState.isFirstStop) {
                                driverInstructionsTracker.trackDriverInstructionsShown(
                                    journeyVehicleId = journeyState.journeyVehicleId,
                                    nextStopId =  journeyState.nextStopId
                                )
                                val driverInstructionsUi = DriverInstructionsUi(
                                    isUts = true,
                                    driverInstructions = journeyState.utsJourney.driverInstructions,
                                    journeyType = journeyType
                                )
                                instructionEffects.emit(
                                    DriverInstructionsViewEffects.DisplayDriverModalInstructions(
                                        driverInstructionsUi
                                    )
                                )
                            }
                        }
                        // The branch above never chooses JUST_BOARD; it is listed so the when
                        // covers every journey type.
                        DriverInstructionsFragment.Companion.JourneyType.SCAN_TO_BOARD,
                        DriverInstructionsFragment.Companion.JourneyType.JUST_BOARD -> Unit
                    }
                }
            }
            is JourneyState.AtJustBoardStop -> {
                // Unlike AtStop, a just-board stop needs only the UTS flag and the first stop,
                // with no scan-to-board check, and the modal always uses JUST_BOARD.
                if (journeyState.utsJourney.isUts && journeyState.isFirstStop) {
                    driverInstructionsTracker.trackDriverInstructionsShown(
                        journeyVehicleId = journeyState.journeyVehicleId,
                        nextStopId =  journeyState.nextStopId
                    )
                    val driverInstructionsUi = DriverInstructionsUi(
                        isUts = true,
                        driverInstructions = journeyState.utsJourney.driverInstructions,
                        journeyType = DriverInstructionsFragment.Companion.JourneyType.JUST_BOARD
                    )
                    instructionEffects.emit(
                        DriverInstructionsViewEffects.DisplayDriverModalInstructions(
                            driverInstructionsUi
                        )
                    )
                }
            }
            is JourneyState.FinalStop -> Unit
            is JourneyState.GoingToStop -> Unit
            is JourneyState.NotStarted -> Unit
            is JourneyState.OutOfSync -> Unit
        }
    }

}
