/*
 * Turns a caller-supplied fused location client into a Flow that emits only the newest fix from
 * each result, using a default request. The callback is registered when collection starts and
 * removed when it ends. Unlike LocationClient, it does no permission check and sets no distance or
 * priority.
 */
package co.meldelia.core.location

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun locationFlow(client: FusedLocationProviderClient): Flow<Location> {
    return callbackFlow {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result whose lastLocation is null sends nothing.
                locationResult.lastLocation?.let {
                    trySend(it)
                }
            }
        }
        // Registers the callback with a 5 s request, the interval LocationClient asks for too.
        client.requestLocationUpdates(LocationRequest.Builder(5_000L).build(), locationCallback, Looper.getMainLooper())
        awaitClose { client.removeLocationUpdates(locationCallback) }
    }
}
