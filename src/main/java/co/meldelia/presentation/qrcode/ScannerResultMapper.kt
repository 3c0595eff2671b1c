/*
 * Turns each ticket scan result from the use case into the scanner notification that displays it,
 * one branch per result kind. Name, passenger type, tags, minimum age and boarded/total counts are
 * copied across unchanged. OffBoarded becomes Disembark, while the other kinds keep their own
 * names.
 */
package co.meldelia.presentation.qrcode

import co.meldelia.core.usecase.HandleTicketUseCase
import javax.inject.Inject

/**
 * Holds no state, so every injected instance produces the same mapping.
 */
class ScannerResultMapper @Inject constructor() {
    /**
     * Arguments are passed by position, so their order must follow each notification constructor's
     * parameter order.
     */
    fun toNotification(scannerResult: HandleTicketUseCase.ScanResult): ScannerNotification {
        // Invalid, AlreadyScanned, Expired and NotEnoughCredits map to priority-2 notifications,
        // whose soundId is 2. Boarding and off-boarding map to priority 1, whose soundId is 1.
        return when (scannerResult) {
            is HandleTicketUseCase.ScanResult.Invalid -> ScannerNotification.Invalid()
            is HandleTicketUseCase.ScanResult.AlreadyScanned -> ScannerNotification.AlreadyScanned(name = scannerResult.name)
            is HandleTicketUseCase.ScanResult.Boarded -> ScannerNotification.Boarded(
                scannerResult.name,
                scannerResult.passengerTypeName,
                scannerResult.tags
            )
            is HandleTicketUseCase.ScanResult.BoardedSafeguarded -> ScannerNotification.BoardedSafeGuarded(
                scannerResult.name,
                scannerResult.passengerTypeName,
                scannerResult.minAge,
                scannerResult.tags
            )
            is HandleTicketUseCase.ScanResult.BoardedMulti -> ScannerNotification.BoardedMulti(
                scannerResult.name,
                scannerResult.passengerTypeName,
                scannerResult.boarded,
                scannerResult.total,
                scannerResult.tags
            )
            is HandleTicketUseCase.ScanResult.OffBoarded -> ScannerNotification.Disembark(
                scannerResult.name,
                scannerResult.passengerTypeName,
                scannerResult.tags
            )
            is HandleTicketUseCase.ScanResult.Expired -> ScannerNotification.Expired()
            is HandleTicketUseCase.ScanResult.NotEnoughCredits -> ScannerNotification.NotEnoughCredits()
        }
    }
}
