/*
 * Supplies fixed BoardingEntity lists as shared test data. Each list is a read-only value built
 * once, when the object is first accessed, so every test reads the same instances. The first list
 * holds two entries that are equal in every field. The second list holds two entries that differ
 * in id, vehicle, times, travel plan, rider and boarding state.
 */
package co.meldelia.data.testfixtures.stubs.boarding

import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.SyncState

object BoardingStubs {

    /**
     * Both entries carry id 1001 and the same values elsewhere, so any map, set or table keyed by
     * id ends up with one record for the two. The unnamed arguments are bound by position, so they
     * depend on BoardingEntity's parameter order; reordering its parameters would shift them onto
     * other fields.
     */
    val boardingEntities = listOf(
        BoardingEntity(
            id = 1001,
            "journeyVehicleI1",
            stopId = "jouneyVehicleStopId1",
            stopName = "jouneyVehicleStopId2",
            departureTime = "08:00 AM",
            arrivalTime = "05:00 PM",
            startStopId = "journeyVehicleStopId1",
            travelPlanId = "travelPlanId1",
            riderId = "riderId1",
            boardingState = BoardingState.BOARDING,
            lastUpdateId = 1,
            boardingType = BoardingType.SCAN_TO_BOARD,
            SyncState.SYNCED,
            null,
            null
        ),
        BoardingEntity(
            id = 1001,
            "journeyVehicleI1",
            stopId = "jouneyVehicleStopId1",
            stopName = "jouneyVehicleStopId2",
            departureTime = "08:00 AM",
            arrivalTime = "05:00 PM",
            startStopId = "journeyVehicleStopId1",
            travelPlanId = "travelPlanId1",
            riderId = "riderId1",
            boardingState = BoardingState.BOARDING,
            lastUpdateId = 1,
            boardingType = BoardingType.SCAN_TO_BOARD,
            SyncState.SYNCED,
            null,
            null
        )
    )

    /**
     * Unlike the list above, the two entries differ, so code that sorts, filters or groups by id,
     * rider, travel plan or boarding state sees two separate records. Both use JUST_BOARD rather
     * than SCAN_TO_BOARD, and the trailing unnamed arguments again rely on parameter order.
     */
    val timedBoardingEntities = listOf(
        BoardingEntity(
            id = 1001L,
            vehicleId = "journeyVehicleI1",
            stopId = "2023-01-01 08:00:00",  // DateTime as String
            stopName = "2023-01-01 17:00:00",  // DateTime as String
            departureTime = "08:00 AM",
            arrivalTime = "05:00 PM",
            startStopId = "journeyVehicleStopId1",
            travelPlanId = "travelPlanId1",
            riderId = "riderId1",
            boardingState = BoardingState.BOARDING,
            lastUpdateId = 1L,
            boardingType = BoardingType.JUST_BOARD,
            SyncState.SYNCED,
            null,
            null
        ),
        BoardingEntity(
            id = 1002L,
            vehicleId = "journeyVehicleI2",
            stopId = "2023-01-02 09:30:00",  // DateTime as String
            stopName = "2023-01-02 18:30:00",  // DateTime as String
            departureTime = "09:30 AM",
            arrivalTime = "06:30 PM",
            startStopId = "journeyVehicleStopId2",
            travelPlanId = "travelPlanId2",
            riderId = "riderId2",
            boardingState = BoardingState.DISEMBARKING,
            lastUpdateId = 2L,
            boardingType = BoardingType.JUST_BOARD,
            SyncState.SYNCED,
            null,
            null
        )
    )
}
