/*
 * Reports the location status for display and for analytics by combining whether device location
 * services are on with the location permission state. Each invocation refreshes the permission
 * through CheckLocationPermissionUseCase and derives a user-facing label and an analytics enum
 * from the same inputs. It then pushes the enum to the tracking service and returns the label.
 * Location services being off overrides any permission state.
 */
package co.meldelia.core.usecase

import analytics.ampli.Identify.LocationPermissionStatus.AUTHORIZED_WHEN_IN_USE
import analytics.ampli.Identify.LocationPermissionStatus.DENIED
import analytics.ampli.Identify.LocationPermissionStatus.NOT_DETERMINED
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import co.meldelia.core.model.PermissionState
import co.meldelia.core.tracking.LocationTrackerAmplitudeMapper
import co.meldelia.core.tracking.TrackingServiceInterface
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class GetLocationServiceStatusUseCaseImpl(
    private val context: Context,
    private val checkLocationPermission: CheckLocationPermissionUseCase,
    private val trackingServiceInterface: TrackingServiceInterface,
    private val amplitudeMapper: LocationTrackerAmplitudeMapper,
) : GetLocationServiceStatusUseCase {

    override fun invoke(): String {
        // With CheckLocationPermissionUseCaseImpl injected, this call also stores the state in
        // PermissionRepository, so every invocation updates it.
        val locationPermission = checkLocationPermission.checkLocationPermission()

        Timber.d("Permission state: $locationPermission")
        Timber.d("isLocationEnabled(context): ${LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)}")

        // For example, services off gives "Disabled" even if permission is granted; services on
        // with deniedForever gives "Denied".
        val locationPermissionStatusForUser =
            if (!LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)) {
                "Disabled"
            } else {
                when (locationPermission) {
                    is PermissionState.denied, is PermissionState.deniedForever -> "Denied"
                    is PermissionState.granted -> "Authorized when in use"
                    else -> "Not determined"
                }
            }

        // Unlike the label, the analytics value has no disabled case, so services being off is
        // reported as DENIED.
        val status =
            if (!LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)) {
                DENIED
            } else {
                when (locationPermission) {
                    is PermissionState.denied -> DENIED
                    is PermissionState.deniedForever -> DENIED
                    is PermissionState.granted -> AUTHORIZED_WHEN_IN_USE
                    else -> NOT_DETERMINED
                }
            }

        trackingServiceInterface.setLocationPermission(status = status)

        return locationPermissionStatusForUser
    }
}
