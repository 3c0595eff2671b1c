/*
 * Drives the journey flow for one vehicle by turning repository state into navigation events. The
 * vehicle id from saved state selects and syncs the job, and it feeds both stop observation and
 * the combined journey state. An init coroutine maps each change of journey state type to a
 * navigation event and sends it on the journey navigation stream, which the UI reads through
 * navigationStream. Sync status comes separately from the repository's channel.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.SyncStatusRepository
import co.meldelia.presentation.NavGraphs
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.navigation.AppNavigation
import co.meldelia.presentation.common.navigation.JourneyNavigation
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.BoardingScreenDestination
import co.meldelia.presentation.destinations.GoingToStopScreenDestination
import co.meldelia.presentation.destinations.JourneyFinalStopScreenDestination
import co.meldelia.presentation.destinations.JourneyPreviewScreenDestination
import co.meldelia.presentation.destinations.JustBoardScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@HiltViewModel
class JourneyViewModel @Inject constructor(
    jobRepository: JobRepositoryImpl,
    @AppNavigation appNavigationStream: NavigationStream,
    @JourneyNavigation private val journeyNavigationStream: NavigationStream,
    syncStatusRepository: SyncStatusRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val jobRepository: JobRepository = jobRepository

    /**
     * Read once at construction, so a missing argument makes creating the view model fail with a
     * RuntimeException.
     */
    private val vehicleId: String = savedStateHandle.get<String>("journeyVehicleId")
        ?: throw RuntimeException("'journeyVehicleId' argument is mandatory, but was not present!")

    /**
     * The flow carries a single vehicle id, so the job is selected and synced once before its
     * stops are observed. Eager start means this runs as soon as the view model exists, and the
     * value stays null until the first stop list arrives.
     */
    val job = flowOf(vehicleId)
        .onEach {
            jobRepository.selectJob(it)
            jobRepository.syncJob(it)
        }
        .flatMapLatest { jobRepository.observeJobStops(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * receiveAsFlow hands each channel element to only one collector. Lazily waits for the first
     * subscriber before receiving and then keeps collecting for the view model's lifetime.
     */
    val syncStatus = syncStatusRepository.syncStatusChannel
        .receiveAsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = null
        )

    /**
     * Only a change of state subtype passes through. Two GoingToStop values in a row with
     * different data give one emission, so navigation fires once per stage.
     */
    val journeyState = flowOf(vehicleId)
        .flatMapLatest { jobRepository.observeCombinedJob(it) }
        .distinctUntilChangedBy { it::class }
        .stateIn(
            viewModelScope, SharingStarted.Eagerly, null
        )


    val navigationStream = journeyNavigationStream.events

    override val screenType = ScreenType.JOURNEY

    init {
        viewModelScope.launch {
            // filterNotNull drops the initial null, and collectLatest cancels the handling of an
            // earlier state if a newer one arrives before it is sent.
            journeyState
                .filterNotNull()
                .collectLatest { journeyState ->
                    val destination = when (journeyState) {
                        is JourneyState.NotStarted -> NavigationStream.Event.NavigateTo(
                            destination = JourneyPreviewScreenDestination(journeyState.journeyVehicleId),
                            navOptions = navOptions,
                        )
                        is JourneyState.GoingToStop -> NavigationStream.Event.NavigateTo(
                            destination = GoingToStopScreenDestination,
                            navOptions = navOptions
                        )
                        is JourneyState.AtJustBoardStop -> NavigationStream.Event.NavigateTo(
                            destination = JustBoardScreenDestination.routeTo(journeyState.journeyVehicleId),
                            navOptions = navOptions
                        )
                        is JourneyState.AtStop -> NavigationStream.Event.NavigateTo(
                            destination = BoardingScreenDestination(
                                journeyState.journeyVehicleId
                            ),
                            navOptions = navOptions
                        )
                        is JourneyState.OutOfSync -> NavigationStream.Event.PopBackStack
                        is JourneyState.FinalStop -> NavigationStream.Event.NavigateTo(
                            destination = JourneyFinalStopScreenDestination,
                            navOptions = navOptions
                        )

                    }
                    // Every mapped state is sent on the journey stream that the UI observes
                    // through navigationStream. This includes OutOfSync, which becomes
                    // PopBackStack rather than a screen.
                    journeyNavigationStream.sendEvent(destination)
                }
        }
    }

    /**
     * Removes the journey graph itself from the back stack and avoids stacking a second copy of the top
     * destination.
     */
    private val navOptions = navOptions {
        popUpTo(NavGraphs.journeyGraph.route) { inclusive = true }

        launchSingleTop = true
    }
}
