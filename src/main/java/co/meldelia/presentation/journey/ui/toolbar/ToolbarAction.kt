/*
 * Turns a toolbar index into a () -> Unit click handler that forwards a menu action to
 * JourneyToolbarViewModel.
 */
package co.meldelia.presentation.journey.ui.toolbar

import co.meldelia.presentation.driverinstructions.mvi.DriverTopMenuViewActions

class ToolbarAction(private val viewModel: JourneyToolbarViewModel, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Only index 0 opens the report menu; any other index, such as 1 or -1, closes the trip.
        when (index) {
            0 -> viewModel.onDriverTopMenuAction(DriverTopMenuViewActions.ShowReportMenu)
            else -> viewModel.onDriverTopMenuAction(DriverTopMenuViewActions.CloseTrip)
        }
    }
}
