package co.meldelia.core.geofencing

import co.meldelia.core.repository.RemoteConfigDataRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeBasedGeoFenceFilterStrategy @Inject constructor(
    remoteConfigDataRepository: RemoteConfigDataRepository
) : GeoFenceFilterStrategy {
    /**
     * Read once at construction, so this singleton ignores later remote-config changes.
     */
    val avoidLoopMinutes = remoteConfigDataRepository.remoteConfig.getLong("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP")
}
