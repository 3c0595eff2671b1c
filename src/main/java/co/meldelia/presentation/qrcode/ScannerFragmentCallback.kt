/*
 * Passes values from observed streams to the scanner fragment, and the mode fixed at construction
 * decides how the untyped value is cast. Modes 0 and 1 show a notification, 2 toggles the card
 * container, 3 sets the snackbar content, and any other mode emits a scanned barcode.
 */
package co.meldelia.presentation.qrcode

import co.meldelia.presentation.extension.setViewVisible

import timber.log.Timber

class ScannerFragmentCallback(
    private val fragment: ScannerFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(mode) {
            // A null value casts to a null notification and is skipped.
            0,1 -> {
                (value as ScannerNotification?)?.let { notification ->
                    fragment.showNotification(notification)
                }
            }
            2 -> {
                val isVisible = value as Boolean
                with (fragment.binding) {
                    cardContainer.root.setViewVisible(isVisible)
                }
            }
            3 -> {
                val shouldShowSnackbar = value as Boolean
                // A false value leaves any earlier content in composeView as it is.
                if (shouldShowSnackbar) {
                    with (fragment.binding) {
                        composeView.setContent { CheckCameraStreamingSnackbar() }
                    }
                }
            }
            else -> {
                val barcode = value as String
                if (fragment.viewModel.scanningState.value == ScanningState.ReadyToScan) {
                    Timber.d(barcode)
                    // tryEmit never suspends, and its result is only logged, so a rejected emit
                    // drops the barcode.
                    val result = fragment.ticketIdStream.flow.tryEmit(ScanningState.ScanningQR(barcode))
                    Timber.d("Emitting barcode: $barcode, success: $result")
                }
            }
        }
    }
}
