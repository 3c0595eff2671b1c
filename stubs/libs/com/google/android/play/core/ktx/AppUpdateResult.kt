// Part of the Play Core in-app update stand-in (app-update-ktx): the update state as a flow.
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

sealed class AppUpdateResult {
    object NotAvailable : AppUpdateResult()

    class Available(val updateManager: AppUpdateManager, val updateInfo: AppUpdateInfo) : AppUpdateResult()

    class InProgress(val updateInfo: AppUpdateInfo) : AppUpdateResult()

    class Downloaded(val updateManager: AppUpdateManager) : AppUpdateResult()
}

/** Emits the current update state, then stays open until the collector stops. */
fun AppUpdateManager.requestUpdateFlow(): Flow<AppUpdateResult> = callbackFlow {
    val task: Task<AppUpdateInfo> = appUpdateInfo
    // Sends one state and nothing after it: no install-state listener is registered, so Downloaded
    // never arrives, while the real flow follows download progress, and its InProgress carries an
    // InstallState, not the info.
    task.addOnSuccessListener { info ->
        trySend(
            when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> AppUpdateResult.Available(this@requestUpdateFlow, info)
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> AppUpdateResult.InProgress(info)
                else -> AppUpdateResult.NotAvailable
            }
        )
    }.addOnFailureListener { close(it) }
    awaitClose()
}
