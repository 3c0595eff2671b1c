/*
 * Shows the report form screen for a rider who boarded without a pass, where the driver searches
 * for a rider, picks one or adds a new one, and then sends the report.
 * RiderBoardedWithoutPassScreen gets the Hilt view model, collects its state, and turns the model
 * and navigator into callbacks. RiderBoardedWithoutPassContent is stateless apart from whether the
 * search bar is expanded, and it only reports user actions through those callbacks. The query
 * text, the rider list, the button's enabled flag and its loading flag all come from the state, so
 * the UI changes only when the model emits a new state.
 */
package co.meldelia.presentation.report.sc2b

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.presentation.report.ReportFormNavGraph
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import co.meldelia.driversapp.R
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.report.booked.ReportRiderAction
import co.meldelia.presentation.common.dividerColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.maintenance.VerticalSpacer
import co.meldelia.presentation.report.common.AddNewRiderItem
import co.meldelia.presentation.report.common.HeaderView
import co.meldelia.presentation.report.common.RiderItem
import unnamed.PrimaryButton

/**
 * Registers this composable as a destination in ReportFormNavGraph under the route string given,
 * which navigation code must match exactly.
 */
@Destination<ReportFormNavGraph>(route = "riderBoardingWithoutPaassReport")
@Composable
fun RiderBoardedWithoutPassScreen(destinationsNavigator: DestinationsNavigator) {
    // hiltViewModel() scopes the model to the current navigation entry, so recomposition reuses
    // the same instance.
    val model: RiderBoardingWithoutPassViewModel = hiltViewModel()
    val context = LocalContext.current

    // Initial is shown until the model's state flow first emits, so the content always has a
    // non-null state to draw.
    val state = model.state.collectAsState(RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState.Initial)

    // The other callbacks get plain arguments, but ReportRiderAction is given the State holder
    // itself rather than state.value, along with the navigator, model and context.
    RiderBoardedWithoutPassContent(
        state = state.value,
        onSubmit = SendClickedCallback(destinationsNavigator, model),
        onAddNewRider = ReportRiderAction(model, destinationsNavigator, state, context),
        onBackClick = ScreenCallbacks(destinationsNavigator, model),
        onSearchQueryChange = RiderBoardingCallbacks(model),
        onPassSelected = RiderSelectedCallback(model)
    )
}

/**
 * Kept free of the view model so it can be previewed or tested with any state and callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RiderBoardedWithoutPassContent(
    state: RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState,
    onSubmit: () -> Unit,
    onAddNewRider: () -> Unit,
    onBackClick: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onPassSelected: (RiderBoardingWithoutPassViewModel.RiderWithBoardingWithPass) -> Unit
) {

    // The query is read from the state rather than kept locally, so typed text appears only after
    // onSearchQueryChange leads the model to emit a new queryString.
    val searchQuery = state.queryString
    // Held with remember, so it resets to collapsed if the composable leaves the composition.
    var isSearchExpanded by remember { mutableStateOf(false)}
    // Side padding animates between 16.dp when collapsed and 0.dp when expanded, so the bar grows
    // to full width smoothly.
    val searchBarPadding by animateDpAsState(
        targetValue = if (isSearchExpanded) 0.dp else 16.dp,
        label = "searchBarPadding"
    )

    // The container fades from outlineColor when collapsed to surface when expanded.
    val searchFieldContainerColor by animateColorAsState(
        targetValue = if (isSearchExpanded) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.outlineColor,
        label = "searchFieldContainerColor"
    )

    Scaffold(topBar = {
        // The top bar is hidden while the search bar is expanded
        AnimatedVisibility(visible = !isSearchExpanded) {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.report_form_rider_boarding_without_a_pass_title))
                },
                navigationIcon = {},
                actions = {
                    IconButton(onClick = { onBackClick() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        }
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Adds the default vertical gap between the top bar area and the header.
            VerticalSpacer()

            // The header's progress bar is hidden while searching.
            HeaderView(
                visibleProgressBar = !isSearchExpanded,
                title = stringResource(id = R.string.report_form_rider_boarding_without_a_pass_title),
                subtitle = stringResource(id = R.string.report_form_rider_boarding_without_a_pass_subtitle),
            )

            // Collapses the search bar without touching the query, so the typed text and results
            // stay in the state.
            val leadingIcon: @Composable () -> Unit = {
                IconButton(onClick = { isSearchExpanded = false }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }

            // Sends an empty query to the model instead of clearing a local field, because the
            // field shows state.queryString.
            val trailingIcon: @Composable () -> Unit = {
                IconButton(onClick = { onSearchQueryChange("") }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }

            // Applies the bodyRegular() text style to the text drawn inside the search bar.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyRegular()) {
                // Collapsed, the bar gets 16.dp at the sides and top and 24.dp at the bottom, and
                // expanded it gets 0.dp on every side. Only the side values are animated, so the
                // top and bottom values jump at once.
                SearchBar(
                    query = searchQuery,
                    onQueryChange = onSearchQueryChange,
                    onSearch = {  },
                    active = isSearchExpanded,
                    onActiveChange = { isSearchExpanded = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = searchBarPadding,
                            top = if (!isSearchExpanded) 16.dp else 0.dp,
                            end = searchBarPadding,
                            bottom = if (!isSearchExpanded) 24.dp else 0.dp,
                        ),
                    placeholder = {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    },
                    // The back icon is only shown while expanded, the clear icon only while there is a query
                    leadingIcon = if (isSearchExpanded) leadingIcon else null,
                    trailingIcon = if (searchQuery.isNotEmpty()) trailingIcon else null,
                    shape = RoundedCornerShape(8.dp),
                    colors = SearchBarDefaults.colors(
                        containerColor = searchFieldContainerColor,
                        dividerColor = MaterialTheme.colorScheme.dividerColor,
                    ),
                    tonalElevation = 0.dp,
                ) {
                    // Shows the results only while the bar is expanded.
                    LazyColumn() {
                        // Rider rows appear only in the Search state, and the smart cast gives
                        // access to state.riders. Any other state shows no rows.
                        if (state is RiderBoardingWithoutPassViewModel.RiderBoardingWithoutPassState.Search) {
                            // Tapping a rider passes it to onPassSelected and then collapses the
                            // bar, in that order.
                            items(state.riders) { rider ->
                                RiderItem(
                                    riderName = rider.name,
                                    riderId = rider.riderId,
                                    onRiderClicked = {
                                        onPassSelected(rider)
                                        isSearchExpanded = false

                                    },
                                )
                                // Adds an 8.dp gap below each rider row inside the same list item.
                                VerticalSpacer(8.dp)
                            }
                        }
                        // Always added after the rider rows. It shows AddNewRiderItem only when
                        // the query is not empty, so an empty query leaves this item blank.
                        item {
                            if (searchQuery.isNotEmpty()) {
                                AddNewRiderItem(onAddNewRider)
                            }
                        }
                    }
                }
            }

            // Keeps the submit button 8.dp below the search bar.
            VerticalSpacer(8.dp)

            // The model controls whether the button is enabled and shows loading. The test tag
            // lets UI tests find the button.
            PrimaryButton(
                text = stringResource(id = R.string.report_form_report_rider_button),
                onClick = onSubmit,
                enabled = state.submitButtonEnabled,
                isLoading = state.loading,
                modifier = Modifier.padding(horizontal = 16.dp),
                testTag = "send_report_button"
            )
        }
    }
}
