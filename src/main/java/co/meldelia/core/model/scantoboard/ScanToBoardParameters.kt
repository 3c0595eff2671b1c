/*
 * Pairs a numeric id and journey identifiers with nullable embarking and disembarking parameters,
 * a boarding state and a product id.
 */
package co.meldelia.core.model.scantoboard

import co.meldelia.core.model.BoardingState

/**
 * Equality and copy cover all six constructor fields, including both nullable parameter sets.
 */
data class ScanToBoardParameters(
    val id: Long,
    val scanToBoardJourneyParameters: ScanToBoardJourneyParameters,
    val embarkingParameters: ScanToBoardBoardingParameters?,
    val disembarkingParameters: ScanToBoardDisembarkingParameters?,
    val domainBoardingState: BoardingState,
    val productId: String,
)
