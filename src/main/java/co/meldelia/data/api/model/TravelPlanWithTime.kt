/*
 * Gson model pairing a travel plan id with a time string and an optional board or unboard type.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

data class TravelPlanWithTime(
    @SerializedName("travel_plan_id") val travelPlanId: String,
    @SerializedName("time") val time: String,
    @SerializedName("board_unboard_type") val boardUnboardType: BoardUnboardType?
)
