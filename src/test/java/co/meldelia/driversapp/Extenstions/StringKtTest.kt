/*
 * Checks parseDateTime on a digit timestamp followed by a zone name.
 */
package co.meldelia.driversapp.Extenstions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringKtTest {
    @Test
    fun parsesTheTimeInTheZoneThatFollowsIt() {
        // The digits are local time in the zone after the space, so these epoch millis come out
        // only if that zone's offset is applied rather than the JVM's default zone.
        assertEquals(1_700_000_000_000L, "20231114231320 Europe/Berlin".parseDateTime().time)
    }
}
