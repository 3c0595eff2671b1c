/*
 * Gson model of what happened at one stop: real arrival and departure, geofence entry and exit,
 * and who boarded or unboarded there. Boardings and unboardings arrive as three separate pairs of
 * lists: travel plans with times, bare timestamp strings, and RiderBoarding records.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike Stop, this is a plain class with no generated equals or copy; it keeps id and stopId as
 * separate fields, and loopId and loopIndex may both be null.
 */
class StopState(
    val id: String,
    @SerializedName("real_arrival_datetime") val realArrivalDatetime: String?,
    @SerializedName("real_departure_datetime") val realDepartureDatetime: String?,
    @SerializedName("boarded_travel_plans") val boockedBoardedTravelPlans: List<TravelPlanWithTime>,
    @SerializedName("unboarded_travel_plans") val boockedUnboardedTravelPlans: List<TravelPlanWithTime>,
    @SerializedName("loop_id") val loopId: String?,
    @SerializedName("loop_index") val loopIndex: Int?,
    @SerializedName("boarded_passenger_times") val justBoardedPassengerTimes: List<String>, // time stamp
    @SerializedName("unboarded_passenger_times") val justUnboardedPassengerTimes: List<String>, // time stamp
    @SerializedName("boarded_riders_ids") val scanToBoardBoardedRidersIds: List<RiderBoarding>,
    @SerializedName("unboarded_rider_ids") val scanToBoardUnboardedRidersIds: List<RiderBoarding>,
    @SerializedName("geofencing_entry_datetime") val geoFenceEnterDatetime: String?,
    @SerializedName("geofencing_exit_datetime") val geoFenceExitDatetime: String?,
    @SerializedName("stop_id") val stopId: String
)
