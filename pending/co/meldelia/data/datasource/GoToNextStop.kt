package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.request.GoToStopRequest
import timber.log.Timber

internal suspend fun DriverDataSourceImpl.goToNextStop(
    token: String,
    driverId: String,
    journeyId: String,
    stopId: String
): Result<Unit> = try {
    val response = service.goToStop(
        token,
        driverId,
        journeyId, GoToStopRequest(stopId)
    )
    if (response.isSuccessful) {
        Result.Success(Unit)
    } else {
        // An unsuccessful response is thrown so the catch below returns it as Result.Error, the
        // same as a network failure.
        throw response.toException()
    }
} catch (e: Exception) {
    Timber.d(e)
    Result.Error(e)
}
