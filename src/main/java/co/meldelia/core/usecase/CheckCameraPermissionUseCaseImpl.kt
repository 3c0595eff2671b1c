/*
 * Answers the camera permission check by asking the platform for the current grant state on every
 * call, with no caching.
 */
package co.meldelia.core.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Singleton

@Singleton
internal class CheckCameraPermissionUseCaseImpl : CheckCameraPermissionUseCase {
    override fun execute(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
