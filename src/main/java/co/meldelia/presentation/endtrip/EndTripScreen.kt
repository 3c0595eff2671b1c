/*
 * Builds the end-trip sheet. EndTripScreen gets a Hilt view model, starts it with the journey
 * vehicle and stop ids, collects its state flow, and passes the state and an action callback to
 * EndTripContent. EndTripContent crossfades between a body for each state subtype. In the
 * EndTripEarlyAllowed state, a checkbox must be ticked before the End trip button sends
 * Action.EndTrip. The three blocking states show a warning box that explains why the trip cannot
 * end. SplitContent lays out each body, and a second EndTripScreen overload gives only the sheet
 * frame around any content.
 */
package co.meldelia.presentation.endtrip

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.DarkColors
import co.meldelia.presentation.common.LightColors
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.common.components.bottomsheet.DragHandle
import co.meldelia.presentation.designsystem.atoms.iconatom.IconAtom
import co.meldelia.presentation.designsystem.atoms.textatom.TextAtom
import co.meldelia.presentation.endtrip.EndTripViewModel.Action
import co.meldelia.presentation.endtrip.EndTripViewModel.ViewState
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.nfc.ui.BlancTopBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import unnamed.PrimaryButton
import unnamed.PrimaryButtonColors

@Composable
internal fun EndTripContent(
        onAction: (Action) -> Unit,
        state: ViewState,
        destinationsNavigator: DestinationsNavigator
) {
    // The sheet takes 95% of the available width and height rather than all of it.
    Surface(modifier = Modifier.fillMaxSize(0.95f)) {
        Box {
            // Back navigates up through the navigator; the scaffold's padding values are applied
            // below so the body does not sit under the top bar.
            Scaffold(topBar = { BlancTopBar(onBackClick = { destinationsNavigator.navigateUp() }) }) {
                    paddingValues ->
                Box(modifier = Modifier.padding(paddingValues = paddingValues)) {
                    // Crossfade animates whenever the new state is unequal to the previous one, so
                    // a change of data within the same subtype also triggers a fade.
                    Crossfade(targetState = state, label = "Crossfade") { currentState ->
                        EndTripStateContent(currentState, onAction)
                    }
                }
            }
            // The drag handle is drawn after the Scaffold inside the Box, so it is layered above
            // the scaffold rather than laid out beside it.
            DragHandle()
        }
    }
}

@Composable
private fun EndTripStateContent(
        state: ViewState,
        onAction: (Action) -> Unit,
) {
    // All three blocking states share one body that picks its message by subtype; Default renders
    // nothing, which leaves an empty sheet until the view model emits something else.
    when (state) {
        is ViewState.EndTripEarlyAllowed -> {
            EndTripEarlyAllowed(state, onAction)
        }
        is ViewState.BookedPassengers,
        is ViewState.UpcomingPickUpStops,
        is ViewState.OutboundTrip -> {
            EndEarlyNotAllowed(state)
        }
        is ViewState.Default -> {}
    }
}

@Composable
private fun EndTripEarlyAllowed(
        allowed: ViewState.EndTripEarlyAllowed,
        onAction: (Action) -> Unit,
) {
    // This is held with remember, not rememberSaveable, so it is lost on configuration change. A
    // new state value is composed afresh by the Crossfade, so the box starts unchecked again.
    var checked by remember {
        mutableStateOf(false)
    }
    // The content slot is empty, so the divider, checkbox and button all sit in the footer at the
    // bottom of the sheet.
    SplitContent(content = {}) {
        Divider()
        Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                Checkbox(
                        checked = checked,
                        onCheckedChange = { checked = it },
                        modifier = Modifier.padding(top = 8.dp),
                        colors =
                                CheckboxDefaults.colors(
                                        checkedColor = MaterialTheme.colorScheme.primaryColor
                                )
                )
                TextAtom(
                        text = stringResource(id = R.string.end_trip_early_confirmation_checkbox_text),
                        style = MaterialTheme.typography.bodyRegular,
                        modifier = Modifier.padding(top = 22.dp, bottom = 24.dp),
                )
            }
            // The button is enabled only while the box is ticked. The click sends the ids carried
            // in the allowed state, not the screen's navigation arguments.
            PrimaryButton(
                    text = "End trip",
                    onClick = { onAction(Action.EndTrip(allowed.journeyVehicleId, allowed.currentJourneyVehicleStopId)) },
                    enabled = checked,
                    testTag = "qa_end_trip_button",
                    colors = PrimaryButtonColors(),
            )
        }
    }
}

@Composable
private fun EndEarlyNotAllowed(bookedState: ViewState) {
    // Everything goes in the content area and the footer is empty, so these states offer no
    // action, only the back arrow.
    SplitContent(
            content = {
                Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    TextAtom(
                            text = stringResource(R.string.end_trip_early_title),
                            style = MaterialTheme.typography.headlineBold
                    )
                    VerticalSpacer(16.dp)

                    // The status box chooses its reason text from the subtype of the state passed
                    // here.
                    EndTripStatusMessage(bookedState)
                    VerticalSpacer(16.dp)
                    val errorColor = MaterialTheme.colorScheme.errorColor
                    TextAtom(
                            text = stringResource(R.string.end_trip_early_subtitle),
                            color = errorColor,
                            style = MaterialTheme.typography.bodyRegular,
                    )
                }
            },
            footer = {}
    )
}

// Content fills the space above, footer items sit below it
@Composable
private fun SplitContent(content: @Composable () -> Unit, footer: @Composable () -> Unit) {
    // The weighted Box takes all leftover height, which pushes the footer column to the bottom,
    // 16dp above the edge; SpaceBetween only matters if the content is shorter than its weighted
    // box.
    Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) { content() }
        Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
        ) { footer() }
    }
}

@Composable
fun EndTripStatusMessage(state: ViewState) {
    // The background follows the system dark-mode setting rather than the app's colour scheme. It
    // switches between the dark purple and light orange containers.
    val background =
            if (isSystemInDarkTheme()) {
                DarkColors.purpleContainer
            } else {
                LightColors.orangeContainer
            }
    Column(
            modifier =
                    Modifier.fillMaxWidth(fraction = 1f)
                            .background(
                                    color = background,
                                    shape = RoundedCornerShape(size = 8.dp)
                            )
                            .padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            // This colour is read from the theme once here and used to tint the warning icon.
            val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
            IconAtom(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = "warning_icon",
                    tint = onSurfaceVariant
            )
            VerticalSpacer(16.dp)
            Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                TextAtom(
                        text = stringResource(R.string.unable_to_end_trip_early),
                        style = MaterialTheme.typography.toolbarTitleStyle()
                )
                VerticalSpacer(2.dp)
                val primaryColor = MaterialTheme.colorScheme.primaryColor
                // Only the three blocking subtypes add a reason line under the "unable to end"
                // title.
                when (state) {
                    is ViewState.BookedPassengers -> {
                        TextAtom(
                                text = stringResource(R.string.there_are_riders_booked_at_future_stops),
                                color = primaryColor,
                                style = MaterialTheme.typography.bodyRegular
                        )
                        VerticalSpacer(8.dp)
                        // Each entry is destructured into a name and pk, and pk is both the plural
                        // quantity and its format argument. For example, a stop with pk 3 yields a
                        // line "•  name (…)" with the riders plural chosen for 3 inside the
                        // brackets.
                        state.bookedStops.forEach { (name, pk) ->
                            TextAtom(
                                    text =
                                            buildString {
                                                append("•  ")
                                                append(name)
                                                append(" (")

                                                // pluralStringResource is composable. It is allowed
                                                // inside buildString here because the lambda is
                                                // inline, so the call still runs within this
                                                // composable.
                                                val text =
                                                        pluralStringResource(
                                                                R.plurals.riders,
                                                                pk,
                                                                pk
                                                        )
                                                append(text)
                                                append(')')
                                            },
                                    color = MaterialTheme.colorScheme.primaryColor,
                                    style = MaterialTheme.typography.bodyRegular
                            )
                        }
                    }
                    is ViewState.OutboundTrip -> {
                        TextAtom(
                                text = stringResource(R.string.end_trip_outbound),
                                color = primaryColor,
                                style = MaterialTheme.typography.bodyRegular
                        )
                    }
                    is ViewState.UpcomingPickUpStops -> {
                        TextAtom(
                                text = stringResource(R.string.end_trip_remaining_passengers),
                                color = primaryColor,
                                style = MaterialTheme.typography.bodyRegular
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

@Destination<RootGraph>
@Composable
fun EndTripScreen(
        destinationsNavigator: DestinationsNavigator,
        journeyVehicleId: String,
        currentStopId: String
) {
    // hiltViewModel scopes the view model to the current navigation entry, so it outlives
    // recompositions of this screen.
    val viewModel: EndTripViewModel = hiltViewModel()
    // The effect runs when the screen enters composition and again if journeyVehicleId changes. A
    // change of currentStopId alone does not call init again.
    LaunchedEffect(journeyVehicleId) { viewModel.init(journeyVehicleId, currentStopId) }
    // The state is collected as Compose state, so each new value emitted by the view model
    // recomposes EndTripContent.
    val subscribeAsState by viewModel.state.collectAsState<ViewState>()
    EndTripContent(
            onAction = viewModel::onAction,
            state = subscribeAsState,
            destinationsNavigator = destinationsNavigator
    )
}

/**
 * The end-trip sheet frame (top bar with a back action, optional bottom bar) around other content,
 * such as the success message or the trip-ended dialog.
 */
@Composable
fun EndTripScreen(
    backAction: () -> Unit = {},
    bottomBarContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // This uses the same 95% frame as EndTripContent but without the drag handle. It also exposes
    // a bottom bar slot instead.
    Surface(modifier = Modifier.fillMaxSize(0.95f)) {
        Scaffold(
            topBar = { BlancTopBar(onBackClick = backAction) },
            bottomBar = bottomBarContent
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues = paddingValues)) {
                // The content is padded by the scaffold's insets, so it clears both the top bar
                // and any bottom bar content passed in.
                content()
            }
        }
    }
}
