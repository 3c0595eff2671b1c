/*
 * Posts a driver location through MeldeliaDriverService.trackDriver with the raw JWT unchanged,
 * returning Result.Success(Unit) on a success status, Result.Error from toException otherwise, or
 * Result.Error wrapping any thrown Exception.
 */
package co.meldelia.data.api

import co.meldelia.core.Result
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.request.TrackDriverRequest
import javax.inject.Singleton

@Singleton
class TrackLocationApiImpl(
    private val service: MeldeliaDriverService
) : TrackLocationApi {
    override suspend fun trackLocation(rawJwt: String, trackDriverRequest: TrackDriverRequest): Result<Unit> {
        return try {
            val response = service.trackDriver(rawJwt, trackDriverRequest)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(response.toException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
