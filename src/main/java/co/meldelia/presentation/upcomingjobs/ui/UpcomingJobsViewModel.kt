/*
 * Backs the upcoming-jobs screen: it turns the signed-in user's jobs into a list with section
 * headers, refreshes jobs at most every 20 minutes unless forced, and routes a tapped job to the
 * journey, phone verification, the location-permission primer or a not-your-job dialog. The list
 * and purchases streams start from userFlow, and flatMapLatest switches them to the newest user.
 * One-shot signals leave by three routes: SingleLiveEvent for loading and error dialogs, a
 * replaying shared flow for snackbar effects, and NavigationStream for screen changes.
 * lastRefreshTimeMillis is the only mutable state, read and written only by refresh.
 */
package co.meldelia.presentation.upcomingjobs.ui

import android.content.Context
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.meldelia.core.Result
import co.meldelia.core.datastore.LocalPreferenceAccessor
import co.meldelia.core.datastore.ScannerMode
import co.meldelia.core.exception.NoUpcomingJobException
import co.meldelia.core.exception.UserLoggedOutException
import co.meldelia.core.model.PermissionState
import co.meldelia.core.model.User
import co.meldelia.core.model.toAnalyticsJobType
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.PermissionRepository
import co.meldelia.core.repository.UserRepository
import co.meldelia.core.tracking.TrackingService
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.CheckLocationPermissionUseCase
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.SingleLiveEvent
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.AccountScreenDestination
import co.meldelia.presentation.destinations.JourneyScreenDestination
import co.meldelia.presentation.destinations.LocationPermissionPrimerScreenDestination
import co.meldelia.presentation.destinations.NotYourJobDialogScreenDestination
import co.meldelia.presentation.destinations.VerifyPhoneNumberScreenDestination
import co.meldelia.presentation.driverbreaks.DriverBreakTracker
import co.meldelia.presentation.driverbreaks.mvi.DriverBreakViewActions
import co.meldelia.presentation.journey.ui.journey.JourneyViewStateHandler
import co.meldelia.presentation.journey.ui.toolbar.GetMenuOptionsForJourneyStateUseCase
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import co.meldelia.presentation.upcomingjobs.mvi.UiErrorMapper
import co.meldelia.presentation.upcomingjobs.mvi.UpcomingJobsViewEffects
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
@ExperimentalCoroutinesApi
@FlowPreview
class UpcomingJobsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val jobRepository: JobRepositoryImpl,
    private val checkLocationPermission: CheckLocationPermissionUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val preferenceAccessor: LocalPreferenceAccessor,
    val upcomingJobsTracker: UpcomingJobsTracker,
    context: Context,
    permissionRepository: PermissionRepository,
    val journeyViewStateHandler: JourneyViewStateHandler,
    val driverBreakTracker: DriverBreakTracker,
    private val segmentTrackingService: TrackingService,
    private val navigationStream: NavigationStream,
    private val uiErrorMapper: UiErrorMapper,
    private val trackingService: TrackingServiceInterface,
    getMenuOptionsForJourneyState: GetMenuOptionsForJourneyStateUseCase,
) : BaseViewModel() {

    /**
     * Current user stream; the jobs list, the purchases flag and onJobSelected all read from it.
     */
    val userFlow = userRepository.userFlow

    override val screenType = ScreenType.UPCOMING_JOBS

    /**
     * Starts at 0, so the first non-forced refresh always passes the 20-minute check.
     */
    private var lastRefreshTimeMillis = 0L

    /**
     * Rows of the jobs list: either a header holding a string resource or a wrapped job.
     */
    sealed class JobPresentationItem {

        data class Header(
            val textResId: Int,
        ) : JobPresentationItem()

        data class Job(
            val job: co.meldelia.core.model.Job,
        ) : JobPresentationItem()
    }

    /**
     * Resource ids for the dialog's title, message and main button, plus an optional second
     * button.
     */
    sealed class ErrorDialogState(
        val titleResId: Int,
        val messageResId: Int,
        val buttonResId: Int,
        val extraButtonResId: Int?,
    ) {

        class LogoutFailed : ErrorDialogState(
            R.string.logout_error_title,
            R.string.logout_error_message,
            R.string.logout_error_button,
            R.string.on_text,
        ) {
            companion object {
                /**
                 * LogoutFailed is not a data class, so equality is by reference and two separately
                 * built instances are not equal; this is one shared instance.
                 */
                val LOGOUT_FAILED = LogoutFailed()
            }
        }

        /**
         * Holds the journey vehicle id of the scan-to-board job whose purchases came back empty;
         * as a data class it compares by that id.
         */
        data class PurchaseLoadingFailed(
            val journeyVehicleId: String,
        ) : ErrorDialogState(
            R.string.error_loading_purchases_tile,
            R.string.error_loading_purchases_message,
            R.string.continue_anyway,
            R.string.retry,
        )

        class None(
            titleResId: Int,
            messageResId: Int,
            buttonResId: Int,
            extraButtonResId: Int?,
        ) : ErrorDialogState(
            titleResId,
            messageResId,
            buttonResId,
            extraButtonResId,
        ) {
            companion object {
                /**
                 * Fills every resource id with -1 and leaves out the extra button.
                 */
                val NONE = None(
                    -1,
                    -1,
                    -1,
                    null,
                )
            }
        }
    }

    /**
     * Builds the list rows from the current user's jobs. Example: jobs [A, B, C] become
     * [Header(next_job), A, Header(future_jobs), B, C]; a single job A becomes [Header(next_job),
     * A]; an empty list stays empty, with no headers.
     */
    val jobsLiveData = userFlow
        .flatMapLatest { jobRepository.observeUserJobs(it) }
        .map { jobs -> jobs.map { JobPresentationItem.Job(it) } }
        .map { items ->
            if (items.isEmpty()) {
                items
            } else {
                val headerItems = items.toMutableList<JobPresentationItem>()
                headerItems.add(0, JobPresentationItem.Header(R.string.next_job))

                if (items.size > 1) {
                    // Index 2 falls just after the first job, because the next_job header inserted
                    // at 0 has already moved that job to index 1.
                    headerItems.add(2, JobPresentationItem.Header(R.string.future_jobs))
                }

                headerItems
            }
        }
        .asLiveData()

    /**
     * Shows an error dialog once; onJobSelected sets it to PurchaseLoadingFailed.
     */
    internal val errorDialogEvent = SingleLiveEvent<ErrorDialogState>()

    /**
     * Replay of 1 keeps the last effect. shareIn with Eagerly starts collecting at once in
     * viewModelScope, so a collector that subscribes later still gets the most recent effect.
     */
    private val viewEffectsFlow = MutableSharedFlow<UpcomingJobsViewEffects>(1)
    val viewEffects = viewEffectsFlow.shareIn(
        viewModelScope,
        SharingStarted.Eagerly,
        1,
    )

    /**
     * True while the seen version stored for the user's display number is below 4. Example: a
     * stored 3 gives true, and after onUpdatedShown writes 4 it gives false; distinctUntilChanged
     * drops repeated values.
     */
    val hasPurchasesLiveData = userFlow.flatMapLatest {
        sharedPreferencesHelper.getSeenVersionFlow(it.displayNumber)
    }.map { version ->
        version < 4
    }.distinctUntilChanged().asLiveData()

    /**
     * refresh sets this true before loading, and false when the refresh is skipped, succeeds or
     * returns Result.Error.
     */
    internal val loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Emits the negation of each permissionState value, so a false state shows true.
     */
    val showPurchasesLiveData = permissionRepository
        .permissionState
        .map { !it }
        .asLiveData()

    override fun onCleared() {
        Timber.d("viewModel upcomingJobs onCleared")
    }

    /**
     * The when has no else branch, so it must cover every User case; a new User subtype will not
     * compile here until it is sorted into one of the two groups.
     */
    private suspend fun isUserIdentifiable(): Boolean {
        return when (userRepository.getUser()) {
            User.LoggedOut,
            is User.LoggedIn,
            is User.PersonalNotVerified,
            -> false

            is User.Personal,
            is User.Shared,
            -> true
        }
    }

    /**
     * Only Personal and Shared users are sent to the tracking service, with their user id and null
     * as the second argument.
     */
    fun identifyUser() {
        viewModelScope.launch {
            if (isUserIdentifiable()) {
                Timber.d("Identifying user")
                trackingService.identify(userRepository.getUser().userId, null)
            }
        }
    }

    fun anyStartedBreak() {
        viewModelScope.launch {
            journeyViewStateHandler.anyStartedBreak()
        }
    }

    /**
     * Writes ScannerMode.Scanner back to local preferences.
     */
    fun resetScannerModeSharedPreference() {
        viewModelScope.launch {
            preferenceAccessor.saveScannerMode(ScannerMode.Scanner)
        }
    }

    /**
     * Runs synchronously. onJobSelected also calls it to decide between opening the journey and
     * showing the permission primer.
     */
    fun checkLocationPermission(): PermissionState {
        val permissionState = checkLocationPermission.checkLocationPermission()
        Timber.d("checkLocationPermission: ${permissionState::class.simpleName}")
        return permissionState
    }

    fun openJourney(journeyVehicleId: String) {
        val direction = JourneyScreenDestination.routeTo(journeyVehicleId)
        navigationStream.navigate(
            navDirections = direction,
        )
    }

    fun onAccountClicked() {
        navigationStream.navigate(AccountScreenDestination)
    }

    /**
     * A forced call always loads. A non-forced call is skipped when the last completed refresh was
     * under 20 minutes ago. Example: with the last refresh at 10:00, a call at 10:15 is skipped
     * because 10:20 is later than now; a call at 10:25 runs.
     */
    fun refresh(forced: Boolean) {
        viewModelScope.launch {
            Timber.d("refresh forced: $forced")
            if (!forced) {
                // Skip the refresh when the last one was less than 20 minutes ago
                if (lastRefreshTimeMillis + TimeUnit.MINUTES.toMillis(20) > System.currentTimeMillis()) {
                    Timber.d("refresh skipped")
                    loadingEvent.value = false
                    return@launch
                }
            }
            loadingEvent.value = true

            val result = userRepository.refreshJobs()
            when (result) {
                is Result.Success -> {
                    Timber.d("#purchasesFlow success call in upcoming jobs ")
                    loadingEvent.value = false
                }

                is Result.Error -> {
                    val throwable = result.exception
                    // Network failures share one message, so the order of the socket and IO
                    // exception checks makes no difference to the result.
                    val errorMessage = when (throwable){
                        is NoUpcomingJobException -> "A problem occurred while fetching the upcoming jobs"
                        is ConnectException,
                        is SocketException,
                        is SocketTimeoutException,
                        is UnknownHostException,
                        is InterruptedIOException,
                        -> "No internet connection"

                        is UserLoggedOutException -> "Your are logged out"

                        else -> "Unknown error occurred"

                    }
                    // Sends the chosen message as a snackbar effect through the replaying shared
                    // flow.
                    viewEffectsFlow.emit(UpcomingJobsViewEffects.ShowSnackBarError(errorMessage))
                    loadingEvent.value = false
                }
            }

            // Set after both success and error, so a failed refresh also holds off non-forced
            // refreshes for 20 minutes.
            lastRefreshTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * Records the tile tap, then branches on whether the current user has verified the job's
     * driver phone number. Verified users need location permission; scan-to-board jobs also need
     * at least one purchase before the journey opens. Unverified users go to phone verification
     * with the job's number, and users verified for another number get the not-your-job dialog.
     */
    fun onJobSelected(job: co.meldelia.core.model.Job) {
        viewModelScope.launch {
            val journeyVehicleId = job.journeyVehicleId
            Timber.d("onJobSelected $journeyVehicleId")
            Timber.d("Job phone Number ${job.driverPhoneNumber}")
            segmentTrackingService.trackJobTileClicked(journeyVehicleId, job.toAnalyticsJobType().name)
            // Takes the user's current value once instead of observing further changes.
            val user = userFlow.first()
            Timber.d("User phone number ${user.phoneNumberIfPresent}")
            Timber.d("is verified: ${user.getVerificationStatusForNumber(job.driverPhoneNumber)}")
            when (user.getVerificationStatusForNumber(job.driverPhoneNumber)) {
                User.VerificationStatus.VERIFIED -> {
                    Timber.i("Number verified.")
                    // Calls this class's own checkLocationPermission, which also logs the state
                    // class name.
                    if (checkLocationPermission() == PermissionState.granted) {
                        if (job.isScanToBoard) {
                            val purchases = jobRepository.getPurchasesForJob(journeyVehicleId)
                            // An empty purchase list records the error with the tracker and shows
                            // a dialog carrying this journey vehicle id, instead of opening the
                            // journey.
                            if (purchases.isEmpty()) {
                                upcomingJobsTracker.loadingPurchasesDialogError()
                                errorDialogEvent.value =
                                    ErrorDialogState.PurchaseLoadingFailed(journeyVehicleId)
                            } else {
                                openJourney(journeyVehicleId)
                            }
                        } else {
                            openJourney(journeyVehicleId)
                        }
                    } else {
                        navigationStream.navigate(
                            navDirections = LocationPermissionPrimerScreenDestination,
                        )
                    }
                }

                User.VerificationStatus.NOT_VERIFIED -> {
                    Timber.i("No number verified yet.")
                    // Tracks the verification step together with the phone number the user is
                    // about to verify.
                    segmentTrackingService.trackEvent(
                        "shared_phone_verification",
                        Pair("phone_number", job.driverPhoneNumber),
                    )
                    val direction = VerifyPhoneNumberScreenDestination.directionFor(
                        phoneNumber = job.driverPhoneNumber,
                    )
                    navigationStream.navigate(
                        navDirections = direction,
                    )
                }

                User.VerificationStatus.VERIFIED_FOR_DIFFERENT_NUMBER -> {
                    Timber.i("These are not the droids you are looking for.")
                    navigationStream.navigate(
                        navDirections = NotYourJobDialogScreenDestination,
                    )
                }
            }
        }
    }

    /**
     * Marks the update notice as seen by storing version 4 for the current user's display number,
     * which turns hasPurchasesLiveData false for that user.
     */
    fun onUpdatedShown() {
        viewModelScope.launch {
            segmentTrackingService.trackWhatsNewViewed()
            val displayNumber = userRepository.getUser().displayNumber
            sharedPreferencesHelper.saveSeenVersion(displayNumber, 4)
        }
    }

    /**
     * Hands the break action for the given journey vehicle to the journey view-state handler on
     * viewModelScope.
     */
    fun onDriverBreakViewActions(
        journeyVehicleId: String,
        viewAction: DriverBreakViewActions,
    ) {
        viewModelScope.launch {
            journeyViewStateHandler.handleDriverBreakActions(journeyVehicleId, viewAction)
        }
    }
}
