/*
 * Declares a scanned-ticket handler together with the sealed types it passes around. The input is
 * either a QR code or an NFC token, an id is tagged as rider or user, and a result is one of
 * several boarding outcomes or a field-less failure object. Callers match on these sealed
 * hierarchies, so adding a subclass forces every exhaustive when over them to handle it.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.model.tags.Tag

/**
 * Handles a scanned ticket; it also groups the input, id and result types used for it.
 */
interface HandleTicketUseCase {

    /**
     * Checks a scanned ticket against the current job at the stop and boards or off-boards its
     * rider.
     */
    suspend operator fun invoke(
        input: TicketInput,
        stopId: String,
        vehicleId: String,
        isQr: Boolean,
    ): Result<ScanResult>

    sealed class TicketInput {
        data class QrCode(val code: String) : TicketInput()
        data class NfcToken(val nfcToken: String) : TicketInput()
    }

    /**
     * Both subclasses override id and pass it to the base constructor, so reading id through
     * TicketId gives the value each one was built with.
     */
    sealed class TicketId(open val id: String) {
        data class Rider(override val id: String) : TicketId(id)
        data class User(override val id: String) : TicketId(id)
    }

    sealed class ScanResult {
        data class Boarded(
            val name: String,
            val passengerTypeName: String,
            val tags: List<Tag>,
        ) : ScanResult()

        data class AlreadyScanned(
            val name: String,
            val tags: List<Tag>,
        ) : ScanResult()

        data class BoardedSafeguarded(
            val name: String,
            val passengerTypeName: String,
            val minAge: Int,
            val tags: List<Tag>,
        ) : ScanResult()

        data class BoardedMulti(
            val name: String,
            val passengerTypeName: String,
            val boarded: Int,
            val total: Int,
            val tags: List<Tag>,
        ) : ScanResult()

        data class OffBoarded(
            val name: String,
            val passengerTypeName: String,
            val tags: List<Tag>,
        ) : ScanResult()

        /**
         * These data objects carry no fields, so they compare equal by type alone.
         */
        data object Invalid : ScanResult()
        data object Expired : ScanResult()
        data object NotEnoughCredits : ScanResult()
    }

}
