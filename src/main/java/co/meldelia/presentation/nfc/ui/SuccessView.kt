/*
 * Renders the verification success state with a single Done button.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action

import unnamed.PrimaryButton

@Composable
fun SuccessView(
    onAction: (Action) -> Unit,
) {
    // Done sends Action.Cancel, the same action used to abandon a scan, so the caller gets one
    // action for both outcomes.
    DualSlotColumn(
        content1 = { SuccessContent() },
        content2 = {
            PrimaryButton(
                text = stringResource(co.meldelia.driversapp.R.string.done),
                onClick = { onAction(Action.Cancel) },
                testTag = "testtag",
            )
        },
    )
}
