/*
 * Shows a form for reporting a rider who was not booked. The route composable gets a Hilt view
 * model, collects its state and passes it, with callbacks, into a content composable that holds
 * only the search bar's expanded flag. Typing and clearing go out through onSearchChange, and
 * picking a rider goes out through onRiderSelected and collapses the search. The state supplies
 * the query text, the rider results and the submit button's loading and enabled flags, so every
 * change to data goes back through the view model.
 */
package co.meldelia.presentation.report.booked

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.common.surfaceColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.report.common.AddNewRiderItem
import co.meldelia.presentation.report.common.RiderItem

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import unnamed.PrimaryButton

/**
 * Every callback defaults to a no-op, so the content can be rendered from a state alone. It shows
 * data only from that state and reports each user action through a callback.
 */
@Suppress("unused")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RiderNotBookedSearchContent(
    state: RiderNotBookedViewModel.RiderNotBookedState,
    onBackClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onSearchChange: (String) -> Unit = {},
    onRiderSelected: (RiderNotBookedViewModel.RiderWithPurchase) -> Unit = {},
) {
    // The query comes from the state rather than local memory, so the field shows typed text only
    // after the caller feeds the new query back into the state.
    val search = state.queryString
    // Only the Search variant carries riders. For any other state, orEmpty gives an empty list, so
    // the results list shows no rider rows.
    val riderFound = (state as? RiderNotBookedViewModel.RiderNotBookedState.Search)?.riders.orEmpty()
    // Held with remember rather than rememberSaveable, so the expanded flag survives recomposition
    // but resets to collapsed after a configuration change.
    val isSearchActive = remember { mutableStateOf(false) }
    fun isSearchActive() = isSearchActive.value
    // Goes from 16.dp when collapsed to 0.dp when expanded, so the active search bar spreads to
    // the full width.
    val paddingAnimation by animateDpAsState(targetValue = if (isSearchActive()) 0.dp else 16.dp, label = "searchPadding")
    val searchFieldColor by animateColorAsState(targetValue = if (isSearchActive()) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.outlineColor, label = "searchFieldContainerColor")
    Scaffold(
        topBar = {
            AnimatedVisibility(visible = !isSearchActive()) {
                // The title and navigation icon are empty. The only action is the close button,
                // which calls onCancelClick.
                TopAppBar(
                    title = { },
                    navigationIcon = { },
                    actions = { IconButton(onClick = onCancelClick) { Icon(imageVector = Icons.Default.Close, contentDescription = null) } }
                )
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                VerticalSpacer()
                // The title hides while searching, like the top bar, leaving the space to the
                // expanded search bar.
                AnimatedVisibility(visible = !isSearchActive()) {
                    Text(text = "Rider not booked")
                }
                // Text inside the search bar, including the query and placeholder, takes the
                // bodyRegular style.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.bodyRegular(),
                ) {
                    // The bar expands from local state alone. onSearch does nothing, so results
                    // change only as the query changes, not when the keyboard's search action is
                    // pressed.
                    SearchBar(
                        query = search,
                        onQueryChange = onSearchChange,
                        onSearch = { },
                        active = isSearchActive(),
                        onActiveChange = {
                            isSearchActive.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(paddingAnimation),
                        placeholder = { Text(text = "Enter rider name") },
                        leadingIcon = if (isSearchActive())
                            {
                                { IconButton(onClick = { isSearchActive.value = false }) { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) } }
                            } else null,
                        trailingIcon = if (search.isNotEmpty())
                            {
                                {
                                    // Clearing sends an empty query through the same callback as
                                    // typing, and the caller decides whether the results and the
                                    // add-new row go away.
                                    IconButton(onClick = { onSearchChange("") }) { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
                                }
                            } else null,
                        shape = RoundedCornerShape(8.dp),
                        colors = SearchBarDefaults.colors(containerColor =  searchFieldColor,
                            dividerColor = MaterialTheme.colorScheme.surfaceColor),
                        tonalElevation = 0.dp,
                        shadowElevation = 0.dp,
                        content = {
                            LazyColumn {
                                items(
                                    items = riderFound
                                ) { rider ->
                                    val (name, phone) = rider
                                    // The destructured second component is passed as riderId. A
                                    // tap reports the rider first and then collapses the search,
                                    // which shows the top bar and title again.
                                    RiderItem(
                                        riderName = name,
                                        riderId = phone,
                                        onRiderClicked = {
                                            onRiderSelected(rider)
                                            isSearchActive.value = false
                                        }
                                    )
                                    VerticalSpacer(8.dp)
                                }
                                item {
                                    // The add-new-rider row appears below the results only while
                                    // the query is non-empty, and it triggers onSendClick.
                                    if (search.isNotEmpty()) AddNewRiderItem(onSendClick)
                                }
                            }
                        }
                    )
                }
                VerticalSpacer(16.dp)
                val modifier = Modifier
                    .padding(horizontal = 16.dp)
                // The primary button calls onBackClick. The state's loading and
                // submitButtonEnabled flags set its spinner and whether it can be pressed.
                PrimaryButton(
                    text = stringResource(R.string.report_form_rider_not_booked_button),
                    onClick = onBackClick,
                    isLoading = state.loading,
                    enabled = state.submitButtonEnabled,
                    testTag = "testtag",
                    modifier = modifier
                )
            }
        }

    )
}

/**
 * Connects the view model to the content. Each user action is turned into a view model call or a
 * navigation step.
 */
@Composable
fun RiderNotBookedScreen(
    destinationsNavigator: DestinationsNavigator
) {
    val viewModel = hiltViewModel<RiderNotBookedViewModel>()
    val context = LocalContext.current
    // Initial is shown until the view model's state source emits its first value.
    val state = viewModel.state.collectAsState(RiderNotBookedViewModel.RiderNotBookedState.Initial)
    // The primary button calls onSendClicked with the navigator, and the add-new row uses
    // ReportRiderAction. Cancel first tries navigateUp and calls onBackClicked only when there is
    // nothing to pop.
    RiderNotBookedSearchContent(
        state = state.value,
        onBackClick = { viewModel.onSendClicked(destinationsNavigator) },
        onSendClick = ReportRiderAction(viewModel, destinationsNavigator, state, context),
        onCancelClick = { if (!destinationsNavigator.navigateUp()) viewModel.onBackClicked() },
        onSearchChange = RiderQueryChangeHandler(viewModel),
        onRiderSelected = RiderSelectionHandler(viewModel),
    )
}
