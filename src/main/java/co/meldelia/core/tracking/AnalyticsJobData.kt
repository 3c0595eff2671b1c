/*
 * Holds optional job descriptors for analytics; every field defaults to null, so callers can set
 * any subset.
 */
package co.meldelia.core.tracking

data class AnalyticsJobData(

    val programName: String? = null,
    val programId: String? = null,
    val vertical: String? = null,
    val tripId: String? = null,
    val tripVehicleId: String? = null,
    val routeName: String? = null,
    val serviceType: String? = null
)
