/*
 * Gson-mapped record of one rider boarding or unboarding a travel plan; the event type may be
 * null.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class RiderBoarding(
    @SerializedName("rider_id") val riderId: String, @SerializedName("time") val time: String,
    @SerializedName("travel_plan_id") val travelPlanId: String, @SerializedName("board_unboard_type") val boardUnboardType: BoardUnboardType?
)
