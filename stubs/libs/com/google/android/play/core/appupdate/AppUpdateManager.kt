// Stand-in for Play Core's in-app update (app-update, which asks the Play Store): the host has no
// store, so the manager always answers that no update is available and starts no update flow.
package com.google.android.play.core.appupdate

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>

    fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions,
    ): Boolean
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = NoStoreAppUpdateManager(context.packageName)
}

private class NoStoreAppUpdateManager(private val packageName: String) : AppUpdateManager {
    /**
     * Builds a fresh info on each read, with priority 0 and null staleness days, and the task
     * never fails, while the real query to the store can fail.
     */
    override val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(packageName, UpdateAvailability.UPDATE_NOT_AVAILABLE, 0, null))

    override fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions,
    ): Boolean = false
}

class AppUpdateInfo internal constructor(
    private val packageName: String,
    private val updateAvailability: Int,
    private val updatePriority: Int,
    private val clientVersionStalenessDays: Int?,
) {
    fun packageName() = packageName
    fun updateAvailability() = updateAvailability
    fun updatePriority() = updatePriority
    fun clientVersionStalenessDays() = clientVersionStalenessDays
}

class AppUpdateOptions private constructor(private val appUpdateType: Int) {
    fun appUpdateType() = appUpdateType

    class Builder internal constructor(private val appUpdateType: Int) {
        fun build() = AppUpdateOptions(appUpdateType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(appUpdateType: Int) = Builder(appUpdateType)
    }
}
