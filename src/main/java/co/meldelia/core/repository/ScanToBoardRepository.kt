/*
 * Boarding stream per journey vehicle id; its element type is left open.
 */
package co.meldelia.core.repository

import kotlinx.coroutines.flow.Flow

interface ScanToBoardRepository {
    fun getBoardingFlow(journeyVehicleId: String): Flow<*>
}
