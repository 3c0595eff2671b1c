/*
 * Gson-parsed vehicle journey state: a version number, per-stop states and an optional trip start
 * time.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class JourneyVehicleState(
        @SerializedName("journey_vehicle_version")
        val journeyVehicleVersion: Int,
        val stops:List<StopState>,
        @SerializedName("trip_started_datetime")
        val tripStartedTime:String?
)
