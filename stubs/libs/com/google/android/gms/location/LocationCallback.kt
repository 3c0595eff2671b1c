// Stand-in for play-services-location's LocationCallback and LocationResult: the locations that the
// fused client stand-in hands on from the platform LocationManager.
package com.google.android.gms.location

import android.location.Location

/**
 * Lacks the real class's onLocationAvailability, so only results arrive.
 */
abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult private constructor(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()

    companion object {
        @JvmStatic
        fun create(locations: List<Location>) = LocationResult(locations.toList())
    }
}
