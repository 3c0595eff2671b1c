/*
 * Boarding place and time are held as plain strings, and the board/unboard type may be null.
 */
package co.meldelia.core.model.scantoboard

import co.meldelia.core.model.BoardUnboardTypeDomain

data class ScanToBoardBoardingParameters(
        val boardedAt: String,
        val boardedTime: String,
        val boardedUnboardedType: BoardUnboardTypeDomain?,
)
