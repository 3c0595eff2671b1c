// Part of the runtime-permission stand-in: the outcome of one request.
package com.github.florent37.runtimepermission

/**
 * Unlike the library's PermissionResult, this one has no askAgain or goToSettings.
 */
class PermissionResult internal constructor(
    val runtimePermission: RuntimePermission,
    val accepted: List<String>,
    val denied: List<String>,
    val foreverDenied: List<String>,
) {
    val isAccepted: Boolean
        get() = denied.isEmpty() && foreverDenied.isEmpty()

    fun hasDenied() = denied.isNotEmpty()

    fun hasForeverDenied() = foreverDenied.isNotEmpty()

    override fun toString() = "PermissionResult(accepted=$accepted, denied=$denied, foreverDenied=$foreverDenied)"
}
