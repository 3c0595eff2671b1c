package co.meldelia.presentation.permission.ui

import android.content.Context
import com.github.florent37.runtimepermission.PermissionResult
import timber.log.Timber

/**
 * Branch 0 handles a grant. Any other branch handles a decline, and both end with the same
 * dismissAllowingStateLoss() call.
 */
class CameraPermissionResultHandler(
    private val cameraFragment: CameraPermissionFragment,
    private val branch: Int
) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        when (branch) {
            0 -> {
                val fragment = this.cameraFragment
                Timber.d(result.toString())
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                val fragment = this.cameraFragment
                val prefs = fragment.requireActivity().getSharedPreferences("permission", Context.MODE_PRIVATE)
                val editor = prefs?.edit()?.putBoolean("cameraPermissionPrefKeyAlreadyAsked", true)
                // commit writes synchronously, so the flag is stored before the dialog is dismissed.
                editor?.commit()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
