/*
 * Draws the stop screen where the driver counts riders getting on and off. The route composable
 * resolves the Hilt view model, collects its flows into Compose state and hands them, with the
 * view model's action handler, to a content composable that keeps only the sheet scaffold and
 * snackbar host as its own state. Counter arrows, the everyone-off text, the continue bar, timer
 * navigation and the warning dialog report back only as JustBoardViewActions, so the view model
 * owns every count and flag shown. The end-trip dialog and the break content are composed beside
 * the content, fed by the view model's state handler.
 */
package co.meldelia.presentation.journey.ui.justboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.surfaceContainerColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.modifier.dropShadow
import co.meldelia.presentation.designsystem.TestTag
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.ArrowState
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.CounterOnOffMolecule
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.CounterTestTags
import co.meldelia.presentation.designsystem.molecules.countermolecule.onoff.CounterType
import co.meldelia.presentation.designsystem.molecules.timermolecule.TimerUiModel
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.journey.ui.driverbreaks.DriverBreaksContent
import co.meldelia.presentation.journey.ui.driverbreaks.EndTripDialog
import co.meldelia.presentation.journey.ui.finalstop.MapBottomSheetMolecule
import co.meldelia.presentation.journey.ui.journeyarrived.view.DepartureTimer
import co.meldelia.presentation.journey.ui.justboard.mvi.JourneyJustBoardViewModel
import co.meldelia.presentation.journey.ui.justboard.mvi.JustBoardViewActions
import co.meldelia.presentation.journey.ui.justboard.mvi.ViewState
import co.meldelia.presentation.journey.ui.justboard.uimodels.JustBoardState
import co.meldelia.presentation.journey.ui.justboard.views.JustBoardBottomBarView
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.journey.ui.nextstop.rememberSheetScaffoldState
import androidx.compose.foundation.layout.RowScope

/**
 * The SnackbarData is not read, so every snackbar from this host shows MeldeliaSnackBar's fixed
 * strings, while the host still decides when it is dismissed.
 */
private val snackbarLambda: @Composable (SnackbarData) -> Unit = { MeldeliaSnackBar() }

/**
 * Top-level values, so each dialog slot gets the same lambda instance on every recomposition.
 */
private val confirmButtonLambda: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_confirm)) }

private val cancelButtonLambda: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_cancel)) }

private val titleLambda: @Composable () -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_title)) }

private val textLambda: @Composable () -> Unit =
    { Text(text = stringResource(R.string.just_board_no_passenger_warning_text)) }

/**
 * Every collected flow becomes Compose state, so any emission recomposes JustBoardContent with the
 * new values.
 */
@Composable
fun JustBoardScreen(journeyVehicleId: String) {
    val viewModel: JourneyJustBoardViewModel = hiltViewModel<JourneyJustBoardViewModel>()
    val viewState by viewModel.viewState.collectAsState()
    val isLoading = viewModel.isLoading.value
    val timer by viewModel.timer.collectAsState()
    // Until the mapped journey state first emits, a placeholder built from empty strings, nulls
    // and fixed flags is drawn.
    val state by viewModel.journeyStateMapped.collectAsState(
        JustBoardState("", null, "", true, false, false, false, null)
    )
    val stateHandler = viewModel.viewStateHandler
    // Starts from DriverBreakViewEffects.None until the handler's break flow emits.
    val driverBreakViewState by stateHandler.breakEffectsFlow.collectAsState(
        DriverBreakViewEffects.None)
    // Not collected here, because EndTripDialog receives the flow itself.
    val instructionState = stateHandler.instructionEffectsFlow
    JustBoardContent(state, viewState, timer, viewModel::onJustBoardViewActions, isLoading)
    // Dismissing the end-trip dialog goes to resetOnDismissEndTrip, and breaks go to
    // updateBreakViewState, not through onJustBoardViewActions.
    EndTripDialog(instructionState, viewModel::resetOnDismissEndTrip)
    DriverBreaksContent(driverBreakViewState, viewModel::updateBreakViewState)
}

/**
 * Takes every displayed value as a parameter. When isLoading is true, the no-passengers warning
 * dialog is shown over the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JustBoardContent(
    state: JustBoardState,
    viewState: ViewState,
    timer: TimerUiModel,
    onViewAction: (JustBoardViewActions) -> Unit,
    isLoading: Boolean
) {
    val scaffoldState = rememberSheetScaffoldState()
    val hostState = remember { SnackbarHostState() }
    // Keyed on the flag, so the effect restarts only when showDisembarkNotification changes and a
    // flag that stays true shows the snackbar once. Switching the flag to false cancels the
    // running showSnackbar, which removes a snackbar that is still showing.
    LaunchedEffect(state.showDisembarkNotification) {
        if (state.showDisembarkNotification) {
            hostState.showSnackbar("Please count all passengers that get off at this stop", duration = SnackbarDuration.Short)
        }
    }
    // viewState.isAADEnabled drives both sheetEnabled for the departure-timer sheet and the total
    // label in the bottom bar.
    MapBottomSheetMolecule(
        scaffoldState = scaffoldState,
        sheetEnabled = viewState.isAADEnabled,
        sheetContent = {
            DepartureTimer(
                modifier = Modifier,
                stop = state.nextStop,
                timerUiModel = timer,
                onNavigationBtnClicked = { onViewAction(JustBoardViewActions.Navigate(it)) }
            )
        },
        bottomBar = {
            JustBoardBottomBarView(
                modifier = Modifier.dropShadow(
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    blur = 8f,
                    offsetY = -4f
                ),
                bottomSheetScaffoldState = scaffoldState,
                totalPassengersOnBoard = viewState.totalPassengersOnBoard,
                showMaintenance = viewState.passengersOnBoardVisible,
                showTotalLabel = viewState.isAADEnabled,
                onContinueClicked = { onViewAction(JustBoardViewActions.ContinueClicked) }
            )
        }
    ) {
        Surface {
            // Under verticalScroll the height constraint is unbounded, so fillMaxSize fills only
            // the width and the box is as tall as its content, which then scrolls on short
            // screens.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    JustBoardBody(
                        state = state,
                        viewState = viewState,
                        onAction = onViewAction
                    )
                    //spacer
                    Spacer(Modifier.height(24.dp))
                    //everyone off btn
                    EveryoneOffButton(viewState.everyOnOffEnabled) {
                        // The everyone-off action carries no count, so the view model decides what
                        // the counters become.
                        onViewAction(JustBoardViewActions.EveryOneOff)
                    }
                }
            }
            // AlertDialog opens in its own window, so its place inside the Surface does not change
            // the layout.
            NoPassengersBoardedDialog(isLoading, onViewAction)
        }
        // Overlays the sheet content and anchors the snackbar bottom-centre, 126 dp above the
        // bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 126.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            SnackbarHost(hostState = hostState, snackbar = snackbarLambda)
        }
    }
}

/**
 * Stacks the stop title, the counting hint and the counter row. The off counter is composed only
 * when forceDisembark is true.
 */
@Composable
private fun JustBoardBody(
    state: JustBoardState,
    viewState: ViewState,
    onAction: (JustBoardViewActions) -> Unit
) {
    // Inside the scroll the height is unbounded, so SpaceBetween has no spare space to spread, and
    // the column is only as tall as its children.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StopTitle(state)
            VerticalSpacer(8.dp)
            Text(
                "Count riders getting on and off at this stop.",
                style = MaterialTheme.typography.bodyRegular.copy(
                    color = MaterialTheme.colorScheme.errorColor,
                    textAlign = TextAlign.Center
                )
            )
            VerticalSpacer(24.dp)
            Row {
                // Modifier.weight comes from the outer Row's scope, but it takes effect in the
                // inner Row because weight is read by the direct parent. With forceDisembark true,
                // both counters split the width left after the 16 dp spacer: a 328 dp row gives
                // each counter (328 − 16) / 2 = 156 dp. Otherwise the lone on counter keeps its
                // own width and is centred.
                var sectionModifier: Modifier = Modifier
                if (state.forceDisembark) {
                    sectionModifier = Modifier.weight(1f, true)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    EmbarkCounter(sectionModifier, viewState, onAction)
                    if (state.forceDisembark) {
                        DisembarkCounter(sectionModifier, viewState, onAction)
                    }
                }
            }
        }
    }
}

/**
 * "Yes" continues without riders (ConfirmNoPassengerWarning); "No" and tapping outside close the
 * warning (DismissNoPassengerWarning).
 */
@Composable
private fun NoPassengersBoardedDialog(
    isLoading: Boolean,
    onAction: (JustBoardViewActions) -> Unit
) {
    // Shown whenever isLoading is true. Both buttons and an outside tap only send actions, so the
    // dialog stays until the view model sets isLoading false.
    if (isLoading) {
        AlertDialog(
            backgroundColor = MaterialTheme.colorScheme.surfaceContainerColor,
            onDismissRequest = { onAction(JustBoardViewActions.DismissNoPassengerWarning) },
            confirmButton = {
                Button(onClick = { onAction(JustBoardViewActions.ConfirmNoPassengerWarning) }, content = confirmButtonLambda)
            }, dismissButton = {
                Button(onClick = { onAction(JustBoardViewActions.DismissNoPassengerWarning) }, content = cancelButtonLambda)
            }, title = titleLambda, text = textLambda)
    }
}

/**
 * The up arrow state comes from the view model (upArrowDisembarkState), while the on counter's up
 * arrow is always enabled. Both counters send the same increment and decrement actions, told apart
 * by disembark = true.
 */
@Composable
private fun DisembarkCounter(
    modifier: Modifier,
    state: ViewState,
    onAction: (JustBoardViewActions) -> Unit
) {
    // The spacer comes before the off counter, so it is also the gap between the two counters when
    // both show.
    Spacer(Modifier.size(16.dp))
    CounterOnOffMolecule(
        modifier = modifier,
        counterType = CounterType.Disembark,
        count = state.disembarkingCounter,
        upArrowState = state.upArrowDisembarkState,
        onUpClick = { onAction(JustBoardViewActions.IncrementBoarding(disembark = true)) },
        onDownClick = { onAction(JustBoardViewActions.DecrementBoarding(disembark = true)) },
        tags = CounterTestTags(
            upArrow = TestTag("qa_just_board_screen_off_counter_plus"),
            downArrow = TestTag("qa_just_board_screen_off_counter_minus"),
            counterLabel = TestTag("qa_just_board_screen_off_counter_label")
        )
    )
}

@Composable
private fun EmbarkCounter(
    modifier: Modifier,
    state: ViewState,
    onAction: (JustBoardViewActions) -> Unit
) {
    // The test tags differ from the off counter's only in "on" versus "off", so UI tests can find
    // each counter separately.
    CounterOnOffMolecule(
        modifier = modifier,
        counterType = CounterType.Embark,
        count = state.boardingCounter,
        upArrowState = ArrowState.Enabled,
        onUpClick = { onAction(JustBoardViewActions.IncrementBoarding(disembark = false)) },
        onDownClick = { onAction(JustBoardViewActions.DecrementBoarding(disembark = false)) },
        tags = CounterTestTags(
            upArrow = TestTag("qa_just_board_screen_on_counter_plus"),
            downArrow = TestTag("qa_just_board_screen_on_counter_minus"),
            counterLabel = TestTag("qa_just_board_screen_on_counter_label")
        )
    )
}

@Composable
private fun EveryoneOffButton(
    everyOnOffEnabled: Boolean,
    onClick: () -> Unit
) {
    // When disabled, the text is not composed at all, rather than shown greyed out. Padding comes
    // before clickable, so the 32 dp bottom padding is outside the tap area.
    if (everyOnOffEnabled) {
        TextAtom(
            modifier = Modifier
                .padding(bottom = 32.dp)
                .clickable(onClick = onClick),
            text = stringResource(R.string.everyone_off_text),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.toolbarTitleStyle(),
            testTag = TestTag("qa_just_board_screen_everyone_off_button")
        )
    }
}

/**
 * Emits two Text nodes with no container of their own, so they stack in the caller's Column.
 */
@Composable
private fun StopTitle(state: JustBoardState) {
    Text(
        text = stringResource(R.string.arrived_stop_title),
        color = MaterialTheme.colorScheme.errorColor,
        style = MaterialTheme.typography.bodyRegular
    )
    Text(
        text = state.stopName,
        style = MaterialTheme.typography.headlineBold.copy(textAlign = TextAlign.Center)
    )
}
