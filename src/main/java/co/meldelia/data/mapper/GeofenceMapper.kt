/*
 * Declares an empty GeofenceMapper class with no members or state.
 */
package co.meldelia.data.mapper

class GeofenceMapper
