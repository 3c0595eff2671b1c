/*
 * Exercises JobDao and StopDao on a fresh in-memory database per test. Every test first inserts
 * job jv1 with stops a and b. The stops go in before the job, so the job's first and last stop
 * refer to stored rows. The test then changes or reads the job through the DAOs and checks the
 * rows and flows that come back.
 */
package co.meldelia.data.dao

import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JobStopDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    /**
     * Job jv1 belongs to idHash driver-hash, departs at 1_700_000_000_000 ms and runs from stop a
     * to stop b.
     */
    private fun insertJobWithStops() = runBlocking {
        val stops = listOf(stopEntity("a", "jv1", 0), stopEntity("b", "jv1", 1))
        db.stopDao().insertStops(stops)
        db.jobDao().insertJob(jobEntity("jv1", "driver-hash", 1_700_000_000_000, stops[0], stops[1]))
    }

    @Test
    fun observedJobCarriesItsRowAndStops() = runBlocking {
        insertJobWithStops()
        // startTrip sets the way status to ONGOING and stores the given start time.
        db.jobDao().startTrip("jv1", "2024-01-01T09:00:00")

        // observeJobs is keyed by idHash, and single() asserts that this driver has exactly one
        // job.
        val jobWithStops = db.jobDao().observeJobs("driver-hash").first().single()

        assertEquals("ONGOING", jobWithStops.job.wayStatus)
        assertEquals("b", jobWithStops.job.lastStop.id)
        // 44 is the country code given to PhoneNumberEntity in jobEntity.
        assertEquals(44, jobWithStops.job.driverPhoneNumber!!.phoneRowId)
        // Sorted because the order of stops in the relation is not part of the rule.
        assertEquals(listOf("a", "b"), jobWithStops.stops!!.map { it.id }.sorted())
        assertEquals("jv1", db.jobDao().observeJob("jv1").first()!!.job.journeyVehicleId)
        assertEquals(listOf("jv1"), db.jobDao().getAllJobs().map { it.journeyVehicleId })
        assertEquals("2024-01-01T09:00:00", db.jobDao().getTripStartedDateTime("jv1"))
    }

    @Test
    fun deletedJobIsGone() = runBlocking {
        insertJobWithStops()
        db.jobDao().deleteJob("jv1")
        // After deletion the job flow emits null rather than nothing.
        assertNull(db.jobDao().observeJob("jv1").first())
    }

    @Test
    fun stopArrivalAndSyncStatesAreWritten() = runBlocking {
        insertJobWithStops()
        val stopDao = db.stopDao()

        stopDao.updateStopSyncState("a", "2024-01-01T10:00:00", SyncState.UNSYNCED)
        val stop = stopDao.getStopById("a")!!
        assertEquals("2024-01-01T10:00:00", stop.address)
        assertEquals(SyncState.UNSYNCED, stop.syncState)
        // One UNSYNCED stop is enough for the job to report unsynced changes.
        assertTrue(db.jobDao().hasUnsyncedChanges("jv1"))

        stopDao.updateSyncStates(listOf("a", "b"), SyncState.SYNCING)
        // Only a goes back to UNSYNCED; b keeps the SYNCING state set just before.
        stopDao.setStopsSyncState(listOf("a"), SyncState.UNSYNCED)
        val states = stopDao.observeStops("jv1").first().associate { it.id to it.syncState }
        assertEquals(mapOf("a" to SyncState.UNSYNCED, "b" to SyncState.SYNCING), states)
        assertEquals(2, stopDao.countStops("jv1"))
    }
}
