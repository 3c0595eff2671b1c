/*
 * Maps one purchase record from snake_case JSON keys through Gson. It ties a user to a rider, a
 * passenger type and a travel pass.
 */
package co.meldelia.data.api.model.response

import com.google.gson.annotations.SerializedName

data class Purchase(
    @SerializedName("user_id") val userId: String,
    @SerializedName("rider_id") val riderId: String,
    @SerializedName("rider_name") val riderName: String,
    @SerializedName("passenger_type_name") val passengerTypeName: String,
    @SerializedName("travel_pass_type") val travelPassType: String,
    @SerializedName("remaining_rides") val remainingRides: Int? = null,
    @SerializedName("unlimited_to_date") val unlimitedToDate: String?,

    @SerializedName("linked_badges") val linkedBadges: List<String>? ,
    @SerializedName("special_attention_tags") val specialAttentionTags: List<String>?,
    @SerializedName("special_attention_note") val specialAttentionNote: String?
)
