/*
 * Immutable record pairing a rider with a travel plan, time and type.
 */
package co.meldelia.core.model

data class RiderBoardingDomainModel(
    val riderId: String,
    val time: String,
    val travelPlanId: String,
    val boardUnboardTypeDomain: BoardUnboardTypeDomain
)
