/*
 * Lists the one-off effects a driver-break screen can react to: showing or closing a break bottom
 * sheet, an alert, an error, or navigation to the current job.
 */
package co.meldelia.presentation.driverbreaks.mvi

import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.driversapp.R

sealed class DriverBreakViewEffects {
    object None : DriverBreakViewEffects()
    data class DisplayDriverBreakBottomSheet(val driverBreak: DriverBreak) : DriverBreakViewEffects()
    object CloseBottomSheet : DriverBreakViewEffects()

    /**
     * Title, content and button text are Android string resource ids; the defaults give the
     * break-in-progress wording, and callers may override any of them.
     */
    data class DisplayDriverOnBreakAlert(
        val driverBreak: DriverBreak,
        val title: Int =
            R.string.driver_break_dialog_title_break_in_progress,
        val content: Int =
            R.string.driver_break_dialog_content_break_in_progress,
        val primaryButtonText: Int =
            R.string.driver_break_dialog_positive_button_text
    ) : DriverBreakViewEffects()

    data class Error(val error: Int) : DriverBreakViewEffects()
    data class NavigateToCurrentJob(val journeyVehicleId: String) : DriverBreakViewEffects()
}
