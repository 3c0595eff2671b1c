/*
 * Describes one stop of a vehicle journey as read by Gson, with snake_case JSON keys mapped
 * through SerializedName. Each stop carries its Location, pickup and dropoff flags, seat count,
 * scheduled and real times as strings, and TravelPlan entries.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class JourneyVehicleStop (
    val id: String,
    @SerializedName("stop_id")
    val stopId:String?,
    @SerializedName("loop_index")
    val loopIndex:Int?=0,
    val name:String,
    @SerializedName("journey_stop_id")
    val journeyStopId:String,
    val location:Location,
    @SerializedName("is_pickup")
    val isPickUp:Boolean,
    @SerializedName("is_dropoff")
    val isDropOff:Boolean,
    @SerializedName("seats_available")
    val seatsAvailable:Int,
    @SerializedName("arrival_datetime")
    val arrivalTime: String?,
    @SerializedName("real_arrival_datetime")
    val realArrivalTime: String?,
    @SerializedName("departure_datetime")
    val departureTime: String?,
    @SerializedName("real_departure_datetime")
    val realDepartureTime: String,
    @SerializedName("travel_plans")
    val travelPlans:List<TravelPlan>,
    @SerializedName("passengers_counter")
    val passengerCounter:Int?,
    @SerializedName("loop_id")
    val loopId:String,
    @SerializedName("geofencing_entry_date_time")
    val geoFenceEnterTime:String?,
    @SerializedName("geofencing_exit_date_time")
    val geoFenceExitTime:String?
)
