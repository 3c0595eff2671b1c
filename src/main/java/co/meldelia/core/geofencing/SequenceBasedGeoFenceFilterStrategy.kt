/*
 * Memberless GeoFenceFilterStrategy implementation with an empty constructor and no state.
 */
package co.meldelia.core.geofencing

class SequenceBasedGeoFenceFilterStrategy() : GeoFenceFilterStrategy
