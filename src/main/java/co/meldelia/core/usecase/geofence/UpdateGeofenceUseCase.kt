/*
 * Records geofence transitions and reacts to them for the current job. invoke stores every update
 * first. If a job id is present, it then writes the boarded and off-boarded travel plan ids of
 * each EXITED stop into that job's stops. Finally it refreshes jobs when any update was ENTERED or
 * EXITED. The geofence store is written even when no job id is present.
 */
package co.meldelia.core.usecase.geofence

import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.geofencing.GeofenceState
import co.meldelia.core.geofencing.GeofencingService
import co.meldelia.core.repository.GeofenceRepository
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class UpdateGeofenceUseCase(
    private val geofenceRepository: GeofenceRepository,
    jobRepositoryImpl: JobRepositoryImpl,
    private val driverDataSource: DriverDataSource,
) {

    private val jobRepository: JobRepository = jobRepositoryImpl

    suspend operator fun invoke(geofenceUpdates: List<GeofencingService.Update>) {
        geofenceRepository.upsertGeofences(geofenceUpdates)
        Timber.tag("#GEOFENCE").d("Updating geofences: $geofenceUpdates")
        // first() takes the current value of the job state flow. A null means no active job, so
        // the stop updates are skipped, but the refresh check below still runs.
        val jobId = jobRepository.jobStateFlow.first()
        if (jobId != null) {
            geofenceUpdates.forEach { geofence ->
                if (geofence.state == GeofenceState.EXITED) {
                    val boardingPassengers = driverDataSource.getBoardedTravelPlanIds(geofence.journeyVehicleStopId)
                    val offBoardingPassengers = driverDataSource.getOffBoardedTravelPlanIds(geofence.journeyVehicleStopId)
                    Timber.tag("#BOARDING_PROCESS").d(
                        "boarding people in the update: $geofence"
                    )
                    jobRepository.updateJourneyStops(
                        jobId,
                        geofence.journeyVehicleStopId,
                        boardingPassengers,
                        offBoardingPassengers,
                        0
                    )
                }
            }
        }

        // If there are any geofence updates ENTERED or EXITED, sync the current job
        val hasImpactingUpdates = geofenceUpdates.any { geofence ->
            geofence.state == GeofenceState.EXITED || geofence.state == GeofenceState.ENTERED
        }
        if (hasImpactingUpdates) {
            Timber.tag("#GEOFENCE_SYNC")
                .d("syncing current trip geofence updates: $geofenceUpdates")
            // refreshJobs runs once per call, not once per update. For example, two EXITED updates
            // and one ENTERED update still trigger a single refresh.
            jobRepository.refreshJobs()
        }
    }
}
