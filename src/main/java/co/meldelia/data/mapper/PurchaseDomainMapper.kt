/*
 * Converts a stored PurchaseEntity into the domain Purchase through a companion function, so
 * callers need no instance.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.Purchase
import co.meldelia.core.model.tags.Tag
import co.meldelia.data.model.PurchaseEntity
import javax.inject.Singleton

@Singleton
class PurchaseDomainMapper() {
    companion object {
        /**
         * Renames fields as it copies them: quantity becomes remainingRides, purchaseReference
         * becomes unlimitedToDate and linkedBadges becomes nfcIds. Tag strings that Tag.fromString
         * cannot parse are dropped.
         */
        fun toPurchase(purchase: PurchaseEntity): Purchase =
            with(purchase) {
                Purchase(
                    productId = productId,
                    userId = userId,
                    riderId = riderId,
                    riderName = riderName,
                    passengerTypeName = passengerTypeName,
                    travelPassType = travelPassType,
                    remainingRides = quantity,
                    unlimitedToDate = purchaseReference,
                    nfcIds = linkedBadges,
                    specialAttentionTags = specialAttentionTags.mapNotNull { Tag.fromString(it) },
                    specialAttentionNote = specialAttentionNote
                )
            }
    }
}
