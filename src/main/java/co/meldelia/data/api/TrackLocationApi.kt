/*
 * Declares sending a driver location with a raw JWT, returning co.meldelia.core.Result.
 */
package co.meldelia.data.api

import co.meldelia.core.Result
import co.meldelia.data.api.model.request.TrackDriverRequest

interface TrackLocationApi {
    suspend fun trackLocation(rawJwt: String, trackDriverRequest: TrackDriverRequest): Result<Unit>
}
