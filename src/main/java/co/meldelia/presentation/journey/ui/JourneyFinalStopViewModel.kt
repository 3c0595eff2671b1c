/*
 * Drives the final-stop screen of a journey. A job id pushed into jobIdChannel picks which
 * combined job the repository observes. Only FinalStop states flow on to the stop name, the
 * passengers-getting-off summary and the safeguarding state, each exposed as LiveData. Completing
 * the job ends it in the repository, then navigates to upcoming jobs.
 */
package co.meldelia.presentation.journey.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.meldelia.core.model.JobType
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.SafeguardingState
import co.meldelia.core.repository.JobRepository
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.destinations.UpcomingJobsScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class JourneyFinalStopViewModel @Inject constructor(
    private val jobRepository: JobRepository
) : BaseViewModel() {
    /**
     * Starts null, so filterNotNull below holds back any repository observation until a caller
     * sets an id.
     */
    val jobIdChannel = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest drops the previous job's observation whenever a new id arrives.
     */
    val jobIdFlow = jobIdChannel.filterNotNull()
        .flatMapLatest { jobIdString -> jobRepository.observeCombinedJob(jobIdString) }

    /**
     * Other journey states emit nothing here, so the LiveData values derived from this flow do not
     * change while the journey is not at its final stop.
     */
    val finalStopFlow = jobIdFlow.filter { it is JourneyState.FinalStop }
        .map { it as JourneyState.FinalStop }

    val stopName = finalStopFlow.map { it.currentStop.name }.asLiveData()

    val passengersGettingOff = finalStopFlow.map {
        // JustBoard jobs hide the panel with a zero count.
        if (it.jobType == JobType.JustBoard) PassengerGettingOff(visible = false, count = 0)
        else when (it.safeguardingState) {
            is SafeguardingState.All,
            is SafeguardingState.JUNIORS -> {
                // Boarded passengers who get off at this stop or still have to be scanned off
                val passengerCount = it.passengers
                    .count { passenger ->
                        passenger.dropOffVehicleStopId == it.currentStop.id && passenger.boarded && !passenger.unboarded ||
                            passenger.boarded && passenger.compulsoryScan && !passenger.unboarded
                    }
                // For example, one boarded passenger dropping here plus one still needing a
                // compulsory scan, neither unboarded, gives count 2 and visible.
                PassengerGettingOff(
                    visible = passengerCount > 0,
                    count = passengerCount
                )
            }
            // Without safeguarding, the count comes from the state's own passengersGettingOff
            // field and is shown even at zero.
            SafeguardingState.None -> PassengerGettingOff(
                visible = true,
                count = it.passengersGettingOff
            )
        }
    }.asLiveData()

    val safeguardingState = finalStopFlow.map { it.safeguardingState }.asLiveData()

    fun onCompleteJobClicked() {
        viewModelScope.launch {
            Timber.d("onCompleteJobClicked")
            // value!! throws if no job id has been sent yet, so a job id
            // must be sent before this is clicked.
            val jobIdString = jobIdChannel.value!!
            jobRepository.endJob(jobIdString)
            // Navigation happens only after endJob returns; if it throws, the screen stays
            // put.
            appNavStream.navigate(UpcomingJobsScreenDestination)
        }
    }

    data class PassengerGettingOff(
        val visible: Boolean,
        val count: Int
    )
}
