/*
 * Gson model of one rider's travel plan as the API returns it. @SerializedName maps snake_case
 * JSON keys onto camelCase properties, while user has no annotation and so keeps its own name as
 * key. Nullable types mark values that may be absent, such as boarding and unboarding times, which
 * stay raw strings.
 */
package co.meldelia.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a missing key can leave a non-null property null.
 * The emptyList default for linkedBadges applies only when Kotlin code calls the constructor.
 */
data class TravelPlan(
    @SerializedName("travel_plan_id") val id: String,
    @SerializedName("not_travelling") val notTraveling: Boolean,
    @SerializedName("passenger_type") val passengerType: PassengerType,
    val user: User,
    @SerializedName("dropoff") val dropOff: DropOff,
    @SerializedName("boarded_at") val boardedAt: String?,
    @SerializedName("unboarded_at") val unBoardedAt: String?,
    @SerializedName("is_reservation") val isReservation: Boolean,
    @SerializedName("qr_code") val qrCode: Map<String, Any>,
    @SerializedName("rider_id") val riderId: String?,
    @SerializedName("rider_birthdate") val riderBirthdate: String?,
    @SerializedName("safeguard_mode") val safeguardMode: SafeguardMode,
    @SerializedName("compulsory_scan") val compulsoryScan: Boolean,
    @SerializedName("juniority_age_threshold") val juniorityAgeThreshold: Int?,
    @SerializedName("journey_type") val journeyType: JourneyType,
    @SerializedName("journey_vehicle_id") val journeyVehicleId: String?,
    @SerializedName("linked_badges") val linkedBadges: List<String>? = emptyList(),
    @SerializedName("special_attention_tags") val specialAttentionTags: List<String>?,
    @SerializedName("special_attention_note") val specialAttentionNote: String?,
    @SerializedName("board_type") val boardType: BoardUnboardType?,
    @SerializedName("unboard_type") val unboardType: BoardUnboardType?,
)
