/*
 * The invoke operator lets callers write useCase(journeyVehicleId, stopId). It only forwards to
 * StopDataSource and returns its Result unchanged.
 */
package co.meldelia.core.usecase.skippingstops

import co.meldelia.core.Result
import co.meldelia.core.datasource.StopDataSource

class MarkStopAsSkippedUseCase(
    private val stopDataSource: StopDataSource
) {
    suspend operator fun invoke(journeyVehicleId: String, journeyVehicleStopId: String): Result<Unit> =
        stopDataSource.markStopAsSkipped(journeyVehicleId, journeyVehicleStopId)
}
