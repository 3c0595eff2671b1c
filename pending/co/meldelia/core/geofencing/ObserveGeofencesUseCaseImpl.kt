package co.meldelia.core.geofencing

import co.meldelia.core.repository.JobRepository
import co.meldelia.core.usecase.GetGeofencesForJourneyVehicleUseCaseImpl
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds dependencies only; GeofencesFlatMapTransform reaches the repository through it.
 */
@Singleton
class ObserveGeofencesUseCaseImpl @Inject constructor(
    val jobRepository: JobRepository,
    val getGeofencesForJourneyVehicle: GetGeofencesForJourneyVehicleUseCaseImpl
) : ObserveGeofencesUseCase
