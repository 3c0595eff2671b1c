/*
 * Builds StopDataSourceImpl by hand on an in-memory database and a StubBackend. It checks that
 * fetching stops and riders fills Room and that marking a stop skipped reaches the backend. setUp
 * logs in once over a plain client to get an access token and serves it to AuthInterceptor through
 * a UserRepository proxy. A DriverDataSource proxy answers the data source's job lookup from Room.
 * Room is seeded with job jv-1, whose only stored stop, jvs-1, is both first and last. One
 * authenticated client backs every Retrofit service the data source and its sync processors use.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.config.UrlProvider
import co.meldelia.core.datasource.DriverDataSource
import co.meldelia.core.datasource.NetworkErrorDataSource
import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.interceptor.AuthInterceptor
import co.meldelia.data.api.interceptor.ErrorInterceptor
import co.meldelia.data.api.mapper.StopsAndRidersMapper
import co.meldelia.data.api.mapper.TravelPlanMapper
import co.meldelia.data.api.model.request.LoginWithUsernameRequest
import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.dao.jobEntity
import co.meldelia.data.dao.stopEntity
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.mapper.BoardingMapper
import co.meldelia.data.mapper.JobMapper
import co.meldelia.data.mapper.PassengerMapper
import co.meldelia.data.mapper.ToJourneyStopMapper
import co.meldelia.data.mapper.UtsMapper
import co.meldelia.data.sync.BoardingSyncProcessor
import co.meldelia.data.sync.PassengerSyncProcessor
import co.meldelia.data.sync.StopsAndRidersSyncProcessor
import co.meldelia.data.sync.logers.StopsAndRidersApiLogger
import co.meldelia.data.sync.mappers.JourneyTypeDataMapper
import co.meldelia.stubs.backend.StubBackend
import com.google.gson.GsonBuilder
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The stops of Ana's booked school job come down into Room; skipping a stop goes up to the
 * backend, whose next stops-and-riders answer carries the stop's departure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StopDataSourceImplTest {
    private lateinit var backend: StubBackend
    private lateinit var db: AppDatabase
    private lateinit var dataSource: StopDataSourceImpl

    /**
     * Every service shares the backend's base URL and a Gson with serializeNulls; only the client
     * differs.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create())).build()

    @Before
    fun setUp() = runBlocking {
        backend = StubBackend().start()
        // Set before any UrlProvider read and cleared in tearDown.
        System.setProperty(UrlProvider.BASE_URL_PROPERTY, backend.baseUrl)
        db = inMemoryDatabase()
        // Logs in over a client without AuthInterceptor, since no token exists yet, and keeps the
        // returned access token. The !! fails setUp if the login response has no body.
        val token = retrofit(OkHttpClient()).create(MeldeliaDriverService::class.java)
            .loginWithUsername(LoginWithUsernameRequest("ana.driver@example.com", "ana-pass-1")).body()!!.authData.accessToken
        // The interceptor reads only the stored token from the user repository.
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "getAuthToken") token else error("unexpected ${m.name}")
        } as UserRepository
        // Every request from the data source carries the token from the login above.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(AuthProvider { users })).build()
        // Maps a Room job and its stops to the domain job for the DriverDataSource proxy.
        val jobs = JobMapper(ToJourneyStopMapper())
        // The job the driver data source would read from Room.
        val drivers = Proxy.newProxyInstance(DriverDataSource::class.java.classLoader, arrayOf(DriverDataSource::class.java)) { _, m, args ->
            if (m.name == "getJobById") db.jobDao().observeJob(args[0] as String).filterNotNull().map { jobs.toJob(it) }
            else error("unexpected ${m.name}")
        } as DriverDataSource
        // Only jvs-1 is stored up front; jvs-2 and jvs-3 come from the backend.
        val first = stopEntity("jvs-1", "jv-1", 0)
        db.stopDao().insertStops(listOf(first))
        // Market m-1 matches the market passed to the fetch below, and scan-to-board is turned off
        // for this job.
        db.jobDao().insertJob(jobEntity("jv-1", "d-100", 1_700_000_000_000, first, first).copy(marketId = "m-1", isScanToBoard = false))
        // ErrorInterceptor also serves as the network error data source.
        val network: NetworkErrorDataSource = ErrorInterceptor()
        // The middleware and driver services, the DAOs, the mappers and the three sync processors
        // all share the same database and client.
        dataSource = StopDataSourceImpl(
            retrofit(client).create(MeldeliaMiddleWareService::class.java), retrofit(client).create(MeldeliaDriverService::class.java),
            db.passengerDao(), db.stopDao(), db.jobDao(), ToJourneyStopMapper(), JourneyTypeDataMapper(),
            PassengerMapper(db.passengerDao()), network, db.purchaseDao(), db.boardingDao(), drivers,
            BoardingSyncProcessor(db.boardingDao(), Dispatchers.IO), PassengerSyncProcessor(db.passengerDao(), TravelPlanMapper()),
            StopsAndRidersSyncProcessor(
                db.stopDao(), db.geofenceDao(), db.boardingDao(), StopsAndRidersMapper(MeldeliaDateMapper),
                UtsMapper(RandomUuidProviderUseCaseIml()), StopsAndRidersApiLogger(),
                BoardingDatasourceImpl(db.boardingDao(), retrofit(client).create(MeldeliaDriverService::class.java)),
                RandomUuidProviderUseCaseIml(), Dispatchers.IO
            )
        )
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
        System.clearProperty(UrlProvider.BASE_URL_PROPERTY)
    }

    @Test
    fun stopsAndRidersFillRoomAndSkipReachesTheBackend(): Unit = runBlocking {
        // The first fetch must succeed before Room is read.
        assertTrue(dataSource.getStopsAndRidersForJourneyVehicle("jv-1", "m-1", "").let { it is Result.Success })
        // Room now holds all three stops of jv-1, in the order jvs-1, jvs-2, jvs-3.
        assertEquals(listOf("jvs-1", "jvs-2", "jvs-3"), dataSource.getStopsForJourney("jv-1").first().map { it.id })
        // Before any skip, jvs-1 has no real departure time.
        assertTrue(dataSource.getStopsForJourney("jv-1").first().first().realDepartureTime.isNullOrEmpty())

        // Skipping jvs-1 goes to the backend and is reported as Success.
        assertTrue(dataSource.markStopAsSkipped("jv-1", "jvs-1") is Result.Success)
        // The result of this second fetch is not checked, only its effect on Room.
        dataSource.getStopsAndRidersForJourneyVehicle("jv-1", "m-1", "")
        // The refetched jvs-1 now carries a real departure time, which shows the backend stored
        // the skip.
        assertTrue(!dataSource.getStopsForJourney("jv-1").first().first { it.id == "jvs-1" }.realDepartureTime.isNullOrEmpty())
    }
}
