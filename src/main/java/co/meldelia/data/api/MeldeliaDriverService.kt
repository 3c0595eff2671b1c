/*
 * Declares the Retrofit contract between the driver app and its main backend. It covers login,
 * logout and phone verification, job and break changes on a journey vehicle, stops, notes, and
 * rider and purchase lookups. Each suspend method returns the raw Response, so callers read the
 * status code themselves and HTTP errors do not throw. Paths with a leading slash resolve from the
 * host root, while paths without one are appended to the base URL's own path.
 */
package co.meldelia.data.api

import co.meldelia.data.api.interceptor.Retryable
import co.meldelia.data.api.model.request.CompleteJobRequest
import co.meldelia.data.api.model.request.DriverBreakRequest
import co.meldelia.data.api.model.request.ForgotPasswordRequest
import co.meldelia.data.api.model.request.GoToStopRequest
import co.meldelia.data.api.model.request.LoginRequest
import co.meldelia.data.api.model.request.LoginWithUsernameRequest
import co.meldelia.data.api.model.request.ManualEntryRequest
import co.meldelia.data.api.model.request.NoteRequest
import co.meldelia.data.api.model.request.NotificationRequest
import co.meldelia.data.api.model.request.PhoneNumberRequest
import co.meldelia.data.api.model.request.TrackDriverRequest
import co.meldelia.data.api.model.request.VerifyPhoneNumberRequest
import co.meldelia.data.api.model.response.GetPurchasesResponse
import co.meldelia.data.api.model.response.LoginResponse
import co.meldelia.data.api.model.response.LoginWithUsernameResponse
import co.meldelia.data.api.model.response.MeResponse
import co.meldelia.data.api.model.response.OnBoardRidersResponse
import co.meldelia.data.api.model.response.RequestVerificationCodeResponse
import co.meldelia.data.api.model.response.VerifyPhoneNumberResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MeldeliaDriverService {
    /**
     * This is username login. loginDriver below posts to a separate drivers route with its own
     * request and response types.
     */
    @POST("/api/login")
    suspend fun loginWithUsername(@Body request: LoginWithUsernameRequest): Response<LoginWithUsernameResponse>

    @POST("/api/driver-notification")
    suspend fun sendNotification(@Body request: NotificationRequest): Response<Void>

    @POST("/api/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<Void>

    /**
     * The id is URL-encoded into the placeholder. With no leading slash, this route hangs off the
     * base URL's path.
     */
    @PATCH("api/journey-vehicles/{journey_vehicle_id}/complete")
    suspend fun completeJob(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Body request: CompleteJobRequest,
    ): Response<Void>

    /**
     * A null since leaves the query parameter out of the request entirely.
     */
    @GET("/api/products/{productId}/list-purchases")
    suspend fun listPurchases(
        @Path("productId") productId: String,
        @Query("since") since: String?,
    ): Response<GetPurchasesResponse>

    @POST("/api/drivers/login")
    suspend fun loginDriver(@Body request: LoginRequest): Response<LoginResponse>

    @PATCH("api/journey-vehicles/{journey_vehicle_id}/break/start")
    suspend fun startBreak(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Body request: DriverBreakRequest,
    ): Response<Void>

    @PATCH("api/journey-vehicles/{journey_vehicle_id}/break/end")
    suspend fun endBreak(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Body request: DriverBreakRequest,
    ): Response<Void>

    @GET("/api/journey-vehicles/{journey_vehicle_id}/riders-boarded")
    suspend fun getRidersBoarded(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Query("journey_type") journeyType: String,
    ): Response<OnBoardRidersResponse>

    /**
     * This method and skipStop are the only two marked Retryable, so any interceptor behaviour
     * keyed on that annotation reaches just these two calls.
     */
    @Retryable
    @POST("api/journey-vehicles/{journey_vehicle_id}/manual-entries")
    suspend fun addManualEntry(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Body request: ManualEntryRequest,
    ): Response<Void>

    /**
     * A null userId omits the UserId header rather than sending it empty, and the request has no
     * body.
     */
    @POST("/api/logout")
    suspend fun logout(@Header("UserId") userId: String?): Response<Void>

    @Retryable
    @PATCH("api/journey-vehicles/{journey_vehicle_id}/stops/{journey_vehicle_stop_id}/skip")
    suspend fun skipStop(
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Path("journey_vehicle_stop_id") journeyVehicleStopId: String,
    ): Response<Void>

    @POST("/api/journey-vehicles/{journey-vehicle-id}/note-from-mobile")
    suspend fun submitNote(
        @Path("journey-vehicle-id") journeyVehicleId: String,
        @Body request: NoteRequest,
    ): Response<Void>


    @POST("/api/drivers/send-phone-number-verification-code")
    suspend fun sendPhoneNumberVerificationCode(
        @Header("UserId") userId: String?,
        @Body request: PhoneNumberRequest,
    ): Response<RequestVerificationCodeResponse>

    /**
     * The caller passes the Authorization value for this single call, so it must already be the
     * complete header value, including any scheme prefix.
     */
    @GET("/api/me")
    suspend fun getMe(
        @Header("Authorization") authorization: String
    ): Response<MeResponse>

    @POST("/api/drivers/verify-phone-number")
    suspend fun verifyPhoneNumber(
        @Header("UserId") userId: String?,
        @Body request: VerifyPhoneNumberRequest,
    ): Response<VerifyPhoneNumberResponse>

    /**
     * This route lives under /api/journeys/vehicles and needs a non-null MarketId header along
     * with both ids.
     */
    @PATCH("/api/journeys/vehicles/{journey_vehicle_id}/going-to-stop/{journey_vehicle_stop_id}")
    suspend fun goToStop(
        @Header("MarketId") marketId: String,
        @Path("journey_vehicle_id") journeyVehicleId: String,
        @Path("journey_vehicle_stop_id") journeyVehicleStopId: String,
        @Body request: GoToStopRequest,
    ): Response<Void>

    /**
     * These headers are fixed at compile time and go only with trackDriver, so changing the
     * reported app version means editing this annotation.
     */
    @Headers(
        "X-AppVersion:  3.2.0 (1451)",
        "X-OsVersion: Android"
    )
    @POST("/api/driver/journey-vehicle/by-phone-number")
    suspend fun trackDriver(
        @Header("MarketId") marketId: String,
        @Body request: TrackDriverRequest,
    ): Response<Void>

    /**
     * patchUrl and postUrl take the URL at call time instead of a fixed route. Callers build the
     * RequestBody and parse the raw ResponseBody themselves.
     */
    @PATCH
    suspend fun patchUrl(
        @Url url: String,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    @POST
    suspend fun postUrl(
        @Url url: String,
        @Body body: RequestBody?,
    ): Response<ResponseBody>
}
