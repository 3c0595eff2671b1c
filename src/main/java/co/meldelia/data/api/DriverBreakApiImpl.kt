/*
 * Sends driver break start and end requests through MeldeliaDriverService and wraps the outcome in
 * kotlin.Result. A success status gives success(Unit), an error status is logged with the break id
 * and converted by toException, and a thrown Exception becomes a failure.
 */
package co.meldelia.data.api

import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.request.DriverBreakRequest
import timber.log.Timber

class DriverBreakApiImpl(
    private val apiService: MeldeliaDriverService
) : DriverBreakApi {
    override suspend fun startBreak(
        token: String,
        request: DriverBreakRequest
    ): Result<Unit> = try {
        val response = apiService.startBreak(token, request)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            Timber.e("error trying to start break with id: ${request.breakId}")
            Result.failure(response.toException())
        }
    } catch (e: Exception) {
        // Because only Exception is caught, a CancellationException from a cancelled coroutine
        // also comes back as a failure instead of being rethrown.
        Result.failure(e)
    }

    override suspend fun endBreak(
        token: String,
        request: DriverBreakRequest
    ): Result<Unit> = try {
        val response = apiService.endBreak(token, request)
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            Timber.e("error trying to end break with id: ${request.breakId}")
            Result.failure(response.toException())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
