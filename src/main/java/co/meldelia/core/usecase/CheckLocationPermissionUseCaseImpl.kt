/*
 * Reads whether fine location access is granted, either as a Boolean through a Context extension
 * or as a PermissionState. The use case also writes that PermissionState to PermissionRepository
 * before returning, so each check refreshes the stored state.
 */
package co.meldelia.core.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.meldelia.core.model.PermissionState
import co.meldelia.core.repository.PermissionRepository
import javax.inject.Singleton

fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

@Singleton
class CheckLocationPermissionUseCaseImpl(
    private val context: Context,
    private val permissionRepository: PermissionRepository,
) : CheckLocationPermissionUseCase {

    /**
     * Only ever returns granted or denied, never deniedForever; a device with only approximate
     * location granted reports denied because only ACCESS_FINE_LOCATION is checked.
     */
    override fun checkLocationPermission(): PermissionState {
        val permissionStatus =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )

        val permissionState = when (permissionStatus) {
            PackageManager.PERMISSION_GRANTED -> {
                PermissionState.granted
            }

            PackageManager.PERMISSION_DENIED -> {
                PermissionState.denied
            }

            else -> {
                PermissionState.denied
            }
        }

        permissionRepository.setLocationPermission(permissionState)
        return permissionState
    }
}
