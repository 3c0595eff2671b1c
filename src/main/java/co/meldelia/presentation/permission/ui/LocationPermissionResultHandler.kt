package co.meldelia.presentation.permission.ui

import android.content.Context
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import com.github.florent37.runtimepermission.PermissionResult
import timber.log.Timber

/**
 * Branch 0 handles a grant and every other branch a decline. Both report to trackingService and
 * then go to the upcoming jobs screen, so the driver moves on either way.
 */
class LocationPermissionResultHandler(
    private val locationFragment: LocationPermissionFragment,
    private val branch: Int
) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        when (branch) {
            0 -> {
                val f = this.locationFragment
                val v = f.viewModel
                v.legacyTrackingService.trackLocationSettingsAllowWhileUsing()
                v.navigationStream.navigate(
                        UpcomingJobsScreenDestination,
                        null)
            }
            else -> {
                val f = this.locationFragment
                Timber.e("location permission declined")
                val v = f.viewModel
                v.legacyTrackingService.trackLocationSettingsDenied()
                val c = f.requireActivity().getSharedPreferences("permission", Context.MODE_PRIVATE)
                // This uses a different key from the camera flag, so each permission is tracked
                // separately.
                val p = c?.edit()?.putBoolean("permissionPrefKeyAlreadyAsked", true)
                // apply writes in the background, so the navigation below does not wait for the
                // disk.
                p?.apply()
                v.navigationStream.navigate(
                        UpcomingJobsScreenDestination,
                        null)
            }
        }
    }
}
