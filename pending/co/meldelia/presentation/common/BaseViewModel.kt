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

    protected val singleEvent = SingleLiveEvent<Any>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val defaultScreenType = ScreenType.DEFAULT

    /**
     * Runs the body in viewModelScope, so it is cancelled when the view model is cleared. l(true)
     * is called before the body and l(false) in finally, whether the body completes or throws.
     * Exceptions are logged and not rethrown.
     */
    protected fun execute(body: suspend () -> Unit): Job {
        return viewModelScope.launch {
            try {
                loadingState.l(true)
                body.invoke()
            } catch (ex: Exception) {
                loadingState.l(false)
                Timber.d(ex)
            } finally {
                loadingState.l(false)
            }
        }
    }

    /**
     * Override to name the screen. The same value feeds the tracking event and the report dialog
     * argument.
     */
    open fun getScreenType(): ScreenType{
        return defaultScreenType
    }

    /**
     * Tracking is sent before navigating. launchSingleTop stops repeated taps from stacking
     * dialogs.
     */
    fun showReportDialog() {
        legacyTrackingService.trackIssueReportTapped(
            getScreenType().toScreenName())
        appNavStream.navigate(
            ReportDialogDestination(screenTypeParameter = getScreenType()),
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
    ScreenType.ROUTE_PREVIEW -> "Route preview"
    ScreenType.VERIFY_PHONE_NUMBER -> "Verify phone number"
}
