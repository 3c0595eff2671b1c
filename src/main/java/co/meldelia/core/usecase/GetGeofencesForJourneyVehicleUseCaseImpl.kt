/*
 * Singleton implementation of GetGeofencesForJourneyVehicleUseCase that exposes the
 * GeofenceRepository it is given.
 */
package co.meldelia.core.usecase

import co.meldelia.core.repository.GeofenceRepository
import javax.inject.Singleton

@Singleton
class GetGeofencesForJourneyVehicleUseCaseImpl(
    val geofenceRepository: GeofenceRepository,
) : GetGeofencesForJourneyVehicleUseCase
