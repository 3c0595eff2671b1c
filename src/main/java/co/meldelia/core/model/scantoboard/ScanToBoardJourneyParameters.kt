/*
 * Bundles rider, travel plan, stop and vehicle identifiers as one value.
 */
package co.meldelia.core.model.scantoboard

data class ScanToBoardJourneyParameters(
    val riderId: String,
    val travelPlanId: String,
    val journeyVehicleStopId: String,
    val journeyVehicleId: String,
)
