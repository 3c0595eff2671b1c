/*
 * Builds a JourneyGraph over a fresh stub backend for each test and stores jobs through the
 * companion builders, then asks the journey use cases for their answers. The first test reads
 * state through GetEndTripEarlyStateUseCase, built on the graph's repository and a
 * BookedDataRepository over the same stop source. The second compares stop arrival times against
 * the current clock. The third reads riders back through StopDataSourceImpl before the popup
 * checks run on plain lists.
 */
package co.meldelia.core.usecase

import co.meldelia.core.model.JourneyType
import co.meldelia.core.repository.BookedDataRepository
import co.meldelia.core.usecase.JourneyGraph.Companion.job
import co.meldelia.core.usecase.JourneyGraph.Companion.rider
import co.meldelia.core.usecase.JourneyGraph.Companion.stop
import co.meldelia.core.usecase.journey.EndTripEarlyState
import co.meldelia.core.usecase.journey.GetEndTripEarlyStateUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToArriveToStopUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToStartJourneyUseCase
import co.meldelia.core.usecase.passengers.NotAllMinorCheckedUseCase
import co.meldelia.core.usecase.passengers.NotAllSafeGuardingCheckedUseCase
import co.meldelia.data.model.SyncState
import co.meldelia.stubs.backend.StubBackend
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The journey's refusals and at-stop checks over jobs stored in Room, read through JobRepositoryImpl
 * and StopDataSourceImpl: ending a trip early, starting or arriving too early, the minors and
 * safeguarding popups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JourneyRulesTest {
    private lateinit var backend: StubBackend
    private lateinit var graph: JourneyGraph

    @Before
    fun setUp() {
        backend = StubBackend().start()
        graph = JourneyGraph(backend)
    }

    @After
    fun tearDown() {
        graph.close()
        backend.stop()
    }

    /**
     * Stops are inserted before the job row, whose first and last stops come from the same list.
     */
    private suspend fun store(jv: String, type: JourneyType, vararg stops: co.meldelia.data.model.StopEntity) {
        graph.db.stopDao().insertStops(stops.toList())
        graph.db.jobDao().insertJob(job(jv, stops.toList(), type))
    }

    @Test
    fun endTripEarlyIsRefusedForOutboundTripsUpcomingPickupsAndBookedRiders() = runBlocking {
        val endEarly = GetEndTripEarlyStateUseCase(graph.jobRepository, BookedDataRepository(graph.stops))
        // An OUTBOUND job is refused whatever its stops.
        store("out", JourneyType.OUTBOUND, stop("o1", "out", 0), stop("o2", "out", 1, pickUp = false))
        // p1 is a drop-off and p2 a pick-up, so at p1 a pick-up still lies ahead.
        store("pick", JourneyType.RETURN, stop("p1", "pick", 0, pickUp = false), stop("p2", "pick", 1))
        store("ret", JourneyType.RETURN, stop("a", "ret", 0), stop("b", "ret", 1, pickUp = false), stop("c", "ret", 2, pickUp = false))
        // r-1 boards at a and leaves at c, so one booked rider is reported at a, under the
        // builder's name "Stop a".
        graph.db.passengerDao().insertPassengers(listOf(rider("tp-1", "ret", "r-1", "a", "c")))

        assertEquals(EndTripEarlyState.OutBoundTrip("out"), endEarly("out", "o1"))
        assertEquals(EndTripEarlyState.UpcomingPickUpStops("pick"), endEarly("pick", "p1"))
        assertEquals(EndTripEarlyState.BookedPassengers("ret", listOf("Stop a" to 1)), endEarly("ret", "a"))

        // Once the bus has left a, only drop-offs lie ahead.
        graph.db.jobDao().startTrip("ret", "20240101090000 UTC")
        // Arriving at a and then leaving it puts the job on its way to b, with b and c both
        // drop-offs.
        graph.db.stopDao().updateStopSyncState("a", "20240101091000 UTC", SyncState.UNSYNCED)
        graph.db.stopDao().updateStopStatus("a", "20240101091500 UTC", SyncState.UNSYNCED)
        assertEquals(EndTripEarlyState.Allowed("ret", "b"), endEarly("ret", "b"))
    }

    @Test
    fun startIsRefusedMoreThan150MinutesAndFirstArrivalMoreThan30MinutesEarly() = runBlocking {
        val now = System.currentTimeMillis()
        // l1 is 160 minutes away and s1 is 140, on either side of the 150-minute limit; the second
        // stops keep the builder's fixed arrival.
        store("later", JourneyType.RETURN, stop("l1", "later", 0, arrival = Date(now + 160 * 60_000L)), stop("l2", "later", 1))
        store("soon", JourneyType.RETURN, stop("s1", "soon", 0, arrival = Date(now + 140 * 60_000L)), stop("s2", "soon", 1))
        val tooEarlyToStart = IsTooEarlyToStartJourneyUseCase(graph.jobRepository)
        assertTrue(tooEarlyToStart("later"))
        assertFalse(tooEarlyToStart("soon"))

        val tooEarlyToArrive = IsTooEarlyToArriveToStopUseCase()
        // 40 minutes ahead is past the 30-minute limit and 20 is within it; with the first
        // argument false, the 40-minute case is not refused.
        assertTrue(tooEarlyToArrive(true, Date(now + 40 * 60_000L)))
        assertFalse(tooEarlyToArrive(true, Date(now + 20 * 60_000L)))
        assertFalse(tooEarlyToArrive(false, Date(now + 40 * 60_000L)))
    }

    @Test
    fun minorsAndCompulsoryScansHoldTheStopPopups() = runBlocking {
        store("ret", JourneyType.RETURN, stop("a", "ret", 0), stop("b", "ret", 1, pickUp = false))
        // A birth date of January 1st ten years back makes the child 9 or 10, under the builder's
        // threshold of 15; only the child has a compulsory scan.
        val child = "${Calendar.getInstance().get(Calendar.YEAR) - 10}-01-01"
        graph.db.passengerDao().insertPassengers(listOf(
            rider("tp-adult", "ret", "r-adult", "a", "b", birthDate = "1980-01-01"),
            rider("tp-child", "ret", "r-child", "a", "b", birthDate = child, compulsoryScan = true),
        ))
        // first() takes the riders stored for "ret" at this moment.
        val riders = graph.stops.getPassengersForJourney("ret").first()
        val adults = riders.filter { it.riderId == "r-adult" }

        // Each popup check holds while the child is in the list and clears when only the adult is
        // left.
        assertTrue(NotAllMinorCheckedUseCase()(riders))
        assertFalse(NotAllMinorCheckedUseCase()(adults))
        assertTrue(NotAllSafeGuardingCheckedUseCase()(riders))
        assertFalse(NotAllSafeGuardingCheckedUseCase()(adults))
    }
}
