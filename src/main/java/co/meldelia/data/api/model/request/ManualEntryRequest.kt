/*
 * Gson body for a hand-entered rider with name, surname and time.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class ManualEntryRequest(
    @SerializedName("rider_name")
    val riderName: String,
    @SerializedName("rider_surname")
    val riderSurname: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("journey_vehicle_stop_id")
    val journeyVehicleStopId: String?
)
