/*
 * Builds the search screen for reporting a rider who is not booked. The stateful wrapper collects
 * the view model's state flow and passes it, with callbacks, to a stateless content composable.
 * That composable draws a close button, a search field, the matching riders and a submit button.
 * The state decides what is shown: Initial shows a title above an empty field, and Search shows
 * its query and a clickable list of riders. Typing and tapping only call callbacks, so the field
 * and the list change only when the view model emits a new state. Two previews render each state
 * with no-op callbacks.
 */
package co.meldelia.presentation.report.booked

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.driversapp.R
import co.meldelia.presentation.common.hintColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.report.booked.RiderNotBookedViewModel.RiderNotBookedState
import co.meldelia.presentation.report.booked.RiderNotBookedViewModel.RiderWithPurchase
import co.meldelia.presentation.titleStyle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Stateful entry point that reads state from the Hilt-provided view model and wires the back,
 * submit, cancel, search and selection actions to it.
 */
@ExperimentalMaterial3Api
@Composable
fun RiderNotBookedSearchScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: RiderNotBookedViewModel = hiltViewModel(),
) {
    // Each new value emitted by the view model's state flow triggers a recomposition of the
    // content below with that value.
    val state by viewModel.state.collectAsState()
    // Navigation stays in this wrapper: the content only calls lambdas. Here the close button and
    // the field's back arrow share the same navigate-up-then-fallback logic.
    RiderNotBookedSearchScreenContent(
        state = state,
        onBackClick = {
            // Only handled by the view model when there is nothing to navigate back to
            if (!destinationsNavigator.navigateUp()) {
                viewModel.onBackClicked()
            }
        },
        onSendClick = { viewModel.onSendClicked(destinationsNavigator) },
        onCancelClick = { if (!destinationsNavigator.navigateUp()) viewModel.onBackClicked() },
        onSearchChange = RiderQueryChangeHandler(viewModel),
        onRiderSelected = { viewModel.selectedRiderFlow.value = it },
    )
}

/**
 * The content is stateless and every callback defaults to a no-op, so previews can render it from
 * a state alone.
 */
@ExperimentalMaterial3Api
@Composable
fun RiderNotBookedSearchScreenContent(
    state: RiderNotBookedState,
    onBackClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onSearchChange: (String) -> Unit = {},
    onRiderSelected: (RiderWithPurchase?) -> Unit = {},
) {
    // The close button sits in the top bar and the submit button is pinned in the bottom bar. The
    // body receives the Scaffold's padding so it is not drawn under either bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { /* Top App Bar has no title */ },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackClick() },
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = stringResource(R.string.back),
                            )
                        },
                    )
                },
            )
        },
        bottomBar = {
            BottomAppBar(
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                )
            ) {
                // Whether submit can be pressed comes entirely from the state. The press is
                // forwarded unchanged to onSendClick, which in the wrapper hands the navigator to
                // the view model.
                Button(
                    enabled = state.isBottomButtonEnabled(),
                    onClick = onSendClick,
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        Text(
                            text = stringResource(R.string.submit_rider),
                            style = MaterialTheme.typography.titleStyle(),
                            fontWeight = FontWeight.Medium,
                        )
                    },
                )
            }
        },
        content = { paddingValues ->
            Column(
                Modifier
                    .padding(paddingValues),
            ) {
                // The title is shown only in the Initial state. AnimatedVisibility animates it in
                // and out when the state switches to or from Search instead of removing it
                // abruptly.
                AnimatedVisibility(visible = state is RiderNotBookedState.Initial) {
                    Text(
                        text = stringResource(id = R.string.report_form_rider_not_booked_title),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.titleStyle(),
                    )
                    // The spacer is inside the AnimatedVisibility block, so the gap below the
                    // title disappears together with the title.
                    VerticalSpacer(16.dp)
                }

                // This is a controlled field whose value is read back from the state. Outside
                // Search, for example in Initial, it shows an empty string and therefore the
                // placeholder. Typed text appears only once the view model emits a Search state
                // carrying it.
                OutlinedTextField(
                    value = (state as? RiderNotBookedState.Search)?.query.orEmpty(),
                    onValueChange = onSearchChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.report_form_enter_rider_name),
                            color = MaterialTheme.colorScheme.hintColor()
                        )
                    },
                    leadingIcon = {
                        IconButton(onClick = onCancelClick) {
                            // The leading arrow calls onCancelClick, which in the wrapper behaves
                            // exactly like the top bar's close button.
                            Icon(
                                painter = painterResource(R.drawable.baseline_arrow_back_24),
                                contentDescription = stringResource(R.string.back),
                            )
                        }
                    },
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                onSearchChange("")
                                onRiderSelected(null)
                            }
                        ) {
                            // The clear icon makes two calls. It empties the query through
                            // onSearchChange("") and clears any chosen rider through
                            // onRiderSelected(null), so no earlier selection survives a new
                            // search.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_cancel),
                                contentDescription = stringResource(id = R.string.back),
                                tint = MaterialTheme.colorScheme.hintColor(),
                            )
                        }
                    },
                    singleLine = true,
                )

                // Results exist only in the Search state, and the smart cast to Search is what
                // makes state.riders available below.
                if (state is RiderNotBookedState.Search) {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // The top gap is the list's first item, so it scrolls away with the rows
                        // instead of staying fixed above them.
                        item { VerticalSpacer(12.dp) }
                        // In each row, clickable comes before padding, so the whole padded,
                        // full-width area is the touch target for selecting that rider.
                        items(state.riders) { rider ->
                            Text(
                                text = rider.name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onRiderSelected(rider) }
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            }
        },
    )
}

@ExperimentalMaterial3Api
@Preview
@Composable
private fun RiderNotBookedSearchScreenSearchPreview() {
    MaterialTheme {
        // The Search preview uses a query, two flags and a single rider. Its callbacks stay as the
        // default no-ops.
        RiderNotBookedSearchScreenContent(
            state = RiderNotBookedState.Search(
                "query",
                true,
                false,
                listOf(RiderWithPurchase("name lastname", "riderId")),
            ),
        )
    }
}

@ExperimentalMaterial3Api
@Preview
@Composable
private fun RiderNotBookedSearchScreenInitialPreview() {
    MaterialTheme {
        // The Initial preview shows the title and an empty field with no result list.
        RiderNotBookedSearchScreenContent(state = RiderNotBookedState.Initial)
    }
}
