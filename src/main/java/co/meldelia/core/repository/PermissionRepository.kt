package co.meldelia.core.repository

import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PermissionRepository {

    /**
     * Starts false, so collectors treat permission as not granted until it is set.
     */
    private val mutablePermissionState = MutableStateFlow(false)

    val permissionState: StateFlow<Boolean>
        get() = mutablePermissionState
}
