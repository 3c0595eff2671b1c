/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package co.meldelia.core.tracking

class LocationTrackerAmplitudeMapper {
}
