/*
 * Unboarding place and time are held as plain strings, and the board/unboard type may be null.
 */
package co.meldelia.core.model.scantoboard

import co.meldelia.core.model.BoardUnboardTypeDomain

data class ScanToBoardDisembarkingParameters(
        val unBoardedAt: String,
        val unBoardedTime: String,
        val boardedUnboardedType: BoardUnboardTypeDomain?,
)
