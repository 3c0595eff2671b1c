/*
 * Builds the passenger list screen for a journey stop. The screen collects the view model's state
 * and keeps UI-only state in remembered MutableStates: the two expansion flags, the tab page, a
 * manual-selection flag and the rider filter. All of these go to PassengerListContent, which
 * supplies the LazyColumn content, so its items read and write the same instances. RiderFilters,
 * passengerCountHeader and arrivedStopHeader are reusable pieces. passengerList adds one stop's
 * passengers to a lazy list, filtered by the selected RiderFilter.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import co.meldelia.core.model.Passenger
import co.meldelia.driversapp.R
import co.meldelia.presentation.account.ToggleStateAction
import co.meldelia.presentation.bodyRegular
import co.meldelia.presentation.captionSemiBold
import co.meldelia.presentation.headlineBold
import co.meldelia.presentation.common.chipBackground
import co.meldelia.presentation.common.applyTheme
import co.meldelia.presentation.common.errorColor
import co.meldelia.presentation.common.outlineColor
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.common.secondaryTextColor
import co.meldelia.presentation.common.toolbarTitleStyle
import co.meldelia.presentation.journey.ui.PassengerListViewModel
import co.meldelia.presentation.maintenance.VerticalSpacer

/**
 * Fades content in and out. When visible is false, AnimatedVisibility removes the content from
 * composition once the fade-out finishes.
 */
@Composable
fun FadeIn(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        content()
    }
}

@Composable
internal fun PassengerListScreen() {
    val viewModel: PassengerListViewModel = hiltViewModel()
    // Used until the flow emits, so the first frame shows a blank stop name, empty lists, zero
    // counts and false flags.
    val uiState = viewModel.state.collectAsState(
        initial = PassengerListViewModel.State(
            "",
            false,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            0,
            0,
            false
        )
    )
    // Both flags start false and are kept across recompositions. They are handed to
    // PassengerListContent, which decides how they are used.
    val showAdditionalOnBoarding = remember { mutableStateOf(false) }
    val showAdditionalOffBoarding = remember { mutableStateOf(false) }
    // Tab index: 0 is "Boarding" and 1 is "Offboarding", matching the order of the tabs list
    // below.
    val page = remember { mutableStateOf(0) }
    // While this is false, the page follows the view model's showDropOffTab. Nothing in this
    // function sets it to true.
    val pageManuallySet = remember { mutableStateOf(false) }
    // The position of each label must match the page index, because the tab header uses the index
    // to pick the passenger list.
    val tabs = remember { listOf("Boarding", "Offboarding") }
    val selectedFilter = remember { mutableStateOf(RiderFilter.ALL) }

    // Auto-switch tab only if not manually set
    if (!pageManuallySet.value) {
        // This runs on every recomposition while the tab is not manually set. For example, if
        // showDropOffTab is true, the page becomes 1. Writing the same value again does not
        // invalidate readers, so this does not loop.
        page.value = if (uiState.value.showDropOffTab) 1 else 0
    }

    // The screen is always light-themed, whatever the system setting.
    applyTheme(darkTheme = false) {
        Surface {
            LazyColumn(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RectangleShape
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = PassengerListContent(
                    showAdditionalOnBoarding,
                    viewModel,
                    showAdditionalOffBoarding,
                    uiState,
                    page,
                    tabs,
                    pageManuallySet,
                    selectedFilter
                )
            )
        }
    }
}

/**
 * Draws one chip per RiderFilter entry, in declaration order. The same count is formatted into
 * every chip label. Clicking a chip only calls onFilterChange, so the caller must update filter
 * before the selection moves.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RiderFilters(
    filter: RiderFilter = RiderFilter.ALL,
    count: Int = 0,
    onFilterChange: (RiderFilter) -> Unit = {}
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(RiderFilter.entries) { item ->
            val selected = filter == item
            // The selected chip's text uses the primary color. All other chips use the secondary
            // text color.
            val type = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryTextColor

            FilterChip(
                selected = selected,
                onClick = { onFilterChange(item) },
                colors = ChipDefaults.filterChipColors(
                    backgroundColor = MaterialTheme.colorScheme.outlineColor,
                    selectedBackgroundColor = MaterialTheme.colorScheme.chipBackground
                )
            ) {
                Text(
                    text = stringResource(item.labelRes, count),
                    style = MaterialTheme.typography.captionSemiBold(),
                    color = type
                )
            }
        }
    }
}

/**
 * The modifier order matters here. The first padding is an outer margin. The background and clip
 * come before clickable, so the ripple stays inside the rounded corners. The last padding insets
 * the content.
 */
@Composable
fun passengerCountHeader(count: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.outlineColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = pluralStringResource(R.plurals.passengers, count, count),
            color = MaterialTheme.colorScheme.primaryColor,
            style = MaterialTheme.typography.toolbarTitleStyle()
        )
        Icon(
            painter = painterResource(id = R.drawable.group),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.primaryColor
        )
    }
}

/**
 * Centered column with a fixed title in the error color, then the stop name, separated by 32, 8
 * and 24 dp spacers.
 */
@Composable
fun arrivedStopHeader(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(32.dp)
        Text(
            text = stringResource(R.string.arrived_stop_title),
            color = MaterialTheme.colorScheme.errorColor,
            style = MaterialTheme.typography.bodyRegular()
        )
        VerticalSpacer(8.dp)
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.primaryColor,
            style = MaterialTheme.typography.headlineBold(),
            textAlign = TextAlign.Center
        )
        VerticalSpacer(24.dp)
    }
}

/**
 * Adds to the list, in order: this stop's passengers, a title, a collapsed header and the other
 * stops' passengers. state holds the expansion: true shows the other passengers, and false shows
 * the header instead.
 */
fun LazyListScope.passengerList(
    passengers: List<Passenger>,
    otherPassengers: List<Passenger>,
    state: MutableState<Boolean>,
    isOffBoarding: Boolean,
    onBoardingToggle: (String, Boolean) -> Unit,
    onOffBoardingToggle: (String, Boolean) -> Unit,
    filter: RiderFilter
) {
    // ALL keeps every passenger. Any other filter keeps only passengers who need special
    // attention. For example, 5 passengers with 2 flagged give 2.
    val filteredPassengers = passengers.filter { filter == RiderFilter.ALL || it.needsSpecialAttention }
    val filteredOtherPassengers = otherPassengers.filter { filter == RiderFilter.ALL || it.needsSpecialAttention }
    // isOffBoarding picks both the callback and which selection flag is shown, so the two always
    // match.
    val onToggle = if (isOffBoarding) onOffBoardingToggle else onBoardingToggle
    items(filteredPassengers) { passenger ->
        PassengerItem(
            passenger = passenger,
            isSelected = if (isOffBoarding) passenger.selectedForOffBoarding else passenger.selectedForBoarding,
            onClick = { item, selected -> onToggle(item.travelPlanId, !selected) }
        )
    }

    item {
        AllOtherStopsTitleLambda()
    }

    // Collapsed header for the passengers of the other stops; clicking it toggles their visibility
    item {
        FadeIn(visible = !state.value) {
            // The action is remembered with state as its key, so it is rebuilt only if a different
            // MutableState instance is passed in.
            passengerCountHeader(filteredOtherPassengers.size, remember(state) { ToggleStateAction(state as MutableState<Any?>, 14) })
        }
    }

    // Every other-stop passenger stays a lazy item even when the list is collapsed. Only its
    // content fades out.
    items(filteredOtherPassengers) { passenger ->
        FadeIn(visible = state.value) {
            PassengerItem(
                passenger = passenger,
                isSelected = if (isOffBoarding) passenger.selectedForOffBoarding else passenger.selectedForBoarding,
                onClick = { item, selected -> onToggle(item.travelPlanId, !selected) }
            )
        }
    }
}
