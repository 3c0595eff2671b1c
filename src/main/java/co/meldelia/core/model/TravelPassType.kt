/*
 * Travel pass kinds, each paired with a lowercase string value.
 */
package co.meldelia.core.model

enum class TravelPassType(val value: String) {
    UNLIMITED("unlimited"),
    RIDE_BUNDLE("ride_bundle"),
    UNKNOWN("unknown")
}
