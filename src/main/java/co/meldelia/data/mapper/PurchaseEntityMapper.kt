/*
 * Converts a purchase from an API response into a PurchaseEntity for storage, attaching the
 * product id the caller passes. The travel pass type arrives as a string and is parsed into
 * TravelPassType. If parsing fails, the entity is still built, with TravelPassType.UNKNOWN.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.TravelPassType
import co.meldelia.data.api.model.response.Purchase
import co.meldelia.data.model.PurchaseEntity
import javax.inject.Singleton

@Singleton
class PurchaseEntityMapper() {
    companion object {
        /**
         * boardingTime always starts as an empty string, and null badge or tag lists become empty
         * lists.
         */
        fun toPurchaseEntity(productId: String, purchase: Purchase): PurchaseEntity {
            return with(purchase) {
                try {
                    PurchaseEntity(
                        productId = productId,
                        userId = userId,
                        riderId = riderId,
                        riderName = riderName,
                        passengerTypeName = passengerTypeName,
                        travelPassType = TravelPassType.valueOf(travelPassType),
                        quantity = remainingRides,
                        purchaseReference = unlimitedToDate,
                        boardingTime = "",
                        linkedBadges = linkedBadges ?: emptyList(),
                        specialAttentionTags = specialAttentionTags ?: emptyList(),
                        specialAttentionNote = specialAttentionNote
                    )
                } catch (e: Exception) {
                    // Only IllegalArgumentException and NullPointerException fall back. For
                    // example, a travelPassType of "FOO" makes valueOf throw
                    // IllegalArgumentException and yields an entity with UNKNOWN. Any other
                    // exception is rethrown unchanged.
                    when (e) {
                        is IllegalArgumentException, is NullPointerException -> {
                            // These arguments are positional, so their order must follow the
                            // PurchaseEntity constructor and match the named call above field for
                            // field.
                            PurchaseEntity(
                                productId,
                                userId, riderId, riderName, passengerTypeName, TravelPassType.UNKNOWN,
                                remainingRides,
                                unlimitedToDate, "", linkedBadges ?: emptyList(),
                                specialAttentionTags ?: emptyList(), specialAttentionNote
                            )
                        }

                        else -> {
                            throw e
                        }
                    }

                }
            }
        }
    }
}
