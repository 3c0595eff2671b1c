package co.meldelia.presentation.journey.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.SafeguardingState
import co.meldelia.core.repository.JobRepository
import co.meldelia.driversapp.R
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.navigation.NavigationEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class JourneyFinalStopViewModel @Inject constructor(
    private val jobRepository: JobRepository
) : BaseViewModel() {
    val jobIdChannel = ConflatedBroadcastChannel<String>()

    /**
     * flatMapLatest drops the previous job's observation whenever a new id is sent, so only the
     * latest job feeds the screen.
     */
    val jobIdFlow = jobIdChannel.asFlow()
        .flatMapLatest { jobIdString -> jobRepository.observeJob(jobIdString) }

    /**
     * Other journey states are skipped, so the LiveData below keep their last final-stop values.
     */
    val finalStopFlow = jobIdFlow.filter { it is JourneyState.FinalStop }
        .map { it as JourneyState.FinalStop }

    val stopName = finalStopFlow.map { it.currentStop.name }.asLiveData()

    val passengersGettingOff = finalStopFlow.map {
        if (it.isJustBoard) PassengerGettingOff(visible = false, count = 0)
        else when (it.safeguardingState) {
            is SafeguardingState.All,
            is SafeguardingState.JUNIORS -> {
                // Boarded passengers who get off at this stop or still have to be scanned off
                val passengerCount = it.passengers
                    .count { passenger ->
                        passenger.dropOffVehicleStopId == it.currentStop.id && passenger.boarded && !passenger.unboarded ||
                            passenger.boarded && passenger.compulsoryScan && !passenger.unboarded
                    }
                // Hidden when nobody is left to get off.
                PassengerGettingOff(
                    visible = passengerCount > 0,
                    count = passengerCount
                )
            }
            // Without safeguarding, the row shows even when the count is zero.
            SafeguardingState.None -> PassengerGettingOff(
                visible = true,
                count = it.passengersGettingOff
            )
        }
    }.asLiveData()

    val safeguardingState = finalStopFlow.map { it.safeguardingState }.asLiveData()

    fun onCompleteJobClicked() {
        viewModelScope.launch {
            Timber.a("onCompleteJobClicked")
            // ConflatedBroadcastChannel.value throws if no job id has been sent yet, so a job id
            // must be sent before this is clicked.
            val jobIdString = jobIdChannel.value
            jobRepository.completeJob(jobIdString)
            // Navigation happens only after completeJob returns; if it throws, the screen stays
            // put.
            navigationEvent.value =
                NavigationEvent.NavigateTo(ActionOnlyNavDirections(R.id.action_global_upcomingJobsFragment))
        }
    }

    data class PassengerGettingOff(
        val visible: Boolean,
        val count: Int
    )
}
