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
    suspend fun getBookedBoardingPassengers(passengerID: String): List<TravelPlanWithTime> {
        val rawData = passengerDao.loadPassenger(passengerID)
        return rawData.map { passengerWithRiderSelection ->
            TravelPlanWithTime(
                passengerId = passengerWithRiderSelection.passenger.id,
                timestamp = if (passengerWithRiderSelection.selection == null) "" else passengerWithRiderSelection.selection?.timestamp ?: "",
                boardUnboardType = if (passengerWithRiderSelection.selection == null) null else passengerWithRiderSelection.selection?.boardUnboardType
            )
        }
    }



    suspend fun getBookedDisembarkingPassengers(passengerID: String): List<TravelPlanWithTime> {
        val rawData = passengerDao.clearPassengers(passengerID)
        return rawData.map { passengerWithRiderSelection ->
            if(passengerWithRiderSelection==null){
                try {
                    Timber.e("Passenger with selection $passengerWithRiderSelection")
                }catch (e: Exception) {
                    Timber.e("exception: $e")
                }
            }
            TravelPlanWithTime(
                passengerId = passengerWithRiderSelection.passenger.id,
                timestamp = if (passengerWithRiderSelection.selection == null) "" else passengerWithRiderSelection.selection?.timestamp ?: "",
                boardUnboardType = if (passengerWithRiderSelection.selection == null) null else passengerWithRiderSelection.selection?.boardUnboardType
            )
        }
    }

    companion object {
        fun toPassenger(
            it: PassengerEntity,
            state: BoardingState,
            boardUnboardTypeDomain: BoardUnboardTypeDomain
        ): Passenger {
            return with(it) {
                Passenger(
                    id,
                    qrId,
                    rainBowId,
                    firstName,
                    lastName,
                    phoneCountryCode,
                    phoneNumber,
                    avatarId,
                    passengerType,
                    purchaseTime,
                    duration,
                    co.meldelia.core.model.BoardingState.entries[state.ordinal],
                    remainingRides,
                    SafeguardMode.valueOf(safeguardMode.name),
                    expiryDate,
                    passengerAssistanceNotes,
                    isSeatNeedToSelect,
                    journeyType = JourneyType.valueOf(journeyType.name),
                    isPRMQualified = requiresSpecialAttention,
                    wcAgingBadge = wcAgingBadge ?: emptyList(),
                    attentionFor = tags.mapNotNull { Tag.fromString(it) },
                    note = note,
                    boardUnboardTypeDomain = boardUnboardTypeDomain
                )
            }
        }
    }
}
