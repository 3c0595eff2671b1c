package co.meldelia.data.sync

import co.meldelia.data.api.mapper.TravelPlanMapper
import co.meldelia.data.api.model.JourneyVehicleStop
import co.meldelia.data.api.model.TravelPlan
import co.meldelia.data.dao.PassengerDao
import co.meldelia.data.model.JourneyType
import co.meldelia.data.model.PassengerEntity

/**
 * Processor that syncs the passengers of a journey vehicle into the local database.
 *
 *  1. Iterates all stops/travel plans from the journey vehicle, skipping reservations
 *  2. Maps each [TravelPlan] → [PassengerEntity]
 *  3. Stores them via [PassengerDao.updateSelection]
 */
class PassengerSyncProcessor(
    private val passengerDao: PassengerDao,
    private val travelPlanMapper: TravelPlanMapper
) {
    /**
     * Sync all passengers from journey vehicle stops into the local DB.
     *
     * @param journeyVehicleId The current journey vehicle ID
     * @param stops All stops in the journey vehicle
     */
    suspend fun syncPassengers(
        journeyVehicleId: String,
        stops: List<JourneyVehicleStop>
    ) {
        // Collect all non-reservation passengers from all stops and travel plans
        val passengers = stops.flatMap { stop ->
            stop.travelPlans
                .filter { !it.isReservation }
                .map { travelPlan -> PassengerEntity(
                    travelPlanId = travelPlan.id,
                    boardingVehicleStopId = stop.id,
                    userId = travelPlan.user.id,
                    name = travelPlan.user.name,
                    passengerTypeId = travelPlan.passengerType.id,
                    passengerTypeName = travelPlan.passengerType.name,
                    notTraveling = travelPlan.notTraveling,
                    journeyVehicleId = journeyVehicleId,
                    dropOffVehicleStopId = travelPlan.dropOff.journeyVehicleStopId,
                    boardedAt = travelPlan.boardedAt,
                    unboardedAt = travelPlan.unBoardedAt,
                    qrCodeNumber = travelPlan.qrCode["code"]!! as String,
                    riderId = travelPlan.riderId,
                    safeguardMode = travelPlan.safeguardMode,
                    riderBirthDate = travelPlan.riderBirthdate,
                    compulsoryScan = travelPlan.compulsoryScan,
                    linkedBadges = travelPlan.linkedBadges,
                    journeyType = JourneyType.valueOf(travelPlan.journeyType.name),
                    juniorityAgeThreshold = travelPlan.juniorityAgeThreshold ?: 8,
                    specialAttentionTags = travelPlan.specialAttentionTags ?: emptyList(),
                    specialAttentionNote = travelPlan.specialAttentionNote
                ) }
        }

        // Building the list throws before anything is stored if a travel plan's qrCode has no
        // "code" entry or it is not a String, or if its journeyType name matches no JourneyType
        // constant. A missing juniority threshold becomes 8 and missing tags an empty list. The
        // full list, which is empty when there are no stops or every plan is a reservation, is
        // passed in a single call.
        passengerDao.updateSelection(journeyVehicleId, ArrayList(passengers))
    }
}
