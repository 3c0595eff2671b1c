/*
 * Covers the smaller DAOs the sync code relies on: device locations, driver breaks, purchases,
 * trip completions and geofences. Each test gets its own in-memory database. It writes rows
 * through one DAO, changes them and reads them back. This pins down filtering, ordering and update
 * rules.
 */
package co.meldelia.data.dao

import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.TravelPassType
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.data.model.DeviceLocationEntity
import co.meldelia.data.model.DriverBreakEntity
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.PurchaseEntity
import co.meldelia.data.model.TripCompletionEntity
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncSupportDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    @Test
    fun recentLocationsOfOnePhoneAreReadNewestFirstAndDeleted() = runBlocking {
        val dao = db.deviceLocationDao()
        // Only the time varies between rows; it is also appended to the longitude text, so the
        // rows differ there too.
        fun location(time: Long) = DeviceLocationEntity(
            0, "GB", 44, 7000, "51.5", "-0.1$time", "90", 3f, "35", "3.2.0", time, "device", 1.5f
        )
        listOf(100L, 200L, 300L).forEach { dao.insertLocation(location(it)) }

        // For country code 44 and number 7000, with 150 as the lower time bound and at most 10
        // rows, 300 and 200 come back newest first. 100 is left out.
        val recent = dao.getRecentLocations(44, 7000, 150, 10)
        assertEquals(listOf(300L, 200L), recent.map { it.locationTime })

        // Deleting the returned rows leaves only the row at time 100, as the query from 0 shows.
        dao.deleteLocations(recent)
        assertEquals(listOf(100L), dao.getRecentLocations(44, 7000, 0, 10).map { it.locationTime })
    }

    @Test
    fun endedBreakIsObservedByState() = runBlocking {
        val dao = db.driverBreakDao()
        // The break is inserted with only a start date and a SYNCED state.
        dao.insertBreak(DriverBreakEntity("b1", "jv1", "d1", Date(1000), BreakSyncState.SYNCED))
        // Ending it sets the end date to 2000 and the state to ENDED, and marks the end UNSYNCED
        // for the next upload.
        dao.updateBreak("jv1", "b1", Date(2000), BreakState.ENDED, BreakSyncState.UNSYNCED)

        val ended = dao.observeBreaksByState(BreakState.ENDED).first().single()
        assertEquals(Date(2000), ended.endDate)
        assertEquals(BreakSyncState.UNSYNCED, ended.endSyncState)
        // The latest ENDED break for jv1 is the same b1.
        assertEquals("b1", dao.getLatestBreakForVehicle("jv1", BreakState.ENDED)!!.breakId)
    }

    @Test
    fun purchasesOfAProductAreUpdatedAndDecremented() = runBlocking {
        val dao = db.purchaseDao()
        fun purchase(rider: String, rides: Int) = PurchaseEntity(
            "p1", "u", rider, "Rider $rider", "Adult", TravelPassType.RIDE_BUNDLE, rides, null, "08:00"
        )
        // Product p1 starts with r1 and r2 at 5 rides each.
        dao.insertAll(arrayListOf(purchase("r1", 5), purchase("r2", 5)))
        // The update replaces r2 with 3 rides and adds r3 with 2; r1 is not in the list and keeps
        // its 5.
        dao.updatePurchaseItems("p1", arrayListOf(purchase("r2", 3), purchase("r3", 2)))
        // Takes one ride from r3, from 2 down to 1.
        dao.decrementRidesStatement("p1", "r3")

        val purchases = dao.getPassengerPurchases("p1")
        assertEquals(listOf("r1", "r2", "r3"), purchases.map { it.riderId }.sorted())
        // Sorted by rider id, the rides are r1 5, r2 3 and r3 1.
        assertEquals(listOf(5, 3, 1), purchases.sortedBy { it.riderId }.map { it.quantity })
    }

    @Test
    fun tripCompletionAndGeofencesAreStored() = runBlocking {
        db.tripCompletionDao().insertTripCompletion(TripCompletionEntity("jv1", "s9", CompletedType.EARLY, 42L))
        assertEquals(42L, db.tripCompletionDao().getByJourneyVehicleId("jv1")!!.completedAt)

        // The stop is stored first because observeGeofences returns each geofence together with
        // its stop.
        db.stopDao().insertStop(stopEntity("s1", "jv1", 0))
        db.geofenceDao().insertGeofences(arrayListOf(GeofenceEntity("s1", "jv1")))
        // Records entry into the geofence of s1 at time 500.
        db.geofenceDao().recordGeofenceEnter("s1", 500L)
        val geofence = db.geofenceDao().observeGeofences("jv1").first().single()
        assertEquals(500L, geofence.geofence.enteredAt)
        assertEquals("s1", geofence.stop.id)

        // Deleting by vehicle id leaves the flow empty.
        db.geofenceDao().deleteGeofencesByJvId("jv1")
        assertTrue(db.geofenceDao().observeGeofences("jv1").first().isEmpty())
    }
}
