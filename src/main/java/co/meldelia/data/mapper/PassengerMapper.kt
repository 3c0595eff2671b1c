/*
 * Turns passenger rows from PassengerDao into two shapes: TravelPlanWithTime lists for booked
 * boarding and disembarking, and the domain Passenger for a single entity. The list methods
 * suspend while awaiting the DAO and reduce each row to its travel plan id, selection timestamp
 * and board/unboard type.
 */
package co.meldelia.data.mapper

import co.meldelia.core.model.BoardUnboardTypeDomain
import co.meldelia.core.model.JourneyType
import co.meldelia.core.model.Passenger
import co.meldelia.core.model.SafeguardMode
import co.meldelia.core.model.tags.Tag
import co.meldelia.data.api.model.TravelPlanWithTime
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.PassengerEntity
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PassengerMapper(private val passengerDao: PassengerDao) {
    /**
     * Each row from loadPassenger yields one entry. A row without a selection, or whose timestamp
     * is null, gets an empty time string and a null boardUnboardType. An empty DAO result gives an
     * empty list.
     */
    suspend fun getBookedBoardingPassengers(passengerID: String): List<TravelPlanWithTime> {
        val rawData = passengerDao.loadPassenger(passengerID)
        return rawData.map { passengerWithRiderSelection ->
            TravelPlanWithTime(
                travelPlanId = passengerWithRiderSelection.passenger.travelPlanId,
                time = if (passengerWithRiderSelection.selection == null) "" else passengerWithRiderSelection.selection?.timestamp ?: "",
                boardUnboardType = if (passengerWithRiderSelection.selection == null) null else passengerWithRiderSelection.selection?.boardUnboardType
            )
        }
    }



    /**
     * Same row-to-entry mapping as getBookedBoardingPassengers, but the rows come from
     * passengerDao.clearPassengers.
     */
    suspend fun getBookedDisembarkingPassengers(passengerID: String): List<TravelPlanWithTime> {
        val rawData = passengerDao.clearPassengers(passengerID)
        return rawData.map { passengerWithRiderSelection ->
            if(passengerWithRiderSelection==null){
                // An exception thrown while logging is caught and logged as text instead of
                // leaving the map.
                try {
                    Timber.e("Passenger with selection $passengerWithRiderSelection")
                }catch (e: Exception) {
                    Timber.e("exception: $e")
                }
            }
            TravelPlanWithTime(
                travelPlanId = passengerWithRiderSelection.passenger.travelPlanId,
                time = if (passengerWithRiderSelection.selection == null) "" else passengerWithRiderSelection.selection?.timestamp ?: "",
                boardUnboardType = if (passengerWithRiderSelection.selection == null) null else passengerWithRiderSelection.selection?.boardUnboardType
            )
        }
    }

    /**
     * BoardingState is converted by ordinal, so the data and core enums must list their constants
     * in the same order. SafeguardMode and JourneyType are converted by name, and valueOf throws
     * IllegalArgumentException if a name is missing from the core enum.
     */
    fun toPassenger(
        it: PassengerEntity,
        state: BoardingState,
        boardUnboardTypeDomain: BoardUnboardTypeDomain?
    ): Passenger {
        return with(it) {
            // Tag strings that Tag.fromString cannot parse are dropped by mapNotNull, and null
            // linkedBadges become an empty list.
            Passenger(
                travelPlanId,
                journeyVehicleId,
                userId,
                name,
                passengerTypeId,
                passengerTypeName,
                notTraveling,
                boardingVehicleStopId,
                dropOffVehicleStopId,
                boardedAt,
                unboardedAt,
                co.meldelia.core.model.BoardingState.entries[state.ordinal],
                qrCodeNumber,
                SafeguardMode.valueOf(safeguardMode.name),
                compulsoryScan,
                juniorityAgeThreshold,
                riderBirthDate,
                journeyType = JourneyType.valueOf(journeyType.name),
                riderId = riderId,
                linkedBadges = linkedBadges ?: emptyList(),
                specialAttentionTags = specialAttentionTags.mapNotNull { Tag.fromString(it) },
                specialAttentionNote = specialAttentionNote,
                boardUnboardType = boardUnboardTypeDomain
            )
        }
    }
}
