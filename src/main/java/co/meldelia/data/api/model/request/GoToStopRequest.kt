/*
 * Request body for going to a stop, carrying the trip start time, which may be null.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class GoToStopRequest(
    @SerializedName("trip_started_datetime")
    val tripStartedDateTime: String?
)
