/*
 * Walks one job of three stops, a, b and c, through the stage machine by writing straight to the
 * stop and job tables and rebuilding JourneyState after each write. Each stage() call maps the
 * current Room row to a job, so the stage depends only on what the DAOs have stored.
 */
package co.meldelia.core.model

import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.dao.jobEntity
import co.meldelia.data.dao.stopEntity
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.mapper.JobMapper
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stage machine over a job stored in Room: arrival and departure writes move it stop by stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JourneyStageTest {
    private lateinit var db: AppDatabase
    private val mapper = JobMapper(ToJourneyStopMapper())

    @Before
    fun open() = runBlocking {
        db = inMemoryDatabase()
        val stops = listOf(stopEntity("a", "jv1", 0), stopEntity("b", "jv1", 1), stopEntity("c", "jv1", 2))
        db.stopDao().insertStops(stops)
        // The job's first stop is a and its last is c, which is what makes c the final stop below.
        db.jobDao().insertJob(jobEntity("jv1", "driver-hash", 1_700_000_000_000, stops[0], stops[2]))
    }

    @After
    fun close() = db.close()

    /** Names the stage; the at-stop handlers answer OutOfSync carrying the stop id so the test sees which ran. */
    private suspend fun stage(): String {
        // The first emission of observeJob is the current row; the non-null assertion fails the
        // test if the job is missing.
        val job = mapper.toJob(db.jobDao().observeJob("jv1").first()!!)
        val state = JourneyState(job, emptyList(),
            { JourneyState.OutOfSync("at:" + it.id) }, { JourneyState.OutOfSync("final:" + it.id) })
        return when (state) {
            is JourneyState.NotStarted -> "not-started"
            is JourneyState.GoingToStop -> "going:" + state.nextStop.id
            is JourneyState.OutOfSync -> state.journeyVehicleId
            else -> state.toString()
        }
    }

    @Test
    fun stagesFollowArrivalsAndDepartures() = runBlocking {
        assertEquals("not-started", stage())
        db.jobDao().startTrip("jv1", "20240101090000 UTC")
        assertEquals("going:a", stage())
        // An arrival time on a moves the stage from going to at-stop; the departure write that
        // follows sends it on to b.
        db.stopDao().updateStopSyncState("a", "20240101091000 UTC", SyncState.UNSYNCED)
        assertEquals("at:a", stage())
        db.stopDao().updateStopStatus("a", "20240101091500 UTC", SyncState.UNSYNCED)
        assertEquals("going:b", stage())
        db.stopDao().updateStopSyncState("b", "20240101092000 UTC", SyncState.UNSYNCED)
        db.stopDao().updateStopStatus("b", "20240101092500 UTC", SyncState.UNSYNCED)
        // Arriving at c, the job's last stop, runs the final-stop handler rather than the at-stop
        // one.
        db.stopDao().updateStopSyncState("c", "20240101093000 UTC", SyncState.UNSYNCED)
        assertEquals("final:c", stage())
        // The OUT_OF_SYNC status wins even though the stops still place the bus at c.
        db.jobDao().setJobStatus("jv1", "OUT_OF_SYNC")
        assertEquals("jv1", stage())
    }
}
