/*
 * On a click, builds a fine-location permission request against the fragment's activity, attaches
 * callbacks for the accepted, denied and permanently denied results, and then starts the prompt.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.Manifest
import android.view.View
import com.github.florent37.runtimepermission.RuntimePermission

class LocationPermissionClickListener(
    private val fragment: UpcomingJobsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val runtimePermission =
            RuntimePermission.askPermission(fragment.activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .onAccepted(PermissionAcceptedCallback())
                .onDenied(LocationPromptDeniedCallback())

        // Only the forever-denied handler receives the fragment, because it navigates through the
        // fragment's view model.
        runtimePermission.onForeverDenied(LocationForeverDeniedCallback(fragment))
        runtimePermission.ask()
    }
}
