// Part of the runtime-permission stand-in: the Kotlin form, Fragment.askPermission { } .onDeclined { }.
package com.github.florent37.runtimepermission.kotlin

import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission

class KotlinRuntimePermission internal constructor(private val runtimePermission: RuntimePermission) {
    private val declined = ArrayList<(PermissionResult) -> Unit>()

    init {
        runtimePermission.onDenied { result -> declined.forEach { it(result) } }
        runtimePermission.onForeverDenied { result -> declined.forEach { it(result) } }
    }

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission = apply { declined += block }

    internal fun ask() = runtimePermission.ask()
}

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    KotlinRuntimePermission(
        RuntimePermission.askPermission(activity, *permissions).onAccepted { acceptedblock(it) }
    ).also { it.ask() }
