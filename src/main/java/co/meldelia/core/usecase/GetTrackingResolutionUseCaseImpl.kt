/*
 * Turns the device's distance to the nearest stop of the current job into a tracking resolution
 * value. The job state and location flows are combined, and each pair yields a distance in metres.
 * The collector maps that distance to 100f or 5f and sends it through the channel. Repeated values
 * are dropped downstream.
 */
package co.meldelia.core.usecase

import android.location.Location
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LocationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class GetTrackingResolutionUseCaseImpl @Inject constructor(
    private val jobRepository: JobRepositoryImpl,
    private val locationRepository: LocationRepository
) : GetTrackingResolutionUseCase {
    override fun invoke(): Flow<Float> = channelFlow {
        try {
            val jobStateF = jobRepository.jobStateFlow
            val locationF = locationRepository.locationFlow
            jobStateF.combine(
                locationF
            ) { jobState, location ->
                if (jobState == null || location == null) return@combine Float.MAX_VALUE

                // Distance to the nearest stop of the job
                val route = jobRepository.observeJob(jobState).first().stops
                // A job with no stops makes minOfOrNull return null, so the fallback also gives
                // 100f.
                route.minOfOrNull { s ->
                    location.distanceTo(Location("").apply {
                        latitude = s.lat
                        longitude = s.lon
                    })
                } ?: Float.MAX_VALUE
            }.collect { dist ->
                Timber.d("Distance: $dist")
                // For example, 150 m gives 5f, while exactly 200 m gives 100f.
                val res = if (dist >= 200f) {
                    100f
                } else {
                    5f
                }
                trySend(res)
            }
        } catch (e: Exception) {
            // Any exception ends collection and emits 100f once.
            Timber.d(e)
            trySend(100f)
        }
        // Keeps the flow open until the collector cancels.
        awaitClose()
    }.distinctUntilChanged()

    companion object
}
