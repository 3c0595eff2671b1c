/*
 * Handles clicks on scanner screen buttons, with the action chosen by the mode fixed at
 * construction. Mode 0 opens this app's system settings page and reports the click to the view
 * model. Mode 1 toggles the torch and restyles the flashlight button. Any other value swaps the
 * camera lens and restarts the camera. All state is read and written through the held fragment.
 */
package co.meldelia.presentation.qrcode

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.core.content.res.ResourcesCompat

import co.meldelia.driversapp.R

import timber.log.Timber

class ScannerClickListener(
    val fragment: ScannerFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                fragment.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:co.meldelia.driversapp")
                })
                fragment.viewModel.onGoToSettingsClicked()
            }
            1 -> {
                // With no camera bound yet there is no torch to toggle, so the click does nothing.
                val camera = fragment.camera ?: return

                if (camera.cameraInfo.hasFlashUnit()) {
                    // isLightOn is the state being switched to, so it is true when the torch is
                    // currently OFF. A null torch state fails this comparison, so the torch is
                    // switched off and the disabled styling is applied.
                    val isLightOn = camera.cameraInfo.torchState.value == TorchState.OFF
                    val colorRes = if (isLightOn) R.color.flashLightButtonEnabled else R.color.flashLightButtonDisabled
                    val backgroundColorRes = if (isLightOn) R.color.cameraButtonBackgroundEnabled else R.color.cameraButtonBackground
                    camera.cameraControl.enableTorch(isLightOn)
                    with (fragment.binding) {
                        flashlightButton.backgroundTintList = ResourcesCompat.getColorStateList(fragment.requireContext().resources, backgroundColorRes, fragment.requireContext().theme)
                        // The icon is picked from the new state: lighting the torch shows
                        // ic_flashlight_off, and turning it off shows ic_flashlight_on.
                        flashlightButton.setImageResource(if(isLightOn){R.drawable.ic_flashlight_off} else {R.drawable.ic_flashlight_on})
                        flashlightButton.imageTintList = ResourcesCompat.getColorStateList(fragment.requireContext().resources, colorRes, fragment.requireContext().theme)
                    }
                }
            }
            else -> {
                // Only LENS_FACING_BACK flips to front, and every other stored value flips to
                // back.
                val lensFacing = (if (fragment.viewModel.lensFacing == CameraSelector.LENS_FACING_BACK) {
                    CameraSelector.LENS_FACING_FRONT
                } else {
                    CameraSelector.LENS_FACING_BACK
                })
                Timber.d("setLensFacing: $lensFacing")
                fragment.viewModel.setLensFacing(lensFacing)
                // setLensFacing has already run, so the new lens facing is stored before the
                // camera restarts.
                fragment.startCamera()
            }
        }
    }
}
