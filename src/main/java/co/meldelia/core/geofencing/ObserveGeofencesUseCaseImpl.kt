package co.meldelia.core.geofencing

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.usecase.GetGeofencesForJourneyVehicleUseCaseImpl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * GeofencesFlatMapTransform reaches the repository through it.
 */
@Singleton
class ObserveGeofencesUseCaseImpl @Inject constructor(
    val jobRepository: JobRepository,
    val getGeofencesForJourneyVehicle: GetGeofencesForJourneyVehicleUseCaseImpl
) : ObserveGeofencesUseCase {

    /**
     * Geofences of the ongoing job; a new ongoing job switches to its geofences.
     */
    fun observeGeofences(): Flow<List<Geofence>> =
        JourneyVehicleIdFlow(OngoingJobFlow(jobRepository.observeJobChanges()))
            .filterNotNull()
            .distinctUntilChanged()
            .transformLatest { GeofencesFlatMapTransform(this@ObserveGeofencesUseCaseImpl)(this, it) }
}
