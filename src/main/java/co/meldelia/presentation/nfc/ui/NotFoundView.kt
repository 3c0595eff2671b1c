/*
 * Renders the not-found state of NFC verification, with a message above two buttons that each send
 * an Action to the caller.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action

import unnamed.PrimaryButton

@Composable
fun NotFoundView(
    onAction: (Action) -> Unit,
) {
    // Done sends Cancel, which ends the flow without scanning again. The plain Button below asks
    // for a new scan, with isRetry set to true.
    DualSlotColumn(
        content1 = { NotFoundContent() },
        content2 = {
            PrimaryButton(
                text = stringResource(co.meldelia.driversapp.R.string.done),
                onClick = { onAction(Action.Cancel) },
                testTag = "testtag",
            )

            Button(
                onClick = { onAction(Action.StartScanning(isRetry = true)) },
                modifier = Modifier.fillMaxWidth(),
                content = { RetryLabelContent() }
            )
        },
    )
}
