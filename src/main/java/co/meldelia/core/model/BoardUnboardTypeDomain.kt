/*
 * Five constants naming how a board or unboard action was made.
 */
package co.meldelia.core.model

enum class BoardUnboardTypeDomain {
    NFC,
    QR,
    BOOKED_LIST,
    BOOK_SERVICE_NON_BOOKED_LIST,
    SCAN_TO_BOARD_LIST
}
