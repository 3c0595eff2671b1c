/*
 * Drives a journey screen shown while the vehicle is at a just-board stop. It observes the
 * combined job for the vehicle id held in saved state, keeps only AtJustBoardStop states, and maps
 * each to a display State. Calling confirmContinue reads the latest such stop, submits
 * boardedCount, records the departure and refreshes jobs.
 */
package co.meldelia.presentation.journey.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import co.meldelia.core.model.JourneyState
import co.meldelia.core.repository.JobRepository
import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.ScreenType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

@HiltViewModel
class JourneyJustBoardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val jobRepository: JobRepository
) : BaseViewModel() {
    override val screenType: ScreenType = ScreenType.JOURNEY

    /**
     * The !! throws at construction if saved state has no journeyVehicleId entry.
     */
    private val boardStopStateFlow = jobRepository.observeCombinedJob(savedStateHandle["journeyVehicleId"]!!)
        .filter { it is JourneyState.AtJustBoardStop }

    private val isLoading = mutableStateOf(false)
    val boardedCount = mutableStateOf(0)
    val showNoPassengersDialog = mutableStateOf(false)
    /**
     * The cast cannot fail, since the filter above passes only AtJustBoardStop values.
     */
    private val boardStopFlow = boardStopStateFlow.map { it as JourneyState.AtJustBoardStop }

    val stateFlow = boardStopFlow.map { stop ->
        Timber.d("Updating state.")
        State(
            stopName = stop.currentStop.name,
            departureDate = stop.currentStop.departureTime ?: Date(),
            passengersBoarded = "",
            loading = false,
        )
    }

    data class State(
        val stopName: String = "",
        val departureDate: Date = Date(),
        val passengersBoarded: String = "",
        val loading: Boolean = true,
    )

    suspend fun confirmContinue() {
        /**
         * Suspends until the job reaches a just-board stop, then uses that single value.
         */
        val stopState = boardStopFlow.first()
        val boarded = listOf<String>()
        val alighted = listOf<String>()
        jobRepository.updateJourneyStops(
            stopState.journeyVehicleId,
            stopState.currentStop.journeyStopId,
            boarded.toList(),
            alighted.toList(),
            boardedCount.value
        )
        jobRepository.recordStopDeparture(stopState.currentStop)
        jobRepository.refreshJobs()
    }
}
