package co.meldelia.presentation.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.repository.RemoteConfigRepository
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.usecase.GetCurrentUserCountryCodeUseCase
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.ReportDialogDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The lateinit fields must be assigned before showReportDialog runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseViewModel : ViewModel() {


    lateinit var legacyTrackingService: TrackingService

    lateinit var countryCodeUseCase: GetCurrentUserCountryCodeUseCase

    lateinit var appNavStream: NavigationStream

    lateinit var remoteConfigRepository: RemoteConfigRepository

    internal val singleEvent = SingleLiveEvent<Any>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    open val screenType: ScreenType = ScreenType.DEFAULT

    /**
     * Runs the body in viewModelScope, so it is cancelled when the view model is cleared. true
     * is set before the body and false in finally, whether the body completes or throws.
     * Exceptions are logged and not rethrown.
     */
    protected fun execute(body: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                loadingState.value = true
                body.invoke()
            } catch (ex: Exception) {
                loadingState.value = false
                Timber.d(ex)
            } finally {
                loadingState.value = false
            }
        }
    }

    /**
     * Tracking is sent before navigating. launchSingleTop stops repeated taps from stacking
     * dialogs.
     */
    fun showReportDialog() {
        legacyTrackingService.trackIssueReportTapped(
            screenType.toScreenName())
        appNavStream.navigate(
            ReportDialogDestination(screenType),
            navOptions { launchSingleTop = true })
    }


}

// Screen name sent with the issue report tracking event
fun ScreenType.toScreenName(): String = when (this) {
    // The when is exhaustive, so a new ScreenType value will not compile until it gets a name
    // here.
    ScreenType.DEFAULT -> "default"
    ScreenType.LOGIN -> "Login"
    ScreenType.UPCOMING_JOBS -> "Upcoming jobs"
    ScreenType.JOURNEY -> "Journey"
    ScreenType.JOB_PREVIEW -> "Route preview"
    ScreenType.VERIFY_PHONE -> "Verify phone number"
}
