/*
 * Contract for checking whether the camera permission is granted in a given Context.
 */
package co.meldelia.core.usecase

import android.content.Context

interface CheckCameraPermissionUseCase {
    fun execute(context: Context): Boolean
}
