/*
 * Drives a driver break through start, end and upload, using AppNetwork's real data sources
 * against a StubBackend started per test. The use cases write to Room first and leave each step
 * UNSYNCED. syncBreaks then uploads the step and marks it SYNCED. The assertions therefore follow
 * the order start, sync, end, sync.
 */
package co.meldelia.data.datasource

import co.meldelia.core.repository.driverbreaks.DriverBreakDataRepository
import co.meldelia.core.usecase.driverbreaks.EndDriverBreakUseCase
import co.meldelia.core.usecase.driverbreaks.StartDriverBreakUseCase
import co.meldelia.core.usecase.driverbreaks.StartDriverBreakUseCase.StartDriverBreakResult
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.stubs.backend.StubBackend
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
class DriverBreakPathsTest {
    private lateinit var backend: StubBackend
    private lateinit var app: AppNetwork

    @Before
    fun start() {
        backend = StubBackend().start()
        app = AppNetwork(backend)
    }

    @After
    fun stop() {
        app.close()
        backend.stop()
    }

    @Test
    fun breakIsStoredUnsyncedThenUploadedBySyncBreaks() = runBlocking {
        // Logging in first gives the later uploads a session token.
        app.userRepository.login("ana.driver@example.com", "ana-pass-1")
        val repository = DriverBreakDataRepository(app.breakDataSource)
        val dao = app.db.driverBreakDao()

        val started = StartDriverBreakUseCase(repository)("jv-1", "d-100") as StartDriverBreakResult.NewBreakStarted
        // A second start while the first break is open is refused.
        assertTrue(StartDriverBreakUseCase(repository)("jv-1", "d-100") is StartDriverBreakResult.BreakAlreadyStarted)
        // The start is stored locally and not yet uploaded.
        assertEquals(BreakSyncState.UNSYNCED, dao.getPendingBreaks().single().startSyncState)
        repository.syncBreaks()
        assertEquals(BreakSyncState.SYNCED, dao.getPendingBreaks().single().startSyncState)

        // Ending a break needs only the vehicle id.
        assertTrue(EndDriverBreakUseCase(repository)("jv-1") is EndDriverBreakUseCase.EndBreakResult.Success)
        val ended = dao.getPendingBreaks().single()
        // The end is recorded as ENDED with its own sync state, which stays UNSYNCED until the
        // next sync.
        assertEquals(BreakState.ENDED to BreakSyncState.UNSYNCED, ended.breakState to ended.endSyncState)
        repository.syncBreaks()

        assertEquals(BreakSyncState.SYNCED, dao.getPendingBreaks().single().endSyncState)
        // The backend received the end of the same break that was started.
        assertEquals(started.driverBreak.breakId, backend.completedBreaks.single().get("break_id").asString)
    }
}
