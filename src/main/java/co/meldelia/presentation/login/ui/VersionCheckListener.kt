/*
 * Reacts to a completed Boolean task by checking remote config and also passes success results on
 * to a stored callback. The target must be a MainActivity for onComplete and an (Any?) -> Unit for
 * onSuccess. On completion it reads three remote config values and takes the first branch that
 * matches: maintenance mode, a forced update or an optional update. If none matches, nothing
 * happens.
 */
package co.meldelia.presentation.login.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import co.meldelia.core.location.LocationUpdateService
import co.meldelia.driversapp.R
import co.meldelia.presentation.journey.ui.DismissDialogListener
import co.meldelia.presentation.maintenance.MaintenanceActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import timber.log.Timber

internal class VersionCheckListener(private val target: Any) : OnCompleteListener<Boolean>, OnSuccessListener<Any?> {

    // Forwards a successful task result to the wrapped callback
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    /**
     * The task's result and its success are never read, so remote config is queried whatever the
     * task's outcome.
     */
    override fun onComplete(task: Task<Boolean>) {
        val mainActivity = target as MainActivity
        // Version code of this build
        val currentVersion = 1451L

        Timber.d("Checking version.")
        // These reads return whatever values remote config holds at this moment, and this method
        // does no fetching of its own.
        val min = Firebase.remoteConfig.getLong("MIN_STABLE_VERSION")
        val latest = Firebase.remoteConfig.getLong("LATEST_VERSION")
        val maintenanceMode = Firebase.remoteConfig.getBoolean("MAINTENANCE_MODE")

        Timber.d("maintenance mode: $maintenanceMode current: $currentVersion min: $min latest: $latest")

        // Branches are tried in order, so maintenance mode beats both prompts and a forced update
        // hides the optional one. For example, with min 1400 and latest 1500, 1451 < 1400 is false
        // but 1451 < 1500 is true, so the optional dialog shows.
        when {
            maintenanceMode -> {
                val resultIntent = Intent(mainActivity.applicationContext, MaintenanceActivity::class.java)
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mainActivity.startActivity(resultIntent)
                // finishAffinity closes this activity and the ones below it in the same task.
                mainActivity.finishAffinity()

                Timber.i("Stopping location updates...")
                // The service is stopped explicitly because finishing activities does not stop a
                // started service.
                mainActivity.stopService(Intent(mainActivity, LocationUpdateService::class.java))
            }
            currentVersion < min -> {
                AlertDialog.Builder(mainActivity).apply {
                    setTitle(R.string.critical_update_title)
                    setMessage(R.string.critical_update_body)
                    // Since it cannot be cancelled, back or an outside tap won't close it, and the
                    // only way out is the button that opens the store and finishes the activity.
                    setCancelable(false)
                    setPositiveButton(R.string.critial_update_button, MainActivityExitListener(mainActivity))
                    create().show()
                }
            }
            // Unlike the critical dialog, this one stays cancelable and has a second button, so
            // the user can go on without updating.
            currentVersion < latest -> {
                AlertDialog.Builder(mainActivity).apply {
                    setTitle(R.string.important_update_title)
                    setMessage(R.string.important_update_body)
                    setPositiveButton(R.string.important_update_update, MainActivityExitListener(mainActivity))
                    setNegativeButton(R.string.important_update_cancel, DismissDialogListener(0))
                    create().show()
                }
            }
        }
    }
}
