/*
 * Decides whether a driver may end a trip early from one snapshot each of the combined job and the
 * job's stops. Outbound journeys return at once. Otherwise the stops from the current one onward
 * are checked for pickups, and booked riders are fetched and counted per stop only when such
 * pickups exist.
 */
package co.meldelia.core.usecase.journey

import co.meldelia.core.model.JourneyType
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.repository.BookedRepository
import co.meldelia.core.repository.JobRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

@Singleton
class GetEndTripEarlyStateUseCase @Inject constructor(
    private val jobRepository: JobRepository,
    private val bookedRepository: BookedRepository,
) {
    suspend operator fun invoke(vehicleId: String, attendingVehicleStopId: String): EndTripEarlyState {
        val journeyState = jobRepository.observeCombinedJob(vehicleId).first()
        val job = jobRepository.observeJobStops(vehicleId).first()
        if (job.journeyType == JourneyType.OUTBOUND) return EndTripEarlyState.OutBoundTrip(vehicleId)
        val currentJourneyVehicleStopId = journeyState.getJourneyVehicleStopId()
        val allStops = job.stops
        // The current stop id must be present in the stop list. For example, index 2 of 5 stops
        // keeps stops 2 to 4, including the current stop itself.
        val startIndex = allStops.indexOfFirst { it.id == currentJourneyVehicleStopId }
        val upcomingStops = allStops.subList(startIndex, allStops.size)
        val hasUpcomingPickups = upcomingStops.any { it.isPickup }

        return if (!hasUpcomingPickups) {
            // The reported current stop is the caller's attendingVehicleStopId, not the id derived
            // from the journey state.
            EndTripEarlyState.Allowed(
                journeyVehicleId = vehicleId,
                currentJourneyVehicleStopId = attendingVehicleStopId,
            )
        }else {
            val bookedRiders = bookedRepository.getFirstStop(vehicleId)
            // For example, riders boarding at stops A, A and C give [(A's name, 2), (C's name,
            // 1)], and upcoming stops with no boarding riders are dropped.
            val upcomingStopsWithRiders = upcomingStops.map { stop ->
                val riderCounter = bookedRiders.filter {
                    it.boardingVehicleStopId == stop.id
                }
                if (riderCounter.isNotEmpty()) {
                    stop.name to riderCounter.size
                }else null
            }.filterNotNull()

            // Pickup stops lie ahead, but none of them has a booked rider boarding there.
            if (upcomingStopsWithRiders.isEmpty()) {
                EndTripEarlyState.UpcomingPickUpStops(journeyVehicleId = vehicleId)
            }else {
                EndTripEarlyState.BookedPassengers(journeyVehicleId = vehicleId, stopsWithRiderCounter = upcomingStopsWithRiders)
            }
        }
    }
}
