package co.meldelia.data.api

import co.meldelia.data.api.model.request.DriverBreakRequest

/**
 * Both calls return the standard Kotlin Result, not co.meldelia.core.Result.
 */
interface DriverBreakApi {
    suspend fun startBreak(token: String, request: DriverBreakRequest): Result<Unit>
    suspend fun endBreak(token: String, request: DriverBreakRequest): Result<Unit>
}
