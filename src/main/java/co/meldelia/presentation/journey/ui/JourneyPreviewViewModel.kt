/*
 * Drives the journey preview screen for one job. A job id emitted into stateFlow selects which
 * combined job the repository observes, and only NotStarted states pass on. Those states feed a
 * LiveData and a flow that decides, from shared preferences, whether to show a service-type
 * message. Starting a journey first checks the timing and signals startEvent if it is too early.
 * Otherwise it snapshots the job stops, starts the journey and records tracking events.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import co.meldelia.core.model.JobType
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.toAnalyticsJobType
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.tracking.AmplitudeTrackingService
import co.meldelia.core.usecase.GetLocationServiceStatusUseCase
import co.meldelia.core.usecase.journey.IsTooEarlyToStartJourneyUseCase
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import co.meldelia.presentation.common.SingleLiveEvent
import co.meldelia.presentation.preferences.SharedPreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import timber.log.Timber

@HiltViewModel
class JourneyPreviewViewModel @Inject constructor(
    jobRepository: JobRepositoryImpl,
    val sharedPreferencesHelper: SharedPreferencesHelper,
    val getLocationServiceStatus: GetLocationServiceStatusUseCase,
    val isTooEarlyToStartJourneyUseCase: IsTooEarlyToStartJourneyUseCase,
    val trackingService: AmplitudeTrackingService
) : BaseViewModel() {

    val jobRepository: JobRepository = jobRepository

    override val screenType = ScreenType.JOB_PREVIEW

    /**
     * replay = 1 keeps the latest job id, so a collector that subscribes later still starts
     * observing that job. Nothing flows until an id is emitted.
     */
    val stateFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * flatMapLatest cancels the previous job's observation whenever a new id arrives, so only the
     * newest job's states get through.
     */
    private val notStarted =
        stateFlow.flatMapLatest { jobRepository.observeCombinedJob(it) }
            .filter { it is JourneyState.NotStarted }
            .map { it as JourneyState.NotStarted }


    internal val startEvent = SingleLiveEvent<Unit>()

    /**
     * The preference is reread only when the driver or job type changes. Other NotStarted updates
     * for the same pair produce nothing here.
     */
    val serviceTypeFlow: Flow<ServiceTypeInfo> = notStarted
        .distinctUntilChanged { previous, current ->
            previous.driverId == current.driverId && previous.jobType == current.jobType
        }
        .map {
            val driverId = it.driverId
            val jobType = it.jobType

            // The key is driverId joined to jobType's string form. It defaults to true, so the
            // message shows until false is stored under that key.
            val showTypeMessage = if (!driverId.isNullOrEmpty()) {
                // whether to show the message is saved per driver and job type
                sharedPreferencesHelper.prefs.getBoolean(driverId + jobType, true)
            } else {
                // Without a driver id there is no preference key, so the message is always shown.
                true
            }

            if (showTypeMessage) {
                ServiceTypeInfo.Show(driverId, jobType)
            } else {
                ServiceTypeInfo.None
            }
        }
    val serviceTypeLiveData: LiveData<JourneyState.NotStarted> =
        notStarted.asLiveData()

    suspend fun onStartJourneyClicked(
        jobId: String,
    ) {
        Timber.tag("#GEOFENCE").d("Start Trip.")
        // check whether it's too early to start the journey.
        if (isTooEarlyToStartJourneyUseCase(jobId)) {
            startEvent.value = Unit
            return
        }
        // This suspends until the repository emits, and takes a snapshot from before startJourney
        // runs.
        val job = jobRepository.observeJobStops(jobId).first()
        jobRepository.startJourney(jobId)
        trackingService.trackJobStarted(job)
        // The location status is read when the click is handled, not when the screen opens.
        legacyTrackingService.trackStartJob(
            journeyVehicleId = jobId,
            jobType = job.toAnalyticsJobType().name,
            locationPermissionStatus = getLocationServiceStatus.invoke()
        )
    }

    sealed class ServiceTypeInfo {
        data object None : ServiceTypeInfo()
        /**
         * driverId is nullable because Show is also produced when the driver id is null or empty.
         */
        data class Show(val driverId: String?, val jobType: JobType) : ServiceTypeInfo()
    }
}
