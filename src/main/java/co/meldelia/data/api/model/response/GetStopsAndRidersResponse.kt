/*
 * Gson model for stops and riders; version and trip start time are nullable, so either may be
 * absent.
 */
package co.meldelia.data.api.model.response

import co.meldelia.data.api.model.JourneyVehicleStop

import com.google.gson.annotations.SerializedName

/**
 * The trip start time is kept as a raw string and is not parsed here.
 */
data class GetStopsAndRidersResponse(
    @SerializedName("version") val version: Int?,
    @SerializedName("riders_boarded") val ridersBoarded: Int,
    @SerializedName("journey_vehicle_stops") val journeyVehicleStops: List<JourneyVehicleStop>,
    @SerializedName("trip_started_date_time") val tripStartedTime: String?

)
