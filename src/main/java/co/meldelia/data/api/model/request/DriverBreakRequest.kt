/*
 * Gson request body recording a driver break by time, break id and driver id, all sent as strings.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class DriverBreakRequest (
    @SerializedName("time")
    val time: String,
    @SerializedName("break_id")
    val breakId: String,
    @SerializedName("driver_id")
    val driverId: String,
)
