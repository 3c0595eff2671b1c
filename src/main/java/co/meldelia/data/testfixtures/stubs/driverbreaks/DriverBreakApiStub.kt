/*
 * Implements DriverBreakApi without network or storage access. Neither suspend function reaches a
 * suspension point, and no failure Result is ever produced. Nothing is recorded, so tests cannot
 * check which driver id or request was passed.
 */
package co.meldelia.data.testfixtures.stubs.driverbreaks

import co.meldelia.data.api.DriverBreakApi
import co.meldelia.data.api.model.request.DriverBreakRequest

class DriverBreakApiStub : DriverBreakApi {

    /**
     * Both calls ignore their arguments and succeed.
     */
    override suspend fun startBreak(
        driverId: String,
        breakRequest: DriverBreakRequest
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun endBreak(
        driverId: String,
        breakRequest: DriverBreakRequest
    ): Result<Unit> {
        return Result.success(Unit)
    }

}
