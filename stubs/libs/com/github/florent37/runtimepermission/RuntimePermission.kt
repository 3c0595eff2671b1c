// Stand-in for florent37 runtime-permission (not served): asks the platform for the permissions
// through the activity's ActivityResultRegistry (RequestMultiplePermissions) and reports the
// outcome to the accepted, denied and forever-denied callbacks.
package com.github.florent37.runtimepermission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.callbacks.AcceptedCallback
import com.github.florent37.runtimepermission.callbacks.DeniedCallback
import com.github.florent37.runtimepermission.callbacks.ForeverDeniedCallback
import java.util.concurrent.atomic.AtomicInteger

class RuntimePermission(private val activity: FragmentActivity?) {
    private val permissions = ArrayList<String>()
    private val acceptedCallbacks = ArrayList<AcceptedCallback>()
    private val deniedCallbacks = ArrayList<DeniedCallback>()
    private val foreverDeniedCallbacks = ArrayList<ForeverDeniedCallback>()

    fun request(vararg permissions: String): RuntimePermission = apply { this.permissions += permissions }

    fun onAccepted(callback: AcceptedCallback): RuntimePermission = apply { acceptedCallbacks += callback }

    fun onDenied(callback: DeniedCallback): RuntimePermission = apply { deniedCallbacks += callback }

    fun onForeverDenied(callback: ForeverDeniedCallback): RuntimePermission = apply { foreverDeniedCallbacks += callback }

    fun ask() {
        val activity = activity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult(PermissionResult(this, permissions.toList(), emptyList(), emptyList()))
            return
        }
        val key = "runtime-permission-" + requests.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            launcher?.unregister()
            val accepted = permissions.filter { it !in missing || grants[it] == true }
            val refused = permissions - accepted.toSet()
            val (denied, foreverDenied) = refused.partition { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            onResult(PermissionResult(this, accepted, denied, foreverDenied))
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun onResult(result: PermissionResult) {
        when {
            result.isAccepted -> acceptedCallbacks.forEach { it.onAccepted(result) }
            result.hasForeverDenied() && foreverDeniedCallbacks.isNotEmpty() -> foreverDeniedCallbacks.forEach { it.onForeverDenied(result) }
            else -> deniedCallbacks.forEach { it.onDenied(result) }
        }
    }

    companion object {
        private val requests = AtomicInteger()

        @JvmStatic
        fun askPermission(activity: FragmentActivity?, vararg permissions: String): RuntimePermission =
            RuntimePermission(activity).request(*permissions)
    }
}
