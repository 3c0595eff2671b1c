/*
 * Sends a tracking update for the current market each time the repository's location flow emits a
 * non-null location, and again every minute while no newer location arrives. Collection starts in
 * init on the IO dispatcher under a SupervisorJob, so it begins as soon as the singleton is
 * constructed.
 */
package co.meldelia.core.location

import android.location.Location
import co.meldelia.core.datasource.TrackingDataSource
import co.meldelia.core.location.analytics.LocationTracker
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LocationRepository
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class SendLocationService @Inject constructor(
    locationRepository: LocationRepository,
    private val trackingDataSource: TrackingDataSource,
    jobRepository: JobRepositoryImpl,
    tracker: LocationTracker,
) : CoroutineScope {

    private val jobRepository: JobRepository = jobRepository

    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private val locationFlow: Flow<Location?> = locationRepository.locationFlow

    init {
        tracker.analyticsWrapper.trackEvent("Location service correctly init")
        // collectLatest cancels a send that is still running when a newer value arrives. For
        // example, a location at 0s sends at once and repeats at 60s; a new location at 90s
        // restarts the timer, so the next repeat comes at 150s.
        launch {
            locationFlow
                .filterNotNull()
                .repeat(TimeUnit.MINUTES.toMillis(1))
                .collectLatest { location ->
                    Timber.d("Location: $location")
                    Timber.d("starting new remote location update...")
                    sendLocations(location)
                }
        }
    }

    // Sends a tracking update for the market id returned by the job repository, if there is one
    private suspend fun sendLocations(location: Location) {
        // Runs at least once a minute even while the location is unchanged.
        val marketId = jobRepository.currentMarketId()
        // Skipping here leaves the flow running, so the market id is checked again on the next
        // repeat or location.
        if (marketId == null) {
            Timber.w("No market id found, not sending location")
        } else {
            // The location is already stored by LocationRepository; the update sends the stored rows.
            trackingDataSource.sendTrackingUpdate(marketId)
        }
    }
}
