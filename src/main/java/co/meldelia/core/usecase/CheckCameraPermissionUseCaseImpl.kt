package co.meldelia.core.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Singleton

@Singleton
internal class CheckCameraPermissionUseCaseImpl(private val context: Context) : CheckCameraPermissionUseCase {
    override fun execute(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
