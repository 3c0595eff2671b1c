/*
 * Contract for reading the location permission and returning it as a PermissionState.
 */
package co.meldelia.core.usecase

import co.meldelia.core.model.PermissionState

interface CheckLocationPermissionUseCase {
    fun checkLocationPermission(): PermissionState
}
