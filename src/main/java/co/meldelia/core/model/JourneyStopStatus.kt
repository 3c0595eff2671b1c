/*
 * Tags a journey stop as either AT or GOING_TO, with each subclass fixing the matching string
 * value.
 */
package co.meldelia.core.model

sealed class JourneyStopStatus(val journeyStop: JourneyStop, val value: String) {
    data class AT(val stop: JourneyStop) : JourneyStopStatus(stop, "AT")
    data class GOING_TO(val stop: JourneyStop) : JourneyStopStatus(stop, "GOING_TO")
}
