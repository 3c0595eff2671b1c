package co.meldelia.data.mapper

import co.meldelia.core.model.Purchase
import co.meldelia.core.model.tags.Tag
import co.meldelia.data.model.PurchaseEntity
import javax.inject.Singleton

@Singleton
class PurchaseDomainMapper() {
    companion object {
        fun toPurchase(purchase: PurchaseEntity): Purchase =
            with(purchase) {
                Purchase(
                    purchaseId = purchaseId,
                    userId = userId,
                    riderId = riderId,
                    riderName = riderName,
                    riderPassType = riderPassType,
                    passType = passType,
                    timeCards = timeCards,
                    unlimitedToDate = unlimitedToDate,
                    linkedBadges = linkedBadges,
                    specialAttentionTags = specialAttentionTags.mapNotNull { Tag.fromString(it) },
                    specialAttentionNote = specialAttentionNote
                )
            }
    }
}
