/*
 * Renders the screen a driver sees while heading to the next stop: a map with stops and vehicle
 * position, a bottom sheet showing the next stop's name, arrival time and distance, and dialogs
 * raised by the view model. GoingToStopScreen gets the Hilt view model, collects its view state
 * and arrival state, and shows either GoingToStopContent or a loading screen. View effects,
 * driver-break effects and end-trip effects are each handled by separate composables placed beside
 * that content. User input goes back to the view model as ViewAction values through onAction.
 * Effect dialogs stay up because the latest effect is held in local state until the user closes
 * it.
 */
package co.meldelia.presentation.journey.ui.nextstop

import android.text.format.DateUtils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.core.usecase.journey.ArrivalState
import co.meldelia.driversapp.R
import co.meldelia.presentation.LoadingScreen
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.designsystem.molecules.alertdialog.DefaultAlertDialogMolecule
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects
import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions
import co.meldelia.presentation.journey.ui.driverbreaks.DriverBreaksContent
import co.meldelia.presentation.journey.ui.driverbreaks.EndTripDialog
import co.meldelia.presentation.journey.ui.finalstop.MapBottomSheetMolecule
import co.meldelia.presentation.maintenance.VerticalSpacer

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

import unnamed.BottomSliderViewOrganism
import unnamed.LaunchSheetAction

/**
 * Stateless content for a loaded Default state; arrivalState defaults to None, so callers that
 * pass nothing get a map that allows arrival.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoingToStopContent(
    viewState: GoingToStopViewModel.ViewState.Default,
    onAction: (GoingToStopViewModel.ViewAction) -> Unit,
    arrivalState: ArrivalState = ArrivalState.None,
) {

    // One scaffold state is shared by the map molecule and the sheet so both see the same
    // expansion; remembering it keeps the sheet position across recompositions.
    val sheetScaffoldState = rememberSheetScaffoldState()

    MapBottomSheetMolecule(
        modifier = Modifier,
        sheetEnabled = viewState.isAadEnabled,
        scaffoldState = sheetScaffoldState,
        bottomBar = {
            if (viewState.isAadEnabled) {
                // The arriving overlay is built only when isAadEnabled is true, the same flag that
                // enables the sheet; tapping it sends OnArrivingInfo.
                ArrivingOverlay(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    arrivalState = arrivalState,
                    onClick = { onAction(GoingToStopViewModel.ViewAction.OnArrivingInfo) }
                )
            }
        },
        sheetContent = {
            GoingToStopSheet(
                state = viewState,
                bottomSheetScaffoldState = sheetScaffoldState,
                onAction = onAction,
            )
        },
        mapContent = {
            Box {
                // arrivalAllowed is true only while arrivalState is None, so any other arrival
                // state turns it off; geofence polygons need both isAadEnabled and
                // showGeofencePolygons.
                GoingToStopMap(
                    modifier = Modifier.fillMaxSize(),
                    vehicleLocation = viewState.vehicleLocation,
                    stops = viewState.stops,
                    arrivalAllowed = arrivalState is ArrivalState.None,
                    showGeofencePolygons = viewState.isAadEnabled && viewState.showGeofencePolygons,
                    action = onAction,
                )
            }
        },
    )
}

@Composable
internal fun GoingToStopScreen() {
    val viewModel = hiltViewModel<GoingToStopViewModel>()
    // collectAsState() with no initial value only compiles for a StateFlow, so viewState always
    // has a current value from the first frame.
    val viewState = viewModel.viewState.collectAsState()
    val arrivalState = viewModel.arrivalStateFlow.collectAsState()
    // handlerViewState is collected from a plain Flow, so it starts as DriverBreakViewEffects.None
    // until the first emission arrives.
    val handlerViewState by viewModel.handlerViewState.collectAsState(initial = DriverBreakViewEffects.None)

    // The value is read into a local val because a smart cast to Default in the when branch needs
    // a stable value, which State.value does not provide.
    val state = viewState.value
    when (state) {
        is GoingToStopViewModel.ViewState.Default -> {
            GoingToStopContent(
                viewState = state,
                onAction = viewModel::onAction,
                arrivalState = arrivalState.value,
            )
        }
        else -> {
            // Any state other than Default, including one still being built, shows the loading
            // screen.
            LoadingScreen()
        }
    }

    // These handlers sit outside the when, so effects, driver-break dialogs and end-trip dialogs
    // are collected and shown even while the loading screen is up.
    ViewEffectHandler(
        viewEffects = viewModel.effects,
        onAction = viewModel::onAction,
    )
    DriverBreaksContent(
        driverBreakViewEffects = handlerViewState,
        callback = viewModel::onTopMenuAction,
    )
    // Confirming the end-trip dialog sends CompleteJob through the top-menu action path rather
    // than through onAction.
    EndTripDialog(
        driverInstructionsViewEffects = viewModel.journeyViewStateHandler.instructionEffectsFlow,
        goToUpcomingJobs = { viewModel.onTopMenuAction(DriverTopMenuViewActions.CompleteJob) }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun GoingToStopSheet(
    state: GoingToStopViewModel.ViewState.Default,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    onAction: (GoingToStopViewModel.ViewAction) -> Unit = {},
) {
    // The context is read during composition because DateUtils inside the content lambda needs it
    // to format the arrival time.
    val context = LocalContext.current
    // The sheet title comes from buttonText, and the main button's click is remembered per
    // onAction so it only sends MapBottomSheetClicked and keeps the same lambda across
    // recompositions.
    BottomSliderViewOrganism(
        title = state.buttonText.resolve(),
        scaffoldState = bottomSheetScaffoldState,
        sheetContent = {
            Column(
                modifier = it,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TextAtom(
                    text = state.bottomSheetTitle.resolve(),
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.toolbarTitleStyle(),
                )

                VerticalSpacer(height = 10.dp)
                // Long stop names are cut to two lines with an ellipsis; the tighter letter
                // spacing and 34sp line height keep two lines compact.
                Text(
                    text = state.nextStopName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.headlineBold.copy(
                        letterSpacing = (-0.3).sp, lineHeight = 34.sp
                    ),
                )
                VerticalSpacer(height = 12.dp)

                TextAtom(
                    text = state.nextStopDescription,
                    color = MaterialTheme.colorScheme.errorColor,
                    style = MaterialTheme.typography.bodyRegular
                )
            }
        },
        content = {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(1F),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The arrival-time column and its divider appear only when showNextStopTime is
                // true and nextStopArrivalTime is non-null; otherwise the distance column starts
                // at the left edge.
                if (state.showNextStopTime) {
                    state.nextStopArrivalTime?.let { date ->
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // date.time is epoch milliseconds; FORMAT_SHOW_TIME prints only the
                            // time of day, following the device locale and its 12 or 24 hour
                            // setting.
                            TextAtom(
                                text = DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_TIME),
                                style = MaterialTheme.typography.toolbarTitleStyle(),
                            )
                            TextAtom(
                                text = stringResource(R.string.go_to_stop_bottom_sheet_arrival_time_sub),
                                color = MaterialTheme.colorScheme.errorColor,
                                style = MaterialTheme.typography.bodyRegular,
                            )
                        }

                        // fillMaxHeight works here because the Row's height is IntrinsicSize.Min,
                        // so the divider matches the taller column instead of filling the whole
                        // sheet.
                        VerticalDivider(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .fillMaxHeight(1F),
                            color = MaterialTheme.colorScheme.surfaceColor
                        )
                    }
                }

                // The distance column is always shown, whatever the arrival-time flags are.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextAtom(
                        text = state.distanceToStop,
                        style = MaterialTheme.typography.toolbarTitleStyle(),
                    )
                    TextAtom(
                        text = stringResource(R.string.go_to_stop_bottom_sheet_distance_sub),
                        color = MaterialTheme.colorScheme.errorColor,
                        style = MaterialTheme.typography.bodyRegular,
                    )
                }
            }
        },
        isVisible = true,
        mainButtonTestTag = "qa_start_boarding_button",
        onClick = remember(onAction) { { onAction(GoingToStopViewModel.ViewAction.MapBottomSheetClicked) } },
    )
}

/**
 * A 40dp square button whose arrow icon turns to show whether the section it controls is expanded.
 */
@Composable
fun ToggleOverrideVisibilityButton(
    modifier: Modifier,
    expanded: Boolean,
    toggle: () -> Unit
) {
    // The rotation animates toward 180 degrees when expanded and back to 0 when collapsed, so the
    // up arrow points down while expanded.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )

    // The click lambda is remembered per toggle, so the button gets the same instance until a
    // different toggle is passed.
    Button(
        onClick = remember(toggle) { { toggle.invoke() } },
        modifier = modifier
            .padding(start = 16.dp)
            .size(40.dp),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.outlineColor,
            contentColor = MaterialTheme.colorScheme.primaryColor
        )
    ) {
        Icon(
            modifier = modifier.rotate(rotation),
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = "Info",
            tint = MaterialTheme.colorScheme.primaryColor
        )
    }
}

/**
 * Turns one-shot effects from the view model into a dialog that stays on screen until the user
 * cancels, confirms or dismisses it.
 */
@Composable
private fun ViewEffectHandler(
    viewEffects: Flow<GoingToStopViewModel.ViewEffect>,
    onAction: (GoingToStopViewModel.ViewAction) -> Unit,
) {

    // Holds the most recent effect; null means no dialog. A new effect replaces the current one
    // even if that dialog is still open.
    val effectState = remember { mutableStateOf<GoingToStopViewModel.ViewEffect?>(null) }

    // Keyed on the flow, so collection restarts only if a different flow instance is passed; each
    // emission is logged before it is stored.
    LaunchedEffect(viewEffects) {
        viewEffects.collect {
            Timber.d("ViewEffectHandler: $it")
            effectState.value = it
        }
    }

    // A null effect renders nothing, so closing a dialog is just a matter of setting the state
    // back to null.
    when (val effect = effectState.value) {
        null -> Unit

        is GoingToStopViewModel.ViewEffect.ShowSkippedStopDialog -> {
            // The title comes from the effect itself, while the body and the yes/no labels are
            // fixed string resources; cancel and dismiss only clear the state.
            DefaultAlertDialogMolecule(
                visible = true,
                title = effect.title.resolve(),
                subtitle = stringResource(R.string.dialog_skip_stop_text),
                positiveText = stringResource(R.string.yes),
                negativeText = stringResource(R.string.no),
                onCancel = remember {
                    {
                        effectState.value = null
                    }
                },
                onConfirm = remember(onAction, effect) {
                    {
                        // The skip action is sent before the dialog is cleared; keying the
                        // remember on effect makes the lambda use the stop from the effect now
                        // shown.
                        onAction(GoingToStopViewModel.ViewAction.OnSkipStop(effect.stop))
                        effectState.value = null
                    }
                },
                onDismiss = remember {
                    {
                        effectState.value = null
                    }
                }
            )
        }

        is GoingToStopViewModel.ViewEffect.TooEarlyToArriveError -> {
            // The too-early dialog has a single close button, and every path out of it only clears
            // the state without sending any action.
            DefaultAlertDialogMolecule(
                visible = true,
                title = stringResource(R.string.dialog_too_early_to_arrive_title),
                subtitle = stringResource(R.string.dialog_too_early_to_arrive_text),
                positiveText = stringResource(R.string.close),
                onCancel = remember {
                    {
                        effectState.value = null
                    }
                },
                onConfirm = remember {
                    {
                        effectState.value = null
                    }
                },
                testTag = "too_early_to_arrive_error",
                onDismiss = remember {
                    {
                        effectState.value = null
                    }
                }
            )
        }
    }
}

/**
 * Builds the scaffold state that GoingToStopContent shares between the map molecule and the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun rememberSheetScaffoldState(): BottomSheetScaffoldState {
    // The sheet starts partially expanded, and skipHiddenState removes the hidden state, so it can
    // only move between partially and fully expanded.
    val mapSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        skipHiddenState = true,
    )
    // The snackbar host is remembered separately so the same instance feeds the scaffold state
    // across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on both inputs, so a new BottomSheetScaffoldState is built only if the sheet state or
    // the snackbar host changes.
    return remember(mapSheetState, snackbarHostState) {
        BottomSheetScaffoldState(
            bottomSheetState = mapSheetState,
            snackbarHostState = snackbarHostState
        )
    }
}
