/*
 * Turns a stop id into a live stream of the job's GoingToStop journey states and handles the
 * directions and arrived buttons for that stop. setJobId feeds a flow that replays one value, and
 * flatMapLatest swaps the repository observation whenever a new id arrives. States that are not
 * GoingToStop are dropped. Both click handlers take the next matching state with first(), then
 * log, navigate or record the arrival. Call setJobId before using jobId or the handlers: otherwise
 * jobId throws, and the handlers wait because no state is emitted.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.usecase.GetLocationServiceStatusUseCase
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.SingleLiveEvent
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import android.location.Location
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
@ExperimentalCoroutinesApi
@FlowPreview
class JourneyNextStopViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    private val locationRepository: LocationRepository,
    private val getLocationServiceStatus: GetLocationServiceStatusUseCase
) : BaseViewModel() {

    /**
     * A replay of one keeps only the latest id, so both late collectors and jobId see it.
     */
    private val stopIdChannel = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * replayCache stays empty until setJobId runs, so last() throws NoSuchElementException before
     * then.
     */
    val jobId get() = stopIdChannel.replayCache.last()

    private val filteredStates = stopIdChannel
        .flatMapLatest {
            jobRepository.observeCombinedJob(it)
        }.filter {
            it is JourneyState.GoingToStop
        }

    private val goingToStopStates = filteredStates.map {
        // This cast cannot fail because filteredStates lets through only GoingToStop states.
        it as JourneyState.GoingToStop
    }

    val tempState = goingToStopStates.asLiveData()

    internal val arrivedEvent = SingleLiveEvent<Unit>()

    fun setJobId(stopId: String) {
        // tryEmit never suspends here and replaces any value not yet read.
        stopIdChannel.tryEmit(stopId)
    }

    fun onDirectionsClicked() = viewModelScope.launch {
        Timber.d("onDirectionsClicked")
        // first() collects the chain afresh and suspends until a GoingToStop state for the current
        // id arrives.
        val state = goingToStopStates.first()
        legacyTrackingService.trackEvent("Stop Selected", "stopName" to state.nextStop.name,
            "journeyVehicleId" to state.journeyVehicleId, "stopId" to state.nextStop.id)
        appNavStream.sendEvent(
            NavigationStream.Event.LaunchNavigation(
                state.nextStop.lat.toString(),
                state.nextStop.lon.toString()
            )
        )
    }

    fun onArrivedClicked() = viewModelScope.launch {
        Timber.d("onArrivedClicked")
        withContext(Dispatchers.IO) {
            val state = goingToStopStates.first()
            val firstStop = isFirstStop(jobId, state.nextStop.id)
            // Arriving at the first stop more than 30 minutes ahead of its scheduled time
            if (firstStop && (state.nextStop.arrivalTime?.time ?: 0L).minus(TimeUnit.MINUTES.toMillis(30)) > System.currentTimeMillis()) {
                // Example: a stop due in 45 minutes is still 15 minutes early once the 30 are
                // taken off, so the event is posted and no arrival is recorded. A null arrivalTime
                // counts as 0 and never blocks. postValue is used because this runs on the IO
                // dispatcher.
                arrivedEvent.postValue(Unit)
                return@withContext
            }
            trackArrivedClicked(state)
            // Runs only when the arrival is not too early, after the analytics event has been
            // sent.
            jobRepository.recordStopArrival(state.nextStop)
        }
    }

    private suspend fun isFirstStop(jobId: String, stopId: String): Boolean {
        // Takes one snapshot of the job rather than keeping it observed.
        val job = jobRepository.observeJob(jobId).first()
        return job.firstStopId == stopId
    }

    private suspend fun trackArrivedClicked(state: JourneyState.GoingToStop) {
        val location = locationRepository.location
        val distance = location?.let {
            // distanceBetween writes metres into d[0]. With no known location, distance stays null
            // and is reported as unknown.
            FloatArray(1).also { d -> Location.distanceBetween(it.latitude, it.longitude, state.nextStop.lat, state.nextStop.lon, d) }[0]
        }
        // stopIndex is -1 when nextStop is not found in stops.
        legacyTrackingService.trackEvent(
            "Stop Arrival",
            "stopName" to state.nextStop.name,
            "journeyVehicleId" to state.journeyVehicleId,
            "stopId" to state.nextStop.id,
            "distance" to (distance ?: "unknown"),
            "location" to (location?.let { "${it.latitude},${it.longitude}" } ?: "unknown"),
            "stopIndex" to state.stops.indexOf(state.nextStop),
            "locationServiceStatus" to getLocationServiceStatus.invoke()
        )
    }
}
