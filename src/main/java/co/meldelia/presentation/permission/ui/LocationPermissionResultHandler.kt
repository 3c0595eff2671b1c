/*
 * Handles the outcome of the fine location permission request; branch 0 serves the grant callback
 * and any other branch serves the decline. Both paths report a tracking event through the
 * fragment's view model and then navigate to UpcomingJobsScreenDestination, so the user leaves the
 * permission screen whether or not permission was granted.
 */
package co.meldelia.presentation.permission.ui

import android.content.Context
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import com.github.florent37.runtimepermission.PermissionResult
import timber.log.Timber

class LocationPermissionResultHandler(
    private val locationFragment: LocationPermissionFragment,
    private val branch: Int
) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        when (branch) {
            0 -> {
                val fragment = this.locationFragment
                val viewModel = fragment.viewModel
                viewModel.legacyTrackingService.trackLocationSettingsAllowWhileUsing()
                viewModel.navigationStream.navigate(
                        UpcomingJobsScreenDestination,
                        null)
            }
            else -> {
                val fragment = this.locationFragment
                Timber.e("location permission declined")
                val viewModel = fragment.viewModel
                viewModel.legacyTrackingService.trackLocationSettingsDenied()
                // A decline also stores permissionPrefKeyAlreadyAsked as true in the "permission"
                // preferences; apply writes it asynchronously, unlike the commit in the camera
                // handler.
                val prefs = fragment.requireActivity().getSharedPreferences("permission", Context.MODE_PRIVATE)
                val editor = prefs?.edit()?.putBoolean("permissionPrefKeyAlreadyAsked", true)
                editor?.apply()
                viewModel.navigationStream.navigate(
                        UpcomingJobsScreenDestination,
                        null)
            }
        }
    }
}
