/*
 * Marks a journey as either OUTBOUND or RETURN, the only two directions defined.
 */
package co.meldelia.core.model

enum class JourneyType {
    OUTBOUND, RETURN
}
