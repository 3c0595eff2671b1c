/*
 * Flattens API jobs into stop rows by passing each job's stops, with that job's journey vehicle id
 * and version, to JourneyVehicleStopMapper. A companion function also turns a WayStatus into a
 * string.
 */
package co.meldelia.data.api.mapper

import co.meldelia.core.model.WayStatus
import co.meldelia.data.api.model.Job
import co.meldelia.data.model.StopEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobMapper @Inject constructor(
    private val stopMapper: StopMapper,
    private val journeyVehicleStopMapper: JourneyVehicleStopMapper,
) {
    /**
     * A null list yields null and an empty list yields an empty list. Two jobs with 2 and 3 stops
     * give 5 entities, in job order and then stop order.
     */
    fun toStopEntities(jobs: List<Job>?): List<StopEntity>? =
        jobs?.flatMap { job ->
            job.stops.map {
                journeyVehicleStopMapper.toStopEntity(
                    journeyVehicleId = job.journey_vehicle_id,
                    source = it,
                    version = job.version,
                )
            }
        }

    companion object {
        /**
         * OutOfSync and Unknown both give OUT_OF_SYNC, so the string alone cannot tell them apart.
         */
        fun statusToString(status: WayStatus): String = when (status) {
            WayStatus.Completed -> "COMPLETED"
            WayStatus.CompletedNotSynced -> "COMPLETED_NOT_SYNCED"
            WayStatus.NotStarted -> "NOT_STARTED"
            WayStatus.OnGoing -> "ONGOING"
            WayStatus.OutOfSync -> "OUT_OF_SYNC"
            WayStatus.Unknown -> "OUT_OF_SYNC"
        }
    }
}
