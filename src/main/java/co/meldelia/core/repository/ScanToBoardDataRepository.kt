/*
 * Returns the boarding data source's watchBoardings stream for the given journey vehicle id,
 * unchanged.
 */
package co.meldelia.core.repository

import co.meldelia.core.datasource.BoardingDataSource

class ScanToBoardDataRepository(private val datasource: BoardingDataSource) :
    ScanToBoardRepository {
    override fun getBoardingFlow(journeyVehicleId: String) = datasource.watchBoardings(journeyVehicleId)
}
