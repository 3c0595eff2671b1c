package co.meldelia.presentation.nfc.ui

import co.meldelia.presentation.nfc.NFCVerificationViewModel
import co.meldelia.presentation.nfc.NFCVerificationViewModel.Action

// Index 0 cancels the verification; any other index starts a retry scan.
class NfcVerificationActionHandler(
    private val viewModel: NFCVerificationViewModel,
    private val actionIndex: Int,
) : () -> Unit {

    override fun invoke() {
        // Negative and out-of-range indices also reach the else branch, so only exactly 0 cancels.
        val event = when (actionIndex) {
            0 -> Action.Cancel
            else -> Action.StartScanning(isRetry = true)
        }
        viewModel.dispatch(event)
    }
}
