/*
 * Defines the effects the driver instructions screen can emit: showing instructions in a modal,
 * going to upcoming jobs, a job-completion error, or an alert dialog.
 */
package co.meldelia.presentation.driverinstructions.mvi

import co.meldelia.presentation.driverinstructions.ui.DriverInstructionsUi

sealed class DriverInstructionsViewEffects {
    data class DisplayDriverModalInstructions(val instructionsUi: DriverInstructionsUi) : DriverInstructionsViewEffects()
    object GoToUpcomingJobs : DriverInstructionsViewEffects()
    object ErrorWhenCompleteJob : DriverInstructionsViewEffects()
    object DisplayAlertDialog : DriverInstructionsViewEffects()
}
