/*
 * Exercises PassengerDao, StopDao and BoardingDao together. Passengers are stored for jv1, one of
 * them gets a boarding selection, and the combined passenger-with-selection rows are read back. A
 * boarding row is then counted before and after its rider unboards.
 */
package co.meldelia.data.dao

import co.meldelia.data.api.model.BoardUnboardType
import co.meldelia.data.api.model.SafeguardMode
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.BoardingEntity
import co.meldelia.data.model.BoardingState
import co.meldelia.data.model.BoardingType
import co.meldelia.data.model.JourneyType
import co.meldelia.data.model.PassengerEntity
import co.meldelia.data.model.PassengerSelection
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PassengerBoardingDaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    /**
     * Every field except the travel plan id and the name is fixed. The user, QR and rider ids
     * derive from the travel plan id, so t1 gives user-t1, qr-t1 and rider-t1.
     */
    private fun passenger(travelPlanId: String, name: String) = PassengerEntity(
        travelPlanId, "jv1", "user-$travelPlanId", name, "adult", "Adult", false, "s1", "s2", null, null,
        "qr-$travelPlanId", "rider-$travelPlanId", SafeguardMode.NONE, null, false, 8, JourneyType.OUTBOUND,
        listOf("badge"), emptyList(), null
    )

    @Test
    fun passengersComeBackWithTheirSelection() = runBlocking {
        // t2 is inserted first, so the order asserted below cannot come from insertion order.
        db.passengerDao().updateSelection("jv1", arrayListOf(passenger("t2", "Zed"), passenger("t1", "Amy")))
        // Only t1 gets a selection, in BOARDING state; t2 has none.
        db.stopDao().saveSelection(
            PassengerSelection("t1", "jv1", "s1", null, BoardingState.BOARDING, "2024-01-01", BoardUnboardType.QR)
        )

        val list = db.passengerDao().observePassengers("jv1").first()

        // Rows come back ordered by name, so t1 precedes t2 although it was inserted second.
        assertEquals(listOf("Amy", "Zed"), list.map { it.passenger.name })
        // The badge list round-trips through storage.
        assertEquals(listOf("badge"), list[0].passenger.linkedBadges)
        assertEquals(BoardingState.BOARDING, list[0].selection!!.state)
        // t2 has no selection.
        assertNull(list[1].selectionOrNull())
    }

    /**
     * Returns null both when selection is null and when reading it throws.
     */
    private fun co.meldelia.data.model.PassengersWithSelection.selectionOrNull(): PassengerSelection? =
        runCatching { selection }.getOrNull()

    @Test
    fun boardedRidersAreCountedUntilTheyUnboard() = runBlocking {
        val dao = db.boardingDao()
        dao.insertBoarding(
            BoardingEntity(
                0, "jv1", "s1", null, "10:00", null, "s1", "t1", "r1", BoardingState.BOARDING, 1L,
                BoardingType.SCAN_TO_BOARD, SyncState.UNSYNCED, BoardUnboardType.QR, null
            )
        )
        // One rider in BOARDING state counts as one on board.
        assertEquals(1, dao.observeBoardings("jv1").first())

        // Records an unboarding for travel plan t1 at s2 at 10:30.
        dao.updateBoardingUnboardLocation("t1", "s2", "10:30", "s2")

        // After unboarding, the rider no longer counts.
        assertEquals(0, dao.observeBoardings("jv1").first())
        // The same row is kept, now in DISEMBARKING state.
        assertEquals(BoardingState.DISEMBARKING, dao.getBoardingCount("t1")!!.boardingState)
    }
}
