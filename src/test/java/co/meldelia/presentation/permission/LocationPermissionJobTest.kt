/*
 * Checks that a logged-in driver without location permission gets the location primer instead of
 * the job. Declining the primer leaves a no-location card on the jobs list. Tapping the card
 * requests fine location. The test plays the platform dialog itself: it reads the request
 * Robolectric recorded, grants the permission on the application's shadow, hands the result to the
 * activity and cycles pause and resume. The card then hides and the job opens on its preview.
 */
package co.meldelia.presentation.permission

import android.Manifest
import co.meldelia.SharedAppBackend
import android.content.pm.PackageManager
import android.view.View
import co.meldelia.logInVerifiedDriver
import co.meldelia.awaitShown
import co.meldelia.click
import co.meldelia.driver.DriverApp
import co.meldelia.driversapp.R
import co.meldelia.presentation.login.ui.MainActivity
import co.meldelia.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A verified driver without location permission: the primer instead of the journey, and the runtime request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationPermissionJobTest : SharedAppBackend() {

    @Test
    fun primerShownUntilLocationIsGrantedThenJobOpens() {
        val app = RuntimeEnvironment.getApplication() as DriverApp
        // Unlike the journey tests' helpers, no permission is granted here, so opening the job
        // leads to the primer.
        logInVerifiedDriver(backend)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        awaitShown(activity, "Upcoming jobs")
        click(activity, "Plaza Mayor")
        awaitShown(activity, "Location access")
        click(activity, "NOT NOW")
        awaitShown(activity, "Upcoming jobs")

        val card = activity.findViewById<View>(R.id.noLocationView)!!
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        settle(500)
        // The shadow activity records the last permission request. Only fine location is expected
        // in it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The platform's dialog: the driver allows, the activity resumes with the result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The permission is granted on the shadow before the result is passed to the activity. The
        // pause and resume cycle follows, as on a return from the platform's dialog, before the
        // card's visibility is checked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        settle(500)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noLocationView)!!.visibility)

        click(activity, "Plaza Mayor")
        awaitShown(activity, "Start boarding")
    }
}
