/*
 * Drives the journey screen's toolbar by publishing a ViewState with a title, a subtitle, a theme
 * color and menu items, and turns menu selections into navigation or calls on
 * JourneyViewStateHandler. Once setJourneyVehicleId is called, SetJourneyVehicleIdBlock collects
 * journey states for that vehicle. For each state, SetJourneyVehicleIdCollector writes the state
 * and the job into this view model's internal fields and then rebuilds the view state through
 * getViewStateByJourneyState. Separately, the init block listens to instruction effects and
 * navigates to the instructions or upcoming jobs screens. Alert and complete-job actions read the
 * stored journeyState, so they do nothing until the first state has arrived.
 */
package co.meldelia.presentation.journey.ui.toolbar

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.driversapp.Extenstions.toDateTimeString
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.Job
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.navigation.AppNavigation
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.destinations.DriverInstructionsScreenDestination
import co.meldelia.presentation.destinations.EndTripScreenDestination
import co.meldelia.presentation.destinations.ReportDialogDestination
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import co.meldelia.presentation.driverinstructions.mvi.DriverInstructionsViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.extension.dialPhoneNumber
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class JourneyToolbarViewModel
@Inject
constructor(
    @AppNavigation private val appNavStream: NavigationStream,
    internal val jobRepository: JobRepositoryImpl,
    private val journeyViewStateHandler: JourneyViewStateHandler,
    private val getMenuOptionsForJourneyState: GetMenuOptionsForJourneyStateUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    // The state the toolbar renders. colorProvider is a composable lambda, so the color is read
    // from MaterialTheme during composition rather than stored in the state.
    sealed class ViewState(
        val title: String,
        val subtitle: String,
        val colorProvider: @Composable () -> Color,
        val menuItems: List<MenuItem>,
        val tripStarted: Boolean,
    ) {

        /**
         * Every state built here uses the theme's primary color. The defaults (empty title and
         * subtitle, no menu, trip not started) are the initial value and are also used for journey
         * states outside the listed group.
         */
        class Default(
            title: String = "",
            subtitle: String = "",
            menuItems: List<MenuItem> = emptyList(),
            tripStarted: Boolean = false
        ) : ViewState(
            title, subtitle, colorProvider = { MaterialTheme.colorScheme.primaryColor }, menuItems, tripStarted
        )
    }

    // Internal so that SetJourneyVehicleIdCollector can write it, while the UI only sees the
    // read-only viewState.
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Default())
    val viewState: StateFlow<ViewState> = _viewState

    // Written by the collector on each journey state and null until the first one arrives. The job
    // supplies the title, the arrival date and endTripEarlyAllowed.
    internal var job: Job? = null
    // Read by tripStarted and by the OpenAlertDialog and CompleteJob branches, which skip their
    // work while it is null.
    internal var journeyState: JourneyState? = null

    init {
        // Collection lives as long as viewModelScope. collectLatest cancels unfinished handling of
        // an effect when a newer one arrives, and effects other than these two are ignored here.
        viewModelScope.launch {
            journeyViewStateHandler.instructionEffectsFlow.collectLatest {
                when (it) {
                    is DriverInstructionsViewEffects.DisplayDriverModalInstructions -> {
                        appNavStream.navigate(DriverInstructionsScreenDestination(it.instructionsUi))
                    }
                    is DriverInstructionsViewEffects.GoToUpcomingJobs -> {
                        appNavStream.navigate(UpcomingJobsScreenDestination)
                    }
                    else -> Unit
                }
            }
        }
    }
/*
JourneyToolbarViewModel.kt
This file defines [JourneyToolbarViewModel] as well as classes and interfaces required for the
view model.
* */

    /** Starts following the journey state and job of the given journey vehicle. */
    fun setJourneyVehicleId(journeyVehicleId: String) {
        viewModelScope.launch {
            // Each call launches its own collection in viewModelScope, and that collection runs
            // until the scope is cancelled.
            SetJourneyVehicleIdBlock(this@JourneyToolbarViewModel, journeyVehicleId)()
        }
    }

    // For the five listed states, the title is the job's destination (empty if there is no job)
    // and the subtitle fills the toolbar string resource with the formatted arrival date. Any
    // other state gets an empty title and subtitle but still gets menu items from the use case.
    internal suspend fun getViewStateByJourneyState(journeyState: JourneyState, endTripEarlyAllowed: Boolean): ViewState {
        Timber.d("Updating view state for journey state: $journeyState")
        return when (journeyState) {
            is JourneyState.NotStarted,
            is JourneyState.AtStop,
            is JourneyState.GoingToStop,
            is JourneyState.AtJustBoardStop,
            is JourneyState.FinalStop -> {
                val title = job?.destination ?: ""
                val subtitle =
                    context.getString(
                        R.string.journey_toolbar_subtitle, job?.arrivalDate?.toDateTimeString(context)
                    )
                ViewState.Default(
                    title = title,
                    subtitle = subtitle,
                    menuItems = getMenuOptionsForJourneyState(journeyState, endTripEarlyAllowed),
                    tripStarted = this.journeyState !is JourneyState.NotStarted
                )
            }
            else -> {
                ViewState.Default(menuItems = getMenuOptionsForJourneyState(journeyState, endTripEarlyAllowed))
            }
        }
    }

    // A menu item carries its own action, so a selection goes through the same dispatcher as the
    // report button.
    fun onMenuItemSelected(menuItem: MenuItem) = onDriverTopMenuAction(menuItem.action)

    fun onReportClicked() = onDriverTopMenuAction(DriverTopMenuViewActions.ShowReportMenu)

    fun navigateBack() = appNavStream.popBackStack()

    // Each action is handled in a new coroutine in viewModelScope. Actions without a branch fall
    // into else and do nothing.
    fun onDriverTopMenuAction(action: DriverTopMenuViewActions) {
        viewModelScope.launch {
            when (action) {
                is DriverTopMenuViewActions.ShowReportMenu -> {
                    appNavStream.navigate(
                        ReportDialogDestination.invoke(ScreenType.JOURNEY),
                        navOptions {
                            // Popping back to the report dialog route with launchSingleTop keeps
                            // repeated taps from stacking several report dialogs.
                            popUpTo(ReportDialogDestination.route)
                            launchSingleTop = true
                        }
                    )
                }
                is DriverTopMenuViewActions.CloseTrip -> {
                    appNavStream.navigate(UpcomingJobsScreenDestination)
                }
                is DriverTopMenuViewActions.OpenDriverBreakBottomSheet -> {
                    journeyViewStateHandler.handleDriverTopMenuActions(
                        action.journeyVehicleId,
                        action.stopId,
                        action
                    )
                }
                is DriverTopMenuViewActions.CallTransportManager -> {
                    // When the action has no phone number, nothing is dialed.
                    action.phoneNumber?.let {
                        context.dialPhoneNumber(it)
                    }
                }
                is DriverTopMenuViewActions.OpenDriverInstructions -> {
                    // Takes the ids from the journey state carried by the action, so it does not
                    // depend on the stored journeyState.
                    journeyViewStateHandler.handleDriverTopMenuActions(
                        action.journeyState.journeyVehicleId,
                        action.journeyState.getJourneyVehicleStopId(),
                        action
                    )
                }
                is DriverTopMenuViewActions.OpenAlertDialog -> {
                    journeyState?.let {
                        journeyViewStateHandler.handleDriverTopMenuActions(
                            it.journeyVehicleId,
                            it.getJourneyVehicleStopId(),
                            action
                        )
                    }
                }
                is DriverTopMenuViewActions.CompleteJob -> {
                    journeyState?.let {
                        journeyViewStateHandler.handleDriverTopMenuActions(
                            it.journeyVehicleId,
                            it.getJourneyVehicleStopId(),
                            action
                        )
                    }
                }
                is DriverTopMenuViewActions.EndTripEarly -> {
                    // Both ids come from the action itself rather than from the stored state.
                    val direction = EndTripScreenDestination(
                        action.journeyVehicleId,
                        action.journeyVehicleStopId,
                    )

                    appNavStream.navigate(direction)
                }

                else -> {}
            }
        }
    }
}
