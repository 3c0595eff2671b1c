package co.meldelia.presentation.qrcode

/**
 * Scanner input state. Each scanning state carries the raw value that was read.
 */
sealed class ScanningState {
    data class ScanningNFC(
        val token: String
    ) : ScanningState()

    data class ScanningQR(
        val qrCode: String
    ) : ScanningState()

    /**
     * Default state when the scanner is ready to start scanning.
     */
    object ReadyToScan : ScanningState()
}
