/*
 * Drives UpcommingJobsSyncProcessor with real Retrofit services against a StubBackend and an
 * in-memory Room database. A token comes from a plain login call and is then served to
 * AuthInterceptor by a proxy UserRepository, so the middleware call for upcoming jobs is
 * authorized without a real repository. Each refresh fetches the jobs, maps them to stop entities
 * and hands both to syncJobs. The test reads the results back from the job and stop DAOs, before
 * and after a local completion.
 */
package co.meldelia.data.sync

import co.meldelia.core.auth.AuthProvider
import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.mapper.MeldeliaDateMapper
import co.meldelia.core.repository.UserRepository
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.api.MeldeliaMiddleWareService
import co.meldelia.data.api.interceptor.AuthInterceptor
import co.meldelia.data.api.mapper.JobMapper
import co.meldelia.data.api.mapper.JourneyVehicleStopMapper
import co.meldelia.data.api.mapper.StopMapper
import co.meldelia.data.api.model.request.LoginWithUsernameRequest
import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.db.AppDatabase
import co.meldelia.stubs.backend.StubBackend
import com.google.gson.GsonBuilder
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Ana's upcoming jobs from the backend land in the Job and Stop DAOs; a job completed on the
 * device and not yet synced keeps its state while the backend has no newer version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpcommingJobsSyncProcessorTest {
    /**
     * Both are made per test instance, and JUnit builds one instance for each test, so every test
     * gets its own backend and empty database; tearDown releases both.
     */
    private val backend = StubBackend().start()
    private val db: AppDatabase = inMemoryDatabase()

    /**
     * Both services share this builder; serializeNulls makes Gson write null fields as JSON null
     * instead of leaving them out.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(backend.baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create())).build()

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun upcomingJobsFillJobAndStopTables(): Unit = runBlocking {
        val token = retrofit(OkHttpClient()).create(MeldeliaDriverService::class.java)
            .loginWithUsername(LoginWithUsernameRequest("ana.driver@example.com", "ana-pass-1")).body()!!.authData.accessToken
        // The dynamic proxy answers only getAuthToken and throws on any other method, so the test
        // fails if the code under test asks the repository for anything more.
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
            if (m.name == "getAuthToken") token else error("unexpected ${m.name}")
        } as UserRepository
        // Same pattern for breaks: addNewBreakFromApi always answers false and every other call
        // throws.
        val breaks = Proxy.newProxyInstance(DriverBreakDatasource::class.java.classLoader, arrayOf(DriverBreakDatasource::class.java)) { _, m, _ ->
            if (m.name == "addNewBreakFromApi") false else error("unexpected ${m.name}")
        } as DriverBreakDatasource
        // The interceptor reaches the repository through AuthProvider, so the proxy above is all
        // it can call.
        val service = retrofit(OkHttpClient.Builder().addInterceptor(AuthInterceptor(AuthProvider { users })).build())
            .create(MeldeliaMiddleWareService::class.java)
        val mapper = JobMapper(StopMapper(), JourneyVehicleStopMapper(MeldeliaDateMapper))
        val processor = UpcommingJobsSyncProcessor(mapper, db.jobDao(), db.stopDao(), db.geofenceDao(), breaks, Dispatchers.IO)
        // toStopEntities may return null, which is passed on as null; otherwise its list is copied
        // into an ArrayList for syncJobs.
        suspend fun refresh() {
            val jobs = service.getUpcomingJobs().body()!!.data
            processor.syncJobs("d-100", jobs, mapper.toStopEntities(jobs)?.let { ArrayList(it) })
        }

        refresh()
        val stored = db.jobDao().observeJobs("d-100").first()
        assertEquals(listOf("jv-1"), stored.map { it.job.journeyVehicleId })
        assertEquals(listOf("jvs-1", "jvs-2", "jvs-3"), db.stopDao().getStopsForJob("jv-1").map { it.id }.sorted())

        // The completion is made locally between the two syncs; the second refresh brings the
        // backend's unchanged job, and the local state must survive it.
        db.jobDao().markCompleted("jv-1")
        refresh()
        assertEquals("COMPLETED_NOT_SYNCED", db.jobDao().observeJob("jv-1").first()!!.job.wayStatus)
    }
}
