/*
 * Shows the boarding screen for a stop the journey has arrived at. BoardingScreen reads view
 * state, scanner mode, driver-break effects and the timer from a Hilt view model, then passes them
 * to stateless composables. Those composables send user input back as view actions.
 * BoardingScreenContent puts the departure timer in the sheet, the scanner views over the map and
 * the depart bar at the bottom. A departure-check popup from the app navigation stream can resend
 * the continue action with forced set to true.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import android.app.AlertDialog
import co.meldelia.presentation.common.navigation.NavigationStream
import kotlinx.coroutines.flow.filterIsInstance
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.driverbreaks.DriverBreaksContent
import co.meldelia.presentation.journey.ui.driverbreaks.EndTripDialog
import co.meldelia.presentation.journey.ui.finalstop.MapBottomSheetMolecule
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.JourneyArrivedStopViewModel
import co.meldelia.presentation.journey.ui.journeyarrived.mvi.models.ViewState
import unnamed.BottomSliderViewOrganism

@Composable
fun BoardingScreen(argument: String?) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its flows.
    val viewModel = hiltViewModel<JourneyArrivedStopViewModel>()
    val viewState by viewModel.viewState.collectAsState()
    val scannerMode by viewModel.scannerMode.collectAsState()
    // collectAsState with no initial value needs a StateFlow, as used for the other three flows.
    // This flow gets an explicit DriverBreakViewEffects.None to show until its first emission.
    val driverBreaksState by viewModel.driverInstructionsFlow.collectAsState(initial = DriverBreakViewEffects.None)
    val timerState by viewModel.timerFlow.collectAsState()

    // Handing over the method reference instead of the view model lets BoardingScreenContent be
    // composed and previewed with any action handler.
    BoardingScreenContent(viewState, viewModel::handleViewAction, scannerMode, timerState)

    // The trailing lambda is the callback for ending a driver break. It turns that callback into
    // the top-menu action for a break ended in the middle of a journey.
    DriverBreaksContent(driverBreakViewEffects = driverBreaksState) {
        viewModel.onTopMenuAction(DriverTopMenuViewActions.EndDriverBreakInMiddleOfJourneyClicked)
    }

    // The dialog collects the instruction effects flow itself; confirming it calls
    // onEndTripConfirmed.
    EndTripDialog(
        viewModel.journeyViewStateHandler.instructionEffectsFlow,
        goToUpcomingJobs = viewModel::onEndTripConfirmed,
    )

    // The departure checks send their popup on the app stream; confirming continues without the checks.
    val context = LocalContext.current
    // Keying on viewModel starts one collector per view model instance. Leaving composition
    // cancels it, and a new instance restarts it.
    LaunchedEffect(viewModel) {
        viewModel.appNavStream.events.filterIsInstance<NavigationStream.Event.LaunchDialog>().collect { event ->
            val popup = event.popup as? JourneyArrivedStopViewModel.ConfirmationPopup ?: return@collect
            // Each popup gets its own message. RidersNotBoarded formats its count into the text,
            // so a count of 3 puts 3 into the riders-not-boarded string. The null cancel listener
            // only dismisses the dialog.
            AlertDialog.Builder(context).setMessage(
                when (popup) {
                    JourneyArrivedStopViewModel.ConfirmationPopup.MinorsNotComplete ->
                        context.getString(R.string.dialog_minors_not_checked_text)
                    JourneyArrivedStopViewModel.ConfirmationPopup.SafeguardingAllNotComplete ->
                        context.getString(R.string.dialog_special_attention_not_checked_text)
                    is JourneyArrivedStopViewModel.ConfirmationPopup.RidersNotBoarded ->
                        context.getString(R.string.dialog_riders_not_boarded_text, popup.numRidersNotBoarded)
                }
            ).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.continue_anyway) { _, _ ->
                viewModel.handleViewAction(JourneyArrivedStopViewModel.ViewAction.OnContinueClicked(forced = true))
            }.show()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoardingScreenContent(
    viewState: ViewState,
    onViewAction: (viewAction: JourneyArrivedStopViewModel.ViewAction) -> Unit,
    scannerMode: JourneyArrivedStopViewModel.ScannerMode,
    timerUiModel: TimerUiModel?,
) {
    val sheetState = rememberBottomSheetScaffoldState()
    // Only a Default state with _isAADEnabled true enables the timer sheet; any other state gives
    // false.
    val isTimerEnabled = viewState.let { it is ViewState.Default && it._isAADEnabled }
    MapBottomSheetMolecule(
        sheetEnabled = isTimerEnabled,
        scaffoldState = sheetState,
        sheetContent = {
            if (viewState is ViewState.Default) {
                // A null timer model falls back to TimerUiModel.EMPTY. The lambda is remembered
                // with onViewAction as its key, so it keeps the same identity across
                // recompositions until the handler changes.
                DepartureTimer(
                    timerUiModel = timerUiModel ?: TimerUiModel.EMPTY,
                    stop = viewState.nextStop,
                    onNavigationBtnClicked = remember(onViewAction) {
                        { stop -> onViewAction(JourneyArrivedStopViewModel.ViewAction.OnNavigateToStopClicked(stop)) }
                    },
                )
            }
        },
        bottomBar = {
            BoardingScreenLayout(viewState, sheetState, onViewAction, scannerMode)
        },
        mapContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Crossfade animates between the boarding screens (QR scanner, rider list, NFC) when
                // the scanner mode changes.
                Crossfade(
                    targetState = scannerMode,
                    content = { scannerMode -> boardingScreenContent(scannerMode) }
                )
            }
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoardingScreenLayout(
    state: ViewState,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onViewAction: (JourneyArrivedStopViewModel.ViewAction) -> Unit,
    scannerMode: JourneyArrivedStopViewModel.ScannerMode,
) {
    // The outer column fills the width, and the inner one sizes its height to the bottom bar.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // States other than Default render an empty bottom bar. BoardingBottomBar needs the
            // Default fields.
            if (state is ViewState.Default) {
                BoardingBottomBar(
                    state,
                    bottomSheetScaffoldState,
                    onViewAction,
                    scannerMode,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoardingBottomBar(
    state: ViewState.Default,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onViewAction: (JourneyArrivedStopViewModel.ViewAction) -> Unit,
    scannerMode: JourneyArrivedStopViewModel.ScannerMode,
) {
    // uiState decides the button label, whether the depart button is visible, and which of the two
    // bars is shown.
    val uiState = state.uiState
    // buttonText is a string resource id, so the label changes as the view model swaps ids.
    val departNowText = stringResource(uiState.buttonText)

    // The depart button is visible only while departureButtonEnabled is true. Tapping it sends
    // OnContinueClicked with forced false, so the departure checks run and may send back the
    // confirmation popup collected in BoardingScreen.
    BottomSliderViewOrganism(
        Modifier.fillMaxWidth(), bottomSheetScaffoldState,
        departNowText,
        sheetContent = { modifier ->
            BoardingCounts(
                modifier,
                state,
                uiState.gettingOff,
                state.showBoarding,
                state.showGettingOff
            )
        },
        content = {
            if (uiState.isScanToBoard) {
                // Scan-to-board stops get the refresh bar, and other stops get the plain bottom
                // bar. Both get the negation of showRefreshButton (as enabled or as isLoading).
                JourneyArrivedRefreshBar(
                    enabled = !uiState.showRefreshButton,
                    onRefresh = remember(onViewAction) {
                        { onViewAction(JourneyArrivedStopViewModel.ViewAction.OnRefreshClicked) }
                    },
                    scannerMode = scannerMode,
                    onToggleScan =
                    remember(onViewAction) {
                        { onViewAction(JourneyArrivedStopViewModel.ViewAction.OnScanToggleClicked(it)) }
                    },
                )
            } else {
                // If showRefreshButton is true, isLoading is false and a refresh can be requested.
                // If it is false, the bar shows loading.
                JourneyArrivedBottomBar(
                    scannerMode = scannerMode,
                    isLoading = !uiState.showRefreshButton,
                    onRefresh = remember(onViewAction) { { onViewAction(JourneyArrivedStopViewModel.ViewAction.OnRefreshClicked) } },
                    onToggleScan = remember(onViewAction) {
                        { onViewAction(JourneyArrivedStopViewModel.ViewAction.OnScanToggleClicked(it)) }
                    },
                )
            }
        },
        isVisible = uiState.departureButtonEnabled,
        mainButtonTestTag = "qa_depart_now_button",
        onClick = remember(onViewAction) {
            { onViewAction(JourneyArrivedStopViewModel.ViewAction.OnContinueClicked(forced = false)) }
        }
    )
}
