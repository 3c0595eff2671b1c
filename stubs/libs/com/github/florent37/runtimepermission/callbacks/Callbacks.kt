// Part of the runtime-permission stand-in: the callbacks of a request.
package com.github.florent37.runtimepermission.callbacks

import com.github.florent37.runtimepermission.PermissionResult

fun interface AcceptedCallback {
    fun onAccepted(result: PermissionResult)
}

fun interface DeniedCallback {
    fun onDenied(result: PermissionResult)
}

fun interface ForeverDeniedCallback {
    fun onForeverDenied(result: PermissionResult)
}
