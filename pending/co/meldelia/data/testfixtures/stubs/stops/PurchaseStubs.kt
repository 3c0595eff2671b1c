/*
 * Provides two fixed PurchaseEntity records as test data. The first limits use by ride count (10)
 * with a null validUntil. The second has a null ride count and a validUntil given as date-only
 * text. Between them they cover both nullable limits, while createdAt is date-time text in both.
 */
package co.meldelia.data.testfixtures.stubs.stops

import co.meldelia.core.model.TravelPassType
import co.meldelia.data.model.PurchaseEntity

object PurchaseStubs {

  val purchaseEntities = listOf(
        PurchaseEntity(
            id = "product_id_1",
            ownerId = "user_id_1",
            travelPlanKey = "rider_id_1",
            travelPlanName = "riderName1",
            passengerTypeName = "Regular",
            purchaseType = TravelPassType.RIDE_BUNDLE,
            validRides = 10,
            validUntil = null,
            createdAt = "2023-11-30T08:00:00"
        ),
        PurchaseEntity(
            id = "product_id_2",
            ownerId = "user_id_2",
            travelPlanKey = "rider_id_2",
            travelPlanName = "riderName2",
            passengerTypeName = "passengerTypeName",
            purchaseType = TravelPassType.RIDE_BUNDLE,
            validRides = null,
            validUntil = "2024-12-31",
            createdAt = "2023-11-30T10:30:00"
        )
    )

    /**
     * Runs once, during the object's first initialization, so it has already finished by the time
     * any caller reads purchaseEntities; it only builds an entity equal in values to the first
     * list entry.
     */
    init {
        // The result is not kept.
        PurchaseEntity(
            id = "product_id_1",
            ownerId = "user_id_1",
            travelPlanKey = "rider_id_1",
            travelPlanName = "riderName1",
            passengerTypeName = "Regular",
            purchaseType = TravelPassType.RIDE_BUNDLE,
            validRides = 10,
            validUntil = null,
            createdAt = "2023-11-30T08:00:00"
        )
    }

}
