/*
 * Two journey rules are checked end to end against a StubBackend started fresh for each test, with
 * JourneyGraph supplying the Room database, repositories and use cases built on it. Each test
 * seeds stops and a job, and sometimes passes, straight through the DAOs. It then selects the job,
 * runs a use case and reads the result. The backend is started before the graph because
 * JourneyGraph takes it as an argument. Teardown closes the graph before it stops the backend.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.model.TravelPassType
import co.meldelia.core.repository.BoardingDataRepository
import co.meldelia.core.usecase.HandleTicketUseCase.TicketInput
import co.meldelia.core.usecase.JourneyGraph.Companion.job
import co.meldelia.core.usecase.JourneyGraph.Companion.pass
import co.meldelia.core.usecase.JourneyGraph.Companion.stop
import co.meldelia.core.usecase.manualentry.ManualEntryUseCase
import co.meldelia.core.usecase.passengerswithoutpass.FilterPassengersWithoutPassSc2b
import co.meldelia.stubs.backend.StubBackend
import kotlinx.coroutines.Dispatchers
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

/**
 * Reports from a journey: a rider not in the list goes to the backend as a manual entry; the riders
 * offered as boarding without a pass are the pass holders not yet scanned on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportRulesTest {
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

    @Test
    fun manualEntryNeedsACurrentJobAndBothNamesAndReportsFailures() = runBlocking {
        val stops = listOf(stop("jvs-1", "jv-1", 0), stop("jvs-3", "jv-1", 1))
        graph.db.stopDao().insertStops(stops)
        graph.db.jobDao().insertJob(job("jv-1", stops))
        // The login happens before any submission, so only the job selection and the names decide
        // the three outcomes below.
        graph.app.userRepository.login("ana.driver@example.com", "ana-pass-1")
        val manualEntry = ManualEntryUseCase(graph.boardings, graph.jobRepository, graph.stopInfo, GetDateInMeldeliaFormatUseCaseImpl())

        // No job has been selected yet, so even a full first and last name fails.
        assertTrue(manualEntry.submitManualEntry("Sam", "Lee").isFailure)
        graph.jobRepository.selectJob("jv-1")
        // With a job selected, an empty last name still fails.
        assertTrue(manualEntry.submitManualEntry("Sam", "").isFailure)
        // With a job selected and both names given, the entry succeeds.
        assertTrue(manualEntry.submitManualEntry("Sam", "Lee").isSuccess)
    }

    @Test
    fun ridersWithoutPassAreThePassHoldersNotScannedOn() = runBlocking {
        val stops = listOf(stop("a", "jv1", 0), stop("b", "jv1", 1))
        graph.db.stopDao().insertStops(stops)
        graph.db.jobDao().insertJob(job("jv1", stops))
        // r-2 holds a ride bundle with 5 rides and r-3 an unlimited pass, so both count as pass
        // holders.
        graph.db.purchaseDao().insertAll(arrayListOf(
            pass("r-2", TravelPassType.RIDE_BUNDLE, rides = 5), pass("r-3", TravelPassType.UNLIMITED)
        ))
        graph.jobRepository.selectJob("jv1")
        // The filter is called with the journey vehicle id and returns a flow, and first() takes
        // its current list.
        val withoutPass = FilterPassengersWithoutPassSc2b(BoardingDataRepository(graph.boardings), graph.jobRepository, Dispatchers.IO)
        // Before any scan both pass holders are listed, in the order r-2, r-3.
        assertEquals(listOf("r-2", "r-3"), withoutPass("jv1").first().map { it.riderId })

        // The ticket is built like a QR payload: JSON with code and rider_id, encrypted by
        // AESUtil.
        val ticket = AESUtil().encrypt("""{"code":"QR-2","rider_id":"r-2"}""")
        // Scanning r-2 on at stop a must succeed before the list is read again.
        assertTrue(graph.handleTicket(TicketInput.QrCode(ticket), "js-a", "a", true) is Result.Success)
        // Once r-2 is scanned on, r-2 drops out and only r-3 is left.
        assertEquals(listOf("r-3"), withoutPass("jv1").first().map { it.riderId })
    }
}
