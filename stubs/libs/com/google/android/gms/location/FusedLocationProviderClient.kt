// Stand-in for play-services-location's fused location client (it needs Play services, which the
// Robolectric host lacks): requests, removals and the last location go to the platform
// LocationManager, whose updates Robolectric's ShadowLocationManager lets a run set.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val listener = synchronized(listeners) {
            listeners[callback]?.let { locationManager.removeUpdates(it) }
            LocationListener { location -> callback.onLocationResult(LocationResult.create(listOf(location))) }
                .also { listeners[callback] = it }
        }
        return try {
            // Only the priority, minimum update interval and distance reach LocationManager;
            // maxUpdateDelayMillis and isWaitForAccurateLocation are ignored here, unlike the real
            // client, which batches updates and can hold back the first fix.
            locationManager.requestLocationUpdates(
                providerFor(request.priority),
                request.minUpdateIntervalMillis,
                request.minUpdateDistanceMeters,
                listener,
                looper ?: Looper.myLooper() ?: Looper.getMainLooper(),
            )
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            synchronized(listeners) { listeners.remove(callback) }
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        synchronized(listeners) { listeners.remove(callback) }?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    val lastLocation: Task<Location?>
        @SuppressLint("MissingPermission")
        get() = try {
            // Picks the newest fix across enabled providers by elapsedRealtimeNanos, rather than
            // giving a fused estimate.
            Tasks.forResult(
                locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.elapsedRealtimeNanos }
            )
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    private fun providerFor(priority: Int): String {
        val wanted = when (priority) {
            Priority.PRIORITY_HIGH_ACCURACY -> LocationManager.GPS_PROVIDER
            Priority.PRIORITY_PASSIVE -> LocationManager.PASSIVE_PROVIDER
            else -> LocationManager.NETWORK_PROVIDER
        }
        return if (wanted in locationManager.allProviders) wanted else LocationManager.GPS_PROVIDER
    }
}
