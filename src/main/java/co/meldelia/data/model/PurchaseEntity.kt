/*
 * Records each rider's purchase of a product, with rides, reference, boarding time and
 * special-attention details.
 */
package co.meldelia.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import co.meldelia.core.model.TravelPassType

/**
 * riderId and productId form a composite key and also a unique index, so a rider has at most one
 * row per product.
 */
@Entity(
    tableName = "purchase",
    primaryKeys = ["riderId", "productId"],
    indices = [Index(value = ["riderId", "productId"], unique = true)]
)
/**
 * quantity is stored in column remainingRides and may be null. purchaseReference is stored in
 * unlimitedToDate. Badges and tags default to empty lists.
 */
class PurchaseEntity(
    val productId: String,
    val userId: String,
    val riderId: String,
    val riderName: String,
    val passengerTypeName: String,
    val travelPassType: TravelPassType,
    @ColumnInfo(name = "remainingRides")
    val quantity: Int?,
    @ColumnInfo(name = "unlimitedToDate")
    val purchaseReference: String?,
    val boardingTime: String,
    val linkedBadges: List<String> = emptyList(),
    val specialAttentionTags: List<String> = emptyList(),
    val specialAttentionNote: String? = null
)
