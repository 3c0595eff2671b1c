/*
 * Keeps whether location permission is granted as a Boolean StateFlow, starting false until
 * setLocationPermission reports otherwise.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.PermissionState
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PermissionRepository {

    private val mutablePermissionState = MutableStateFlow(false)

    val permissionState: StateFlow<Boolean>
        get() = mutablePermissionState

    fun setLocationPermission(state: PermissionState) {
        // Any state other than granted maps to false.
        mutablePermissionState.value = state == PermissionState.granted
    }
}
