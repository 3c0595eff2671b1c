/*
 * Routes a click to one of four behaviours by action code: 0 asks for camera permission and 1 for
 * fine location permission, each with a branch 0 handler for the grant and a branch 1 handler for
 * onDeclined. Code 2 sends a back press to the report dialog's activity, and any other code
 * dismisses the updates dialog.
 */
package co.meldelia.presentation.permission.ui

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import co.meldelia.presentation.report.ReportDialogFragment
import co.meldelia.presentation.updates.ui.UpdatesDialogFragment
import com.github.florent37.runtimepermission.kotlin.askPermission
import timber.log.Timber

/**
 * The fragment must have the type that the action's branch casts to, or onClick throws
 * ClassCastException.
 */
class FragmentClickListener(
    private val action: Int,
    private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(button: View) {
        when (action) {
            0 -> {
                val f = this.fragment as CameraPermissionFragment
                Timber.d("enableLocation clicked.")
                // The grant lambda builds a new handler and invokes it on each result, while the
                // decline path receives the handler object itself as its callback.
                f.askPermission(Manifest.permission.CAMERA) { CameraPermissionResultHandler(f, 0)(it) }
                    .onDeclined(CameraPermissionResultHandler(f, 1))

            }
            1 -> {
                val f = this.fragment as LocationPermissionFragment
                f.askPermission(Manifest.permission.ACCESS_FINE_LOCATION) { LocationPermissionResultHandler(f, 0)(it) }
                    .onDeclined(LocationPermissionResultHandler(f, 1))

            }
            2 -> {
                val f = this.fragment as ReportDialogFragment
                f.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val f = this.fragment as UpdatesDialogFragment
                f.dismiss()
            }
        }
    }
}
