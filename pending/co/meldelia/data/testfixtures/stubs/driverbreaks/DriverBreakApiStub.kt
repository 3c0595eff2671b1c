package co.meldelia.data.testfixtures.stubs.driverbreaks

import co.meldelia.data.api.DriverBreakApi
import co.meldelia.data.api.model.request.DriverBreakRequest

class DriverBreakApiStub : DriverBreakApi {

    /**
     * Both calls ignore their arguments and return null, which the Any? result type allows.
     */
    override suspend fun startBreak(
        driverId: String,
        breakRequest: DriverBreakRequest
    ): Any? {
        return null
    }

    override suspend fun endBreak(
        driverId: String,
        breakRequest: DriverBreakRequest
    ): Any? {
        return null
    }

}
