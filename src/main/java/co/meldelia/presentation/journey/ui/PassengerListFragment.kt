/*
 * Shows the passengers for the current stop as a Compose list inside a Hilt fragment. onCreateView
 * hosts PassengerListScreen, which collects the view model's state flow and passes the boarding
 * and drop-off lists to PassengerList. Boarding passengers are always listed. Drop-off passengers
 * sit behind a button that shows their count, toggles a shared expanded flag, and fades them in or
 * out with it. Each row is drawn by PassengerItem and highlighted when its passenger is selected.
 * A tap sends the inverted selection to the fragment's view model, and the next state emission
 * recolours the row.
 */
package co.meldelia.presentation.journey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import co.meldelia.core.model.Passenger
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.AccentBlue
import co.meldelia.presentation.common.MeldeliaTheme
import co.meldelia.presentation.common.FillGrey
import co.meldelia.presentation.common.ItemTextStyle
import co.meldelia.presentation.common.LabelTextStyle
import co.meldelia.presentation.common.TitleTextStyle
import co.meldelia.presentation.databinding.FragmentPassengerListBinding
import co.meldelia.presentation.maintenance.VerticalSpacer
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the generated Hilt_PassengerListFragment base, which is typed
 * with the view model and the layout binding.
 */
@AndroidEntryPoint
class PassengerListFragment :
    Hilt_PassengerListFragment<PassengerListViewModel, FragmentPassengerListBinding>() {

    companion object {}

    /**
     * Fragment-scoped view model; the row tap handlers in PassengerList call markForBoarding and
     * markForOffBoarding on this instance.
     */
    override val viewModel: PassengerListViewModel by viewModels()
    /**
     * Supplied for the base class; onCreateView below returns a ComposeView, not the inflated
     * binding root.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentPassengerListBinding =
        FragmentPassengerListBinding::inflate

    fun shouldShowDrawer() = false

    /**
     * Builds the whole screen in Compose, wrapped in MeldeliaTheme so the shared colours and text
     * styles apply.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MeldeliaTheme {
                    PassengerListScreen()
                }
            }

        }
    }

    @Composable
    private fun PassengerListScreen() {
        val viewModel: PassengerListViewModel = hiltViewModel()
        // Until the flow emits, the screen draws from a default State(), so the lists start from
        // whatever that default holds.
        val state: State<PassengerListViewModel.State> = viewModel.state.collectAsState(
            initial = PassengerListViewModel.State()
        )
        // The expanded flags, tab index and override flag are remembered across recomposition, but
        // start again from false or zero when the screen is composed afresh.
        val isFirstListExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
        val isSecondListExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
        val selectedTabIndex: MutableState<Int> = remember { mutableStateOf(0) }
        val isTabIndexOverruled: MutableState<Boolean> = remember { mutableStateOf(false) }
        val categories: List<String> = remember { listOf("Boarding", "Offboarding") }
        // While no override is set, the tab index follows the state on every recomposition:
        // showDropOffTab true gives 1, false gives 0.
        if (!isTabIndexOverruled.value) selectedTabIndex.value = if (state.value.showDropOffTab) 1 else 0
        // Fixed at 132 dp, so longer lists scroll inside this box instead of growing the view.
        LazyColumn(
            modifier = Modifier
                .height(132.dp)
        ) {
            // isFirstListExpanded is passed as a MutableState because the drop-off button inside
            // PassengerList must flip it.
            PassengerList(
                boarding = state.value.passengersGettingOnAtStop,
                offBoarding = state.value.passengersGettingOffAtStop,
                isFirstListExpanded = isFirstListExpanded,
                isSecondListExpanded = isSecondListExpanded.value)
        }
    }

    @Composable
    private fun StopHeader(
        stopName: String
    ) {
        // Centres a next-stop label over the stop name, with 40 dp above and 24 dp below; the side
        // padding keeps long, centre-aligned names off the screen edges.
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            VerticalSpacer(40.dp)
            Text(text = stringResource(id = R.string.next_stop_title), style = LabelTextStyle)
            Text(text = stopName,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TitleTextStyle)
            VerticalSpacer(24.dp)
        }
    }

    /**
     * Adds lazy items in a fixed order: one row per boarding passenger, a divider, the drop-off
     * toggle button, then one row per drop-off passenger. As a LazyListScope extension it is not
     * composable and must be called from a lazy list builder.
     */
    private fun LazyListScope.PassengerList(
        boarding: List<Passenger>,
        offBoarding: List<Passenger>,
        isFirstListExpanded: MutableState<Boolean>,
        isSecondListExpanded: Boolean
    ) {
        // A row's highlight comes from passenger.selectedForBoarding in the latest state, not from
        // local UI state, so it changes only after the view model emits.
        items(boarding) { passenger ->
            PassengerItem(passenger = passenger,
                isExpanded = passenger.selectedForBoarding) {
                // Both arguments are ignored here; a tap toggles the passenger's boarding.
                // `viewModel` is the fragment's property, not the one obtained in
                // PassengerListScreen.
                _, _ -> viewModel.markForBoarding(passenger.travelPlanId, !passenger.selectedForBoarding)
            }
        }

        item {
            Divider()
        }

        item {
            // The count is the drop-off list size whether or not the list is open; for example,
            // three passengers getting off gives the plural resource for 3.
            ShowAllPassengersButton(
                count = offBoarding.size) {
                isFirstListExpanded.value = !isFirstListExpanded.value
            }
        }

        // Drop-off rows stay in the lazy list even when collapsed; FadeIn fades their content out,
        // so they take no height once hidden.
        items(offBoarding) { passenger ->
            FadeIn(visible = isFirstListExpanded.value) {
                PassengerItem(passenger = passenger,
                    isExpanded = passenger.selectedForOffBoarding) { _, _ ->
                    viewModel.markForOffBoarding(passenger.travelPlanId, !passenger.selectedForOffBoarding)
                }
            }
        }
    }

    @Composable
    fun ShowAllPassengersButton(
        count: Int,
        onClick: () -> Unit
    ) {
        // Modifier order matters: the first padding is an outer margin, background and clip form
        // the rounded grey card, clickable covers only the card, and the last padding insets the
        // content.
        Row(modifier = Modifier
            .padding(16.dp)
            .background(color = FillGrey, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
            // count is given twice: once to pick the plural form and once as the format argument.
            Text(
                text = pluralStringResource(id = R.plurals.passengers, count = count, count),
                style = ItemTextStyle)
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "")
        }
    }

    /**
     * Draws a divider and a centred row with the passengers icon and the boarded total, formatted
     * into the journey_total_boarded string.
     */
    @Composable
    fun PassengersBoarded(
        boardedCount: Int) {
        VerticalSpacer(24.dp)
        Divider()
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            Icon(painter = painterResource(id = R.drawable.ic_passengers), contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp))
            Text(
                text = stringResource(
                    id = R.string.journey_total_boarded,
                    boardedCount),
                style = LabelTextStyle
            )
        }
    }

    /**
     * isExpanded marks a selected passenger and drives the card colour, the text colour and the
     * checkmark. onClick receives the name and the current flag, but the callers in PassengerList
     * ignore both.
     */
    @Composable
    fun PassengerItem(
        passenger: Passenger,
        isExpanded: Boolean,
        onClick: (passengerName: String, isExpanded: Boolean) -> Unit
    ) {
        // animateColorAsState crossfades between grey and accent blue when isExpanded flips,
        // instead of switching instantly.
        val background = animateColorAsState(
            targetValue = when (isExpanded) {
                false -> FillGrey
                true -> AccentBlue
            }
        )
        // Text and icons use onPrimary on the blue card and onSurface on the grey one.
        val textColor = animateColorAsState(
            targetValue = when (isExpanded) {
                false -> MaterialTheme.colors.onSurface
                else -> MaterialTheme.colors.onPrimary
            }
        )
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .background(
                    color = background.value,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick(passenger.name, isExpanded) }
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val isMinor = remember { passenger.isMinor }
                Text(text = passenger.name,
                    color = textColor.value,
                    style = ItemTextStyle)
                // For minors, the type line is the safeguarding resource formatted with the type
                // name and the minimum age; otherwise it is the bare type name.
                val passengerType = if (passenger.isMinor) stringResource(id = R.string.safeguarding_list_item_minor,
                    passenger.passengerTypeName,
                    passenger.minAge) else passenger.passengerTypeName
                Row {
                    Text(text = passengerType,
                        color = textColor.value)
                    // Minors also get a small verification icon after the type, tinted with the
                    // animated text colour.
                    if (isMinor) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_verifieduser),
                            contentDescription = "",
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .padding(start = 2.dp),
                            tint = textColor.value
                        )
                    }
                }
            }
            // The checkmark appears only on selected rows and, unlike the colours, is not
            // animated.
            if (isExpanded) {
                Icon(painter = painterResource(id = R.drawable.ic_checkmark),
                    contentDescription = "",
                    tint = textColor.value
                )
            }
        }
    }

    @Composable
    fun FadeIn(visible: Boolean, content: @Composable () -> Unit) {
        // Plain fades are used for both enter and exit; when visible is false, the content is
        // removed once the fade ends.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) { content() }
    }
}
