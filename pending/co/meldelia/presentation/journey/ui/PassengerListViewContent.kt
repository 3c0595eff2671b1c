/*
 * Exposes the fragment's PassengerListScreen composable as a composable function object for use as
 * content.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.runtime.Composable

internal class PassengerListViewContent(private val fragment: PassengerListFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.PassengerListScreen()
    }
}
