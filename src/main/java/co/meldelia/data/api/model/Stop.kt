/*
 * Gson model of one stop on a journey. It carries scheduled and real arrival and departure times
 * as strings, whether the stop picks up or drops off, a seat count, a passenger count and optional
 * geofence entry and exit times.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a field missing from the JSON can still be null despite its
 * non-null type; only passengerCounter and the geofence times declare that they may be absent.
 */
data class Stop(
    val name: String,
    val id: String,
    @SerializedName("is_pickup") val isPickUp: Boolean,
    @SerializedName("is_dropoff") val isDropOff: Boolean,
    @SerializedName("journey_stop_id") val journeyStopId: String,
    @SerializedName("seats_available") val seatsAvailable: Int,
    @SerializedName("arrival_datetime") val arrivalTime: String,
    @SerializedName("departure_datetime") val departureTime: String,
    @SerializedName("location") val location: Location,
    @SerializedName("real_arrival_datetime") val realArrivalTime: String,
    @SerializedName("real_departure_datetime") val realDepartureTime: String,
    @SerializedName("passengers_counter") val passengerCounter: Int?,
    @SerializedName("loop_id") val loopId: String,
    @SerializedName("geofencing_entry_date_time") val geoFenceEnterTime: String?,
    @SerializedName("geofencing_exit_date_time") val geoFenceExitTime: String?
)
