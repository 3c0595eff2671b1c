/*
 * Shows a "nothing detected" alert whose visibility follows the latest Boolean emitted on a shared
 * flow, and routes the dialog's buttons to the retry or cancel callbacks.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource

import co.meldelia.presentation.designsystem.molecules.alertdialog.DefaultAlertDialogMolecule

import kotlinx.coroutines.flow.SharedFlow

@Composable
fun NotDetectedDialog(
    alertEvents: SharedFlow<Boolean>,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
) {
    // A SharedFlow holds no current value, so the dialog stays hidden with false until the first
    // emission.
    val showAlert by alertEvents.collectAsState(false)

    // Dismissing counts as a retry, just like confirming; only the negative button calls onCancel.
    DefaultAlertDialogMolecule(
        visible = showAlert,
        title = stringResource(co.meldelia.driversapp.R.string.nothing_detected_yet),
        subtitle = stringResource(co.meldelia.driversapp.R.string.please_try_repositioning_the_id_closer_to_the_top_of_your_phone_or_removing_any_phone_case),
        negativeText = stringResource(co.meldelia.driversapp.R.string.not_detected_dialog_cancel),
        positiveText = stringResource(co.meldelia.driversapp.R.string.not_detected_dialog_retry),
        onConfirm = { onRetry() },
        onDismiss = { onRetry() },
        onCancel = { onCancel() },
        testTag = "notDetectedDialog",
    )
}
