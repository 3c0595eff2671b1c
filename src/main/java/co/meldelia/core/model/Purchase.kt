/*
 * Holds one rider's purchased pass as plain immutable data with no logic.
 */
package co.meldelia.core.model

import co.meldelia.core.model.tags.Tag

data class Purchase(
    val userId: String,
    val riderId: String,
    val passengerTypeName: String,
    val riderName: String,
    val travelPassType: TravelPassType,
    val remainingRides: Int?,
    val unlimitedToDate: String?,
    val productId: String,
    val nfcIds: List<String>,
    val specialAttentionTags: List<Tag>,
    val specialAttentionNote: String?
)
