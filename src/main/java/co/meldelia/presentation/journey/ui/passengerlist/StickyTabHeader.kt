/*
 * Builds the sticky header of the passenger list: a Boarding/Offboarding tab row followed by the
 * rider filter chips. The tab index, the manual-selection flag and the filter are MutableStates
 * owned by the screen, so changes made here reach the list items. The chip count comes from the
 * passengers of the currently selected tab.
 */
package co.meldelia.presentation.journey.ui.passengerlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import co.meldelia.presentation.bodyBold
import co.meldelia.presentation.common.primaryColor
import co.meldelia.presentation.journey.ui.PassengerListViewModel
import co.meldelia.presentation.designsystem.molecules.slider.SliderStateSetter

internal class StickyTabHeader(
    private val selectedTabIndex: MutableState<Int>,
    private val tabLabels: List<String>,
    private val tabSelection: MutableState<Boolean>,
    private val viewModelState: State<PassengerListViewModel.State>,
    private val riderFilterState: MutableState<RiderFilter>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, headerIndex: Int) {
        val modifier = Modifier.fillMaxWidth()
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            modifier = modifier,
            backgroundColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primaryColor,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTabIndex.value]),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        ) {
            tabLabels.forEachIndexed { index, label ->
                Tab(
                    selected = selectedTabIndex.value == index,
                    onClick = remember(index) { SetPageAction(index, tabSelection, selectedTabIndex) },
                    modifier = modifier,
                    text = {
                        Text(
                            text = label,
                            style = MaterialTheme.typography.bodyBold()
                        )
                    }
                )
            }
        }
        // Index 0 uses the boarding passengers. Any other index uses the passengers getting off.
        val passengers = if (selectedTabIndex.value == 0)
            viewModelState.value.passengersGettingOnAtStop
        else
            viewModelState.value.passengersGettingOffAtStop
        // Only passengers who need attention are counted. For example, 3 flagged out of 7 puts 3
        // on every chip.
        val count = passengers.count { it.needsSpecialAttention }
        // The setter is remembered without a key, so it stays bound to the riderFilterState
        // instance from the first composition.
        RiderFilters(riderFilterState.value, count, remember { SliderStateSetter(riderFilterState as MutableState<Any?>, 3) })
    }
}
