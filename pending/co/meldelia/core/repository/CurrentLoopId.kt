/*
 * Private extension that calls getCurrentLoopId and discards its result.
 */
package co.meldelia.core.repository

private suspend fun JobRepositoryImpl.getCurrentLoopIdForJourneyVehicleId(journeyVehicleId: String) {
    getCurrentLoopId()
}
