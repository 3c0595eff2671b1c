/*
 * Keeps the last update time of each product's purchases.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * productId is the key, giving one timestamp row per product.
 */
@Entity(tableName = "productPurchaseUpdates")
data class ProductPurchaseUpdateEntity(
    @PrimaryKey
    val productId: String,
    val lastUpdate: Date
)
