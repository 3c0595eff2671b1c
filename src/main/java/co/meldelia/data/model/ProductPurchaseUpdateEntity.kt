package co.meldelia.data.model

import androidx.room.Entity
import java.util.Date

/**
 * lastUpdate is a java.util.Date, so Room needs a type converter for it.
 */
@Entity
data class ProductPurchaseUpdateEntity(
    val productId: String,
    val lastUpdate: Date
)
