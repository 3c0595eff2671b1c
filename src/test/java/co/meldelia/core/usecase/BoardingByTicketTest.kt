/*
 * Builds a JourneyGraph over a fresh stub backend with one scan-to-board job of two stops, three
 * purchases and three booked riders, then feeds QR and NFC inputs through handleTicket. Each
 * purchase and rider is chosen to reach one branch: a one-ride bundle, an expired and a valid
 * unlimited pass, a rider who has already travelled, and badges that collide when case is ignored.
 * QR inputs are JSON encrypted with AESUtil, the same cipher class the graph's DecodeQrCodeUseCase
 * uses.
 */
package co.meldelia.core.usecase

import co.meldelia.core.Result
import co.meldelia.core.encryption.AESUtil
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.model.BoardingState
import co.meldelia.core.model.TravelPassType
import co.meldelia.core.usecase.HandleTicketUseCase.ScanResult
import co.meldelia.core.usecase.HandleTicketUseCase.TicketInput
import co.meldelia.core.usecase.JourneyGraph.Companion.job
import co.meldelia.core.usecase.JourneyGraph.Companion.pass
import co.meldelia.core.usecase.JourneyGraph.Companion.rider
import co.meldelia.core.usecase.JourneyGraph.Companion.stop
import co.meldelia.stubs.backend.StubBackend
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Scanning a ticket at stop a of a scan-to-board job: the outcomes the scanner and NFC screens show,
 * from HandleTicketUseCaseImpl through JobRepositoryImpl and StopDataSourceImpl into Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoardingByTicketTest {
    private lateinit var backend: StubBackend
    private lateinit var graph: JourneyGraph
    private val aes = AESUtil()

    @Before
    fun setUp() = runBlocking {
        backend = StubBackend().start()
        graph = JourneyGraph(backend)
        val stops = listOf(stop("a", "jv1", 0), stop("b", "jv1", 1))
        graph.db.stopDao().insertStops(stops)
        graph.db.jobDao().insertJob(job("jv1", stops))
        graph.db.purchaseDao().insertAll(arrayListOf(
            pass("r-bundle", TravelPassType.RIDE_BUNDLE, rides = 1, badges = listOf("04AABB")),
            pass("r-expired", TravelPassType.UNLIMITED, until = formatTimestamp(Date(System.currentTimeMillis() - 86_400_000))),
            pass("r-month", TravelPassType.UNLIMITED, until = formatTimestamp(Date(System.currentTimeMillis() + 86_400_000))),
        ))
        graph.db.passengerDao().insertPassengers(listOf(
            rider("tp-1", "jv1", "r-done", "a", "b", qrCode = "QR-1", boardedAt = "a", unboardedAt = "b"),
            rider("tp-2", "jv1", "r-card", "a", "b", badges = listOf("04ccdd")),
            rider("tp-3", "jv1", "r-shadow", "a", "b", badges = listOf("04aabb")),
        ))
        // The job is selected in the repository before any scan runs.
        graph.jobRepository.selectJob("jv1")
    }

    @After
    fun tearDown() {
        graph.close()
        backend.stop()
    }

    private fun qr(json: String) = TicketInput.QrCode(aes.encrypt(json))

    private suspend fun scan(input: TicketInput, stop: String = "a") =
        (graph.handleTicket(input, "js-$stop", stop, true) as Result.Success).value

    @Test
    fun unreadableCodeAndUnknownRiderAreInvalid() = runBlocking {
        // This literal never goes through aes.encrypt, so it cannot decode to a ticket.
        assertEquals(ScanResult.Invalid, scan(TicketInput.QrCode("bm90IGEgdGlja2V0")))
        // A well-formed ticket of a rider with neither a pass nor a booking on this job: not booked.
        assertEquals(ScanResult.Invalid, scan(qr("""{"code":"QR-X","rider_id":"r-nobody"}""")))
    }

    @Test
    fun expiredPassAndUsedUpBundleDoNotBoard() = runBlocking {
        assertEquals(ScanResult.Expired, scan(qr("""{"code":"QR-E","rider_id":"r-expired"}""")))
        // The expired scan leaves nothing for r-expired: marking its boarding synced yields null.
        assertTrue(graph.db.boardingDao().markBoardingSynced("jv1", "r-expired") == null)

        // The last ride of the bundle boards and is used up; the next scan finds 0 left.
        assertTrue(scan(qr("""{"code":"QR-B","rider_id":"r-bundle"}""")) is ScanResult.Boarded)
        assertEquals(0, graph.db.purchaseDao().getPassenger("r-bundle")!!.quantity)
        // The second scan is made at stop b, so the answer comes from the spent bundle and not
        // from a repeat scan at a.
        assertEquals(ScanResult.NotEnoughCredits, scan(qr("""{"code":"QR-B","rider_id":"r-bundle"}"""), stop = "b"))
    }

    @Test
    fun secondScanAtTheSameStopIsAlreadyScanned() = runBlocking {
        val month = qr("""{"code":"QR-M","rider_id":"r-month"}""")
        assertTrue(scan(month) is ScanResult.Boarded)
        assertTrue(scan(month) is ScanResult.AlreadyScanned)
    }

    @Test
    fun usedTicketOfABookedRiderIsAlreadyScanned() = runBlocking {
        // Rider r-done boarded at a and got off at b; the ticket's code comes round again.
        assertTrue(scan(qr("""{"code":"QR-1"}""")) is ScanResult.AlreadyScanned)
        // The repeat scan leaves the booked rider's boarding state at NEUTRAL.
        assertTrue(graph.stops.getPassengersByCode("jv1", "QR-1").single().boardingState == BoardingState.NEUTRAL)
    }

    @Test
    fun nfcTokenFindsRiderByPurchaseThenByBadgeIgnoringCase() = runBlocking {
        // r-shadow's badge is r-bundle's card too: the purchase wins.
        assertEquals("r-bundle", graph.nfcRider("jv1", "04aabb"))
        assertEquals("r-card", graph.nfcRider("jv1", "04CCDD"))
        assertThrows(NoSuchElementException::class.java) { runBlocking { graph.nfcRider("jv1", "04EEFF") } }
        // For the same unknown token, handleTicket answers Invalid where the lookup on its own
        // throws.
        assertEquals(ScanResult.Invalid, scan(TicketInput.NfcToken("04EEFF")))
    }
}
