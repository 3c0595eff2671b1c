/*
 * Holds one note about a journey vehicle at a stop; issue_id defaults to 27 when omitted, and
 * every other field must be passed.
 */
package co.meldelia.core.model

class Note(
    val journeyVehicleId: String,
    val type: String,
    val issue_id: Int = 27,
    val message: String,
    val data: String,
    val key: String,
    val sign: String,
    val journeyStopId: String,
    val journeyStopName: String,
    val journeyVehicleStopId: String,
    val journeyStopStatus: JourneyStopStatus
)
