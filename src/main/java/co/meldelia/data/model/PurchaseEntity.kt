package co.meldelia.data.model

import androidx.room.Entity
import co.meldelia.core.model.TravelPassType

/**
 * linkedBadges and specialAttentionTags default to empty lists; quantity and purchaseReference may
 * be null.
 */
@Entity
class PurchaseEntity(
    val productId: String,
    val userId: String,
    val riderId: String,
    val riderName: String,
    val passengerTypeName: String,
    val travelPassType: TravelPassType,
    val quantity: Int?,
    val purchaseReference: String?,
    val boardingTime: String,
    val linkedBadges: List<String> = emptyList(),
    val specialAttentionTags: List<String> = emptyList(),
    val specialAttentionNote: String? = "specialAttentionNote"
)
