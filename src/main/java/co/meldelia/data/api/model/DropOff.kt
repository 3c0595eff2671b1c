/*
 * Drop-off ids, read by Gson from the journey_stop_id and journey_vehicle_stop_id keys.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class DropOff(
    @SerializedName("journey_stop_id") val journey_stop_id: String,
    @SerializedName("journey_vehicle_stop_id") val journeyVehicleStopId: String,
)
