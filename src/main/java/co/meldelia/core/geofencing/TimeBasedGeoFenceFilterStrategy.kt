package co.meldelia.core.geofencing

import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.core.repository.RemoteConfigDataRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeBasedGeoFenceFilterStrategy @Inject constructor(
    remoteConfigDataRepository: RemoteConfigDataRepository
) : GeoFenceFilterStrategy {
    /**
     * Read once at construction, so this singleton ignores later remote-config changes.
     */
    val avoidLoopMinutes = remoteConfigDataRepository.getLongValue("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP")

    /**
     * Drops a geofence left less than avoidLoopMinutes ago, so a loop does not enter the same stop
     * again at once.
     */
    fun filterGeofences(geofences: List<Geofence>): List<Geofence> {
        val limit = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(avoidLoopMinutes)
        return geofences.filter { geofence ->
            geofence.exitTime == null || parseTimestamp(geofence.exitTime).time < limit
        }
    }
}
