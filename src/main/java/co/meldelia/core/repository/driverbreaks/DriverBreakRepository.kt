/*
 * Declares the driver-break contract: suspend calls to start, end, fetch, clear, delete and sync
 * breaks, plus a non-suspending Flow for observing the current list of breaks.
 */
package co.meldelia.core.repository.driverbreaks

import co.meldelia.core.model.driverBreaks.DriverBreak
import kotlinx.coroutines.flow.Flow

interface DriverBreakRepository {
    suspend fun startBreak(
        journeyVehicleId: String,
        driverId: String,
    ): DriverBreak

    suspend fun endBreak(
        journeyVehicleId: String,
        breakId: String,
    )

    fun observeBreaks(): Flow<List<DriverBreak>>
    suspend fun getBreaksForJourney(journeyId: String): DriverBreak?
    suspend fun clearBreaks()
    suspend fun deleteBreak(driverBreak: DriverBreak)
    suspend fun syncBreaks()
}
