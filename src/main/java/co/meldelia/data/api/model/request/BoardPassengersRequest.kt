/*
 * Gson request body listing the travel plan ids to board, sent under the travel_plans key.
 */
package co.meldelia.data.api.model.request

import com.google.gson.annotations.SerializedName

data class BoardPassengersRequest(
    @SerializedName("travel_plans")
    val travelPlanIds: List<String>
)
