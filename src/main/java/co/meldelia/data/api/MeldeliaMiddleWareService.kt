/*
 * Declares the Retrofit calls to the middleware routes, which fetch a journey vehicle's stops and
 * riders, list upcoming jobs, and push a new journey vehicle state.
 */
package co.meldelia.data.api

import co.meldelia.data.api.model.JourneyVehicleState
import co.meldelia.data.api.model.response.GetNextJobsResponse
import co.meldelia.data.api.model.response.GetStopsAndRidersResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface MeldeliaMiddleWareService {

    /**
     * Each list entry becomes its own repeated parameter, as in loop_ids[]=a&loop_ids[]=b. Nothing
     * here checks that the two lists have equal length.
     */
    @GET("/middleware/journey-vehicle/{journey_vehicle_id}/stops-and-riders")
    suspend fun getStopsAndRiders(
        @Header("MarketId") marketId: String,
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Query("loop_ids[]") loopIds: List<String>,
        @Query("loop_indexs[]") loopIndexs: List<String>
    ): Response<GetStopsAndRidersResponse>

    @GET("/middleware/drivers/upcoming-jobs")
    suspend fun getUpcomingJobs(): Response<GetNextJobsResponse>

    @PATCH("/middleware/journey-vehicle/{journey_vehicle_id}/state")
    suspend fun updateState(
        @Header("MarketId") marketId: String,
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Body state: JourneyVehicleState,
    ): Response<Void>
}
