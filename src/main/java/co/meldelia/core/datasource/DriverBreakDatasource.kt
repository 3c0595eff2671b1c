/*
 * Contract for driver breaks on a journey vehicle: starting, finding, ending, syncing and clearing
 * them. Breaks made locally by startNewBreak stay unsynced until syncBreaks runs, while
 * addNewBreakFromApi brings in breaks from the server.
 */
package co.meldelia.core.datasource

import co.meldelia.core.model.driverBreaks.DriverBreak
import kotlinx.coroutines.flow.Flow

interface DriverBreakDatasource {

    fun getAllStartedBreaks(): Flow<List<DriverBreak>>

    /**
     * The new break is stored UNSYNCED; syncBreaks uploads it.
     */
    suspend fun startNewBreak(journeyVehicleId: String, driverId: String): DriverBreak

    /**
     * The nullable return means a caller must handle the case where this driver has no started
     * break.
     */
    suspend fun currentStartedBreak(journeyVehicleId: String, driverId: String): DriverBreak?

    suspend fun lastStartedBreak(journeyVehicleId: String): DriverBreak?

    suspend fun endBreak(journeyVehicleId: String, breakId: String)

    /**
     * Breaks created by startNewBreak reach the server only through this call.
     */
    suspend fun syncBreaks()

    /**
     * dateString may be null, so the caller may have no date to pass.
     */
    suspend fun addNewBreakFromApi(journeyVehicleId: String, breakId: String, tripId: String, dateString: String?): Boolean

    suspend fun deleteAllBreaks()
}
