/*
 * Checks Google Play for a newer app version, starts the matching in-app update, and exposes the
 * current user to the activity. The activity must supply its AppUpdateManager and a launcher for
 * the update intent. The check runs in viewModelScope, so collection stops when the view model is
 * cleared. Each result is routed by type, and only an available update with nonzero priority opens
 * an update screen.
 */
package co.meldelia.presentation.login.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import co.meldelia.core.repository.UserRepository
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.navigation.NavigationStream
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Play update priorities run from 0 to 5. Priority 0 never prompts, and priority 5 forces a
 * blocking immediate update.
 */
private const val UPDATE_PRIORITY_NONE = 0
private const val UPDATE_PRIORITY_HIGHEST = 5
/**
 * With a threshold of 0, any known staleness qualifies, so priorities 1 to 4 start a flexible
 * update whenever Play reports a staleness count.
 */
private const val FLEXIBLE_UPDATE_STALENESS_DAYS = 0

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    userRepository: UserRepository,
    navigationStream: NavigationStream
) : BaseViewModel() {
    /**
     * Drops consecutive equal emissions so collectors react only when the user value actually
     * changes.
     */
    val userFlow = userRepository.userFlow.distinctUntilChanged()

    fun checkForUpdate(
        appUpdateManager: AppUpdateManager,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // collectLatest cancels the handling of an earlier result if a new one arrives before that
        // handling finishes.
        viewModelScope.launch {
            Timber.d("[InAppUpdate] Check for update")
            appUpdateManager.requestUpdateFlow()
                // A failing update check is treated as no update being available
                .catch { emit(AppUpdateResult.NotAvailable) }
                .collectLatest { value ->
                    Timber.d("[InAppUpdate] Update flow $value")

                    when (value) {
                        is AppUpdateResult.Available -> {
                            // The updateManager and updateInfo used below come from the Available
                            // result itself, not from the manager passed in.
                            with(value) {
                                val priority = updateInfo.updatePriority()
                                // Continue only if priority for this update is any but NONE:
                                if (priority == UPDATE_PRIORITY_NONE) return@collectLatest
                                // This is null when Play does not know how long the update has
                                // been available, and then no flexible update starts. For example,
                                // priority 3 with staleness 2 starts a flexible update, while
                                // priority 3 with null staleness starts nothing.
                                val stalenessDays = updateInfo.clientVersionStalenessDays()

                                // Priority 5 goes straight to an immediate update regardless of
                                // staleness.
                                if (priority == UPDATE_PRIORITY_HIGHEST) {
                                    // Start an immediate update
                                    updateManager.startUpdateFlowForResult(
                                        updateInfo,
                                        activityResultLauncher,
                                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                                    )
                                } else if (stalenessDays != null &&
                                    stalenessDays >= FLEXIBLE_UPDATE_STALENESS_DAYS
                                ) {
                                    // Start a flexible update
                                    updateManager.startUpdateFlowForResult(
                                        updateInfo,
                                        activityResultLauncher,
                                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                                    )
                                }

                                Timber.d("[InAppUpdate] Update priority is $priority")
                                Timber.d("[InAppUpdate] Client version staleness is $stalenessDays")
                            }
                        }

                        is AppUpdateResult.InProgress -> Timber.d("[InAppUpdate] In progress")

                        is AppUpdateResult.NotAvailable -> Timber.d("[InAppUpdate] Not available")

                        is AppUpdateResult.Downloaded -> Timber.d("[InAppUpdate] Downloaded")
                    }
                }
        }
    }
}
