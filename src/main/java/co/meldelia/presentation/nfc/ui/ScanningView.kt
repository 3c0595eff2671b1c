/*
 * Renders the in-progress scanning state with a single cancel button. A private colour helper
 * styles that button as a secondary action.
 */
package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action

import unnamed.PrimaryButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme

@Composable
fun ScanningView(
    onAction: (Action) -> Unit,
) {
    // This view sends only Action.Cancel. The button colours come from a @Composable helper, so
    // they are read during composition from the current MaterialTheme.
    DualSlotColumn(
        content1 = { ScanningContent() },
        content2 = {
            PrimaryButton(
                text = stringResource(co.meldelia.driversapp.R.string.cancel),
                onClick = { onAction(Action.Cancel) },
                colors = scanningCancelButtonColors(),
                testTag = "testtag",
            )
        },
    )
}

/** Cancel is drawn as a secondary action: surface background with the primary text colour. */
@Composable
private fun scanningCancelButtonColors() = ButtonDefaults.buttonColors(
    containerColor = MaterialTheme.colorScheme.surface,
    contentColor = MaterialTheme.colorScheme.primary,
)
