package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action

import unnamed.PrimaryButton
import unnamed.scanningCancelButtonColors

@Composable
fun ScanningStateView(
    onAction: (Action) -> Unit,
) {
    // Cancel is the only action offered while scanning. It sends the same Action.Cancel as Done on
    // the success and not-found screens.
    DualSlotColumn(
        mainContent = { scanningContent() },
        buttonsContent = {
            PrimaryButton(
                text = stringResource(co.meldelia.driversapp.R.string.cancel),
                onClick = { onAction(Action.Cancel) },
                secondaryTextColor = scanningCancelButtonColors(),
                testTag = "testtag",
            )
        },
    )
}
