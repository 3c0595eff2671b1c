package co.meldelia.data.datasource

import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.data.api.model.BoardUnboardType

/**
 * Null passes through. RIDER_LIST becomes BOOKED_LIST, and the other values keep their names.
 */
internal fun BoardUnboardType?.toBoardUnboardTypeDomain() = when (this) {
    null -> null
    BoardUnboardType.NFC -> BoardUnboardTypeDomain.NFC
    BoardUnboardType.RIDER_LIST -> BoardUnboardTypeDomain.BOOKED_LIST
    BoardUnboardType.QR -> BoardUnboardTypeDomain.QR
}
