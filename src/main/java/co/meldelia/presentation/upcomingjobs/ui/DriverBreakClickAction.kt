/*
 * Turns a driver-break view effect into a click handler that, when invoked, forwards a matching
 * view action to the view model of the upcoming jobs fragment. A break bottom sheet effect sends
 * an end-break action, while an on-break alert first records a tracking event and then asks to
 * open the ongoing break bottom sheet.
 */
package co.meldelia.presentation.upcomingjobs.ui

import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewActions
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewEffects

class DriverBreakClickAction(
    private val upcomingJobsFragment: UpcomingJobsFragment,
    private val viewEffects: DriverBreakViewEffects
) : () -> Unit {

    override fun invoke() {
        with(upcomingJobsFragment) {
            // Any other effect makes the click do nothing.
            when (viewEffects) {
                is DriverBreakViewEffects.DisplayDriverBreakBottomSheet -> {
                    // Both the routing key and the action carry the same journey vehicle id, taken
                    // from the effect's break.
                    viewModel.onDriverBreakViewActions(
                        journeyVehicleId = viewEffects.driverBreak.journeyVehicleId,
                        viewAction = DriverBreakViewActions.EndDriverBreakFromUpComingJobsClicked(
                            journeyVehicleId = viewEffects.driverBreak.journeyVehicleId
                        )
                    )
                }
                is DriverBreakViewEffects.DisplayDriverOnBreakAlert -> {
                    viewModel.driverBreakTracker.trackDriverBreakDialogClicked(
                        viewEffects.driverBreak.journeyVehicleId
                    ) // Tracking
                    // The whole break object is passed on so the bottom sheet can be built from
                    // it.
                    viewModel.onDriverBreakViewActions(
                        journeyVehicleId = viewEffects.driverBreak.journeyVehicleId,
                        viewAction = DriverBreakViewActions.OpenOnGoingDriverBreakBottomSheet(
                            driverBreak = viewEffects.driverBreak
                        )
                    )
                }
                else -> Unit
            }
        }
    }
}
