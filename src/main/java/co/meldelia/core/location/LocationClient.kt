/*
 * Wraps the fused location provider in a cold Flow. Each collection of getLocationUpdates checks
 * location permission, builds a high-accuracy request with the caller's minimum distance, and
 * forwards every fix the provider delivers. When the collector stops, the callback is
 * unregistered.
 */
package co.meldelia.core.location

import android.content.Context
import android.location.Location
import android.os.Looper
import co.meldelia.core.usecase.hasLocationPermission
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocationClient(private val context: Context) {

    private val client = LocationServices.getFusedLocationProviderClient(context)

    /**
     * The permission check runs on each collection, not when the method is called, so the
     * LocationException reaches the collector and ends that flow.
     */
    fun getLocationUpdates(minDistanceMeters: Float): Flow<Location> = callbackFlow {
        if (!context.hasLocationPermission()) {
            throw LocationException()
        }

        // Asks for fixes about every 5 s, never closer than 3 s apart, and only after the device
        // has moved minDistanceMeters. A delay of 0 turns off batching.
        val request = LocationRequest.Builder(MAX_UPDATE_INTERVAL_MILLIS)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMaxUpdateDelayMillis(0)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(MIN_UPDATE_INTERVAL_MILLIS)
            .setMinUpdateDistanceMeters(minDistanceMeters)
            .setWaitForAccurateLocation(true)
            .build()

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // One result can carry several fixes; each is sent in order, and trySend drops a
                // fix without error if the channel is closed or full.
                locationResult.locations.forEach { location ->
                    trySend(location)
                }
            }
        }

        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())

        // Suspends until collection is cancelled, then removes the callback so the provider stops
        // delivering.
        awaitClose { client.removeLocationUpdates(locationCallback) }
    }

    companion object {
        private const val MAX_UPDATE_INTERVAL_MILLIS = 5_000L
        private const val MIN_UPDATE_INTERVAL_MILLIS = 3_000L // 3sec
    }

    class LocationException : RuntimeException() {
        override val message: String = "Location permission not granted"
    }
}
