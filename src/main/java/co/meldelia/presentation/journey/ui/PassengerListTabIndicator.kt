/*
 * Draws the default Material tab indicator, offset to the tab at position selectedTab. Because
 * selectedTab.value is read during composition, changing it recomposes and moves the indicator.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class PassengerListTabIndicator(
    private val selectedTab: MutableState<Int>,
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.Indicator(
            modifier =
            Modifier.tabIndicatorOffset(
                currentTabPosition =
                tabPositions[
                    selectedTab.value
                ],
            ),
        )
    }
}
