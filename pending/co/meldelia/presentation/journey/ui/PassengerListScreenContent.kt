/*
 * Builds the rows of a lazy passenger list in a fixed order: a top item, a sticky tab row, the
 * selected tab's passenger rows, then a boarded-passengers item. The tab row and the passenger
 * section share selectedTabState, so a tab click changes which tab's lists and expanded flag go to
 * the fragment's passengerItems. The state values are read while the list is built, so a tab
 * change alters which rows are emitted.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class PassengerListScreenContent(
    private val fragment: PassengerListFragment,
    private val viewModelState: State<PassengerListViewModel.State>,
    private val firstListExpanded: MutableState<Boolean>,
    private val secondListExpanded: MutableState<Boolean>,
    private val selectedTabState: MutableState<Int>,
    private val tabTitles: List<String>,
    private val tabClickedState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PassengerListTopItem(this@PassengerListScreenContent.fragment, this@PassengerListScreenContent.viewModelState)
        }
        // The sticky header keeps the tabs pinned while the passenger rows scroll beneath them.
        scope.stickyHeader {
            TabRow(
                selectedTabIndex = selectedTabState.value,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = Color.e,
                contentColor = Color.c,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabState.value])
                    )
                }
            ) {
                // A title's position in tabTitles is the value stored in selectedTabState, so the
                // title order must match the 0 and 1 branches below.
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabState.value == index,
                        onClick = {
                            tabClickedState.value = true
                            selectedTabState.value = index
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = { Text(title) }
                    )
                }
            }
        }
        // Only indices 0 and 1 add passenger rows; any other value leaves this section empty while
        // the other items still appear.
        when (this.selectedTabState.value) {
            0 -> {
                // Each tab passes its own expanded state, so expanding one tab's list leaves the
                // other unchanged; the last argument is false here and true for the second tab.
                fragment.passengerItems(
                    scope,
                    this.viewModelState.value.firstTabPassengers,
                    viewModelState.value.firstTabOtherStopPassengers,
                    firstListExpanded,
                    false
                )
            }
            1 -> {
                fragment.passengerItems(
                    scope,
                    this.viewModelState.value.secondTabPassengers,
                    viewModelState.value.secondTabOtherStopPassengers,
                    secondListExpanded,
                    true
                )
            }
        }
        // This item is added after every other row, so the boarded item always ends the list.
        scope.item {
            fragment.PassengersBoarded(viewModelState.value.passengersOnBoard)
        }
    }
}
