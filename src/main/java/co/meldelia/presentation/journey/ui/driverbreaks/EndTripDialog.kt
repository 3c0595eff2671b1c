/*
 * Collects driver instruction effects and turns them into either a confirmation dialog for
 * completing a job or a direct move to upcoming jobs. A `DisplayAlertDialog` effect sets a local
 * flag that shows the dialog. Confirming clears the flag and then calls `goToUpcomingJobs`, while
 * dismissing or cancelling only clears it. A `GoToUpcomingJobs` effect calls `goToUpcomingJobs`
 * without asking.
 */
package co.meldelia.presentation.journey.ui.driverbreaks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.meldelia.driversapp.R
import co.meldelia.presentation.designsystem.molecules.alertdialog.DefaultAlertDialogMolecule
import co.meldelia.presentation.designsystem.molecules.alertdialog.DialogButtonTestTags
import co.meldelia.presentation.driverinstructions.mvi.DriverInstructionsViewEffects
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun EndTripDialog(
    driverInstructionsViewEffects: SharedFlow<DriverInstructionsViewEffects>,
    goToUpcomingJobs: () -> Unit
) {
    // Because it is held in `remember`, the flag survives recomposition but starts again as false
    // if the composable leaves and re-enters composition.
    val showDialog = remember { mutableStateOf(false) }

    // Keyed on `Unit`, collection starts once on entering composition and is cancelled on leaving.
    // The coroutine keeps the flow and `goToUpcomingJobs` from the first composition.
    LaunchedEffect(Unit) {
        // Collecting a `SharedFlow` never completes on its own, so this loop runs until cancelled.
        // Effects emitted before collection starts are missed unless the flow replays them.
        driverInstructionsViewEffects.collect { viewEffect ->
            when (viewEffect) {
                DriverInstructionsViewEffects.DisplayAlertDialog -> {
                    showDialog.value = true
                }

                DriverInstructionsViewEffects.ErrorWhenCompleteJob -> {
                }

                is DriverInstructionsViewEffects.DisplayDriverModalInstructions -> {

                }

                DriverInstructionsViewEffects.GoToUpcomingJobs -> {
                    goToUpcomingJobs()
                }
            }
        }
    }

    // visible is always true inside this block.
    if (showDialog.value) {
        // The test tags name the confirm and cancel buttons for UI tests. Confirming closes the
        // dialog before navigating.
        DefaultAlertDialogMolecule(
            modifier = Modifier,
            visible = showDialog.value,
            title = stringResource(id = R.string.complete_job),
            subtitle = stringResource(id = R.string.complete_job_confirm_dialog),
            positiveText = stringResource(id = R.string.generic_confirm),
            negativeText = stringResource(id = R.string.generic_cancel),
            onDismiss = {
                showDialog.value = false
            },
            onConfirm = {
                showDialog.value = false
                goToUpcomingJobs()
            },
            onCancel = {
                showDialog.value = false
            },
            testTags = DialogButtonTestTags(
                confirm = "qa_complete_job_alert_confirm_button",
                dismiss = "qa_complete_job_alert_cancel_button"
            )
        )
    }
}
