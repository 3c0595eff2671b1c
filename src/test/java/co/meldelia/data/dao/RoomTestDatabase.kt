/*
 * Shared helpers for the DAO and data source tests. They provide a fresh in-memory AppDatabase and
 * factories for a StopEntity and a JobEntity. All fields are fixed except the ids, order, times
 * and end stops a test passes in.
 */
package co.meldelia.data.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import co.meldelia.core.model.JourneyType
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.PhoneNumberEntity
import co.meldelia.data.model.StopEntity
import co.meldelia.data.model.SyncState
import java.util.Date

/**
 * Each call gives a new empty database that lives until close. Main-thread queries are allowed
 * because tests call the DAOs inside runBlocking on the test thread.
 */
fun inMemoryDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

/**
 * Fields derive from id and order. For id a with order 1, the stop gets stop-a, Stop a and js-a,
 * and a time of 1_700_000_000_000 + 60_000 ms, one minute after order 0. The sync state defaults
 * to SYNCED.
 */
fun stopEntity(id: String, journeyVehicleId: String, order: Int, syncState: SyncState = SyncState.SYNCED) = StopEntity(
    id, order, "stop-$id", journeyVehicleId, "Stop $id", true, false, "js-$id", 12,
    Date(1_700_000_000_000 + order * 60_000L), null, "desc $id", 51.5, -0.12,
    null, null, 3, syncState, null, null, null, null, "POLYGON((0 0, 0 1, 1 1, 1 0, 0 0))", 0
)

/**
 * Arrival is always one hour (3_600_000 ms) after departure. journeyId is j- followed by the
 * vehicle id, and the phone number uses country code 44.
 */
fun jobEntity(journeyVehicleId: String, idHash: String, departure: Long, first: StopEntity, last: StopEntity) = JobEntity(
    journeyVehicleId = journeyVehicleId, idHash = idHash, journeyId = "j-$journeyVehicleId", journeyGroupId = "g",
    departureDate = Date(departure), arrivalDate = Date(departure + 3_600_000), supplierId = "s", supplierName = "Supplier",
    registrationNumber = "AB12", vehicleType = "BUS", jobSheetSent = "no", driverName = "Dee",
    driverPhoneNumber = PhoneNumberEntity(44, "7000", "GB"), driverHelpLine = null,
    wayStatus = "NOT_STARTED", currentStop = null, nextStop = null, firstStop = first, lastStop = last,
    driver_link = "link", seats = 50, seatsOnSale = 40, vehicleId = "v", driverId = "d", vehicleDescription = null,
    journeyVehicleVersion = 1, marketId = "m", isShuttle = false, productId = "p", isScanToBoard = true,
    purchasesSince = null, forceDisembark = false, businessName = "Biz", businessPhoneNumber = null,
    businessEmail = null, isUts = false, loopIndex = 0, driverInstructions = "none", journeyEndTime = null,
    programName = null, programId = null, vertical = null, routeName = "R1", isLoop = null,
    endTripEarlyAllowed = true, journeyType = JourneyType.OUTBOUND, tripStartedDateTime = null
)
