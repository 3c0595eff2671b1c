/*
 * Runs when the fine-location permission has been permanently denied. It logs the refusal at info
 * level and navigates the app navigation stream to the location permission primer screen with a
 * null argument.
 */
package co.meldelia.presentation.upcomingjobs.ui

import co.meldelia.presentation.destinations.LocationPermissionPrimerScreenDestination
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.callbacks.ForeverDeniedCallback
import timber.log.Timber

class LocationForeverDeniedCallback(
    private val fragment: UpcomingJobsFragment,
) : ForeverDeniedCallback {
    override fun onForeverDenied(result: PermissionResult) {
        Timber.i("Location prompt declined. Forever")

        fragment.viewModel.appNavStream.navigate(LocationPermissionPrimerScreenDestination, null)
    }
}
