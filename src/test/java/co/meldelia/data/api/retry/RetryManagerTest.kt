/*
 * Seeds two queued POST requests in an in-memory Room database and starts RetryManager against a
 * StubBackend. It then simulates the network coming back through Robolectric's shadow
 * ConnectivityManager and waits until the queue has been processed. One request carries key and
 * sign and the other does not. The test therefore sees both the delivered path and the
 * kept-for-retry path.
 */
package co.meldelia.data.api.retry

import android.content.Context
import android.net.ConnectivityManager
import co.meldelia.data.api.MeldeliaDriverService
import co.meldelia.data.dao.inMemoryDatabase
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.RequestEntity
import co.meldelia.stubs.backend.StubBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Requests stored while offline are replayed against the backend once the network returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetryManagerTest {
    private lateinit var db: AppDatabase
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        db = inMemoryDatabase()
        backend = StubBackend().start()
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    /**
     * A queued POST to the notification endpoint, with retry count 0 and the current time.
     */
    private fun request(id: String, body: String) = RequestEntity(
        id, backend.baseUrl + "api/driver-notification", body, "POST", 0, System.currentTimeMillis()
    )

    @Test
    fun replaysStoredRequestsWhenTheNetworkReturns() = runBlocking {
        val dao = db.requestDao()
        dao.insertRequest(request("ok", """{"issue_type":"late","key":"k","sign":"s"}"""))
        dao.insertRequest(request("bad", """{"issue_type":"late"}"""))
        val context = RuntimeEnvironment.getApplication()
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MeldeliaDriverService::class.java)

        // The network callback may not be registered yet when start returns. The next loop polls
        // the shadow until one appears, within a 5-second deadline shared by both waits.
        RetryManager(context, service, dao, Dispatchers.IO).start()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val deadline = System.currentTimeMillis() + 5_000
        while (connectivity.networkCallbacks.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Fires onAvailable by hand on every registered callback, which starts the replay.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Waits until no stored request still has retry count 0. The sent request is deleted and
        // the failed one has been counted.
        while (dao.getAllRequests().any { it.retryCount == 0 } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Only the request with key and sign reached the backend.
        assertEquals(listOf("late"), backend.notifications.map { it.get("issue_type").asString })
        // The rejected request stays queued with its retry count raised to 1, and the delivered
        // one is gone.
        assertEquals(listOf("bad" to 1), dao.getAllRequests().map { it.id to it.retryCount })
    }
}
