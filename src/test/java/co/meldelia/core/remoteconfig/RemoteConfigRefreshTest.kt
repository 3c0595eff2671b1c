/*
 * Exercises RemoteConfigDataRepository over a real Firebase Remote Config backed by the test
 * config server. It first refreshes with nothing published, then publishes a value and reads it
 * both through getLongValue and through RemoteConfigData's real-time change flow.
 */
package co.meldelia.core.remoteconfig

import android.os.Looper
import co.meldelia.core.repository.RemoteConfigDataRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** refresh() loads the defaults from R.xml.remote_config, then follows values the server publishes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigRefreshTest {

    @After
    fun clearServer() = RemoteConfigServer.publish(emptyMap())

    @Test
    fun refreshReadsDefaultsThenPublishedValues() = runBlocking {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val config = RemoteConfigData(Firebase.remoteConfig)
        val repository = RemoteConfigDataRepository(config)

        repository.refresh()
        // Idling the main looper lets the fetch and activation callbacks finish before the value
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10L, repository.getLongValue("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP"))

        RemoteConfigServer.publish(mapOf("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP" to 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3L, repository.getLongValue("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP"))
        // first() takes one emission for the key, and by this point it must already carry 3.
        val change = config.getRealTimeChangesOf("FF_09102024_GEOFENCING_MINUTES_avoid_LOOP").first()
        assertEquals(3L, change!!.value.asLong())
    }
}
