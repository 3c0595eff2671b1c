package co.meldelia.presentation.nfc.ui

import androidx.compose.runtime.Composable
import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action
import unnamed.PrimaryButton

/**
 * Renders the [NFCVerificationViewModel.State.Idle] state: static content in the first slot
 * and a primary button in the second slot.
 *
 * Stateless: the only input is the handler that receives the click and
 * moves the flow to the next state.
 */
@Composable
internal fun IdleView(onAction: (Action) -> Unit) {
    // The button always starts a first scan, so this view can only move the flow from Idle to
    // Scanning.
    DualSlotColumn(
        content1 = { IdleViewContent() },
        content2 = {
            PrimaryButton(
                text = "Start scanning",
                onClick = { onAction(Action.StartScanning(isRetry = false)) },
                testTag = "testtag",
            )
        },
    )
}
