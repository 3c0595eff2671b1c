/*
 * Implements DriverBreakRepository as a thin pass-through: each method forwards to one
 * DriverBreakDatasource call with the same arguments. It adds no caching, mapping or error
 * handling, so anything the datasource throws reaches the caller unchanged.
 */
package co.meldelia.core.repository.driverbreaks

import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.model.driverBreaks.DriverBreak
import kotlinx.coroutines.flow.Flow

class DriverBreakDataRepository(
    private val driverBreakDatasource: DriverBreakDatasource,
) : DriverBreakRepository {

    override suspend fun startBreak(journeyVehicleId: String, driverId: String): DriverBreak {
        return driverBreakDatasource.startNewBreak(journeyVehicleId, driverId)
    }

    override suspend fun endBreak(journeyVehicleId: String, breakId: String) {
        return driverBreakDatasource.endBreak(journeyVehicleId, breakId)
    }

    override fun observeBreaks(): Flow<List<DriverBreak>> {
        return driverBreakDatasource.getAllStartedBreaks()
    }

    /**
     * Returns only the datasource's last started break for the journey, not a list, and null
     * whenever the datasource returns null.
     */
    override suspend fun getBreaksForJourney(journeyId: String): DriverBreak? {
        return driverBreakDatasource.lastStartedBreak(journeyId)
    }

    override suspend fun clearBreaks() {
        driverBreakDatasource.deleteAllBreaks()
    }

    /**
     * Ends the break through the same datasource call that endBreak uses, passing the break's own
     * journeyVehicleId and breakId, rather than deleting a stored record.
     */
    override suspend fun deleteBreak(driverBreak: DriverBreak) {
        driverBreakDatasource.endBreak(
            driverBreak.journeyVehicleId,
            driverBreak.breakId
        )
    }

    override suspend fun syncBreaks() {
        driverBreakDatasource.syncBreaks()
    }
}
