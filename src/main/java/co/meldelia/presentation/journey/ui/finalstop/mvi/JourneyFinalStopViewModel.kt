/*
 * Drives the final-stop screen of a journey by following the current job's vehicle id into its
 * combined job stream and turning FinalStop states into view state, together with the last known
 * device location. The single CompleteJob action ends or completes the job and then opens the
 * end-trip dialog with a cleared back stack. The view state and the action both read the same
 * vehicle-state flow.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.getJourneyVehicleStopId
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LocationRepository
import co.meldelia.core.tracking.TrackingServiceInterface
import co.meldelia.core.usecase.CompleteJobUseCase
import co.meldelia.presentation.common.navigation.AppNavigation
import co.meldelia.presentation.common.navigation.NavigationStream
import co.meldelia.presentation.destinations.EndTripFullScreenDialogScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class JourneyFinalStopViewModel @Inject constructor(
  private val jobRepository: JobRepositoryImpl,
  private val completeJobUseCase: CompleteJobUseCase,
  private val trackingService: TrackingServiceInterface,
  private val locationRepository: LocationRepository,
  private val stateMapper: FinalStopViewStateMapper,
  @AppNavigation private val appNavigation: NavigationStream,
) : ViewModel() {
  /**
   * A null id is logged and dropped. flatMapLatest cancels the previous combined-job stream
   * whenever a new id arrives. The flow is not shared, so each collector starts its own upstream
   * subscription.
   */
  private val vehicleStateFlow = jobRepository.observeJobChanges()
    .mapLatest { it?.journeyVehicleId }
    .onEach { if (it.isNullOrEmpty()) Timber.i("JourneyVehicleId is null or empty") }
    .filterNotNull()
    .flatMapLatest { jobRepository.observeCombinedJob(it) }

  /**
   * States other than FinalStop emit nothing. Location is read once per emission, so with no known
   * location the mapper receives null rather than waiting for a fix.
   */
  val viewStateFlow = vehicleStateFlow
    .filterIsInstance<JourneyState.FinalStop>()
    .map { state ->
      val currentLocation = locationRepository.location?.let { location ->
        LocationUi(
          latitude = location.latitude,
          longitude = location.longitude,
        )
      }
      stateMapper.mapStateToViewState(
        state = state,
        currentLocation = currentLocation,
      )
    }

  fun onViewAction(viewAction: ViewAction) {
    // Launching in viewModelScope ties the work, including the navigation, to the ViewModel's
    // lifetime.
    viewModelScope.launch {
      when (viewAction) {
        // The job is ended or completed before the navigation below runs.
        ViewAction.CompleteJob -> run {
          // first() takes one current snapshot of the job. A null job is handled by the non-UTS
          // branch.
          val journey = jobRepository.observeJobChanges().first()
          // If Not UTS proceed as normal
          if (journey == null || !journey.isUts) {
            trackingService.initialize()
            val journeyVehicleId = vehicleStateFlow.first().journeyVehicleId
            jobRepository.endJob(journeyVehicleId)
          } else {
            // This suspends until a FinalStop state is emitted.
            val finalStop = vehicleStateFlow.filterIsInstance<JourneyState.FinalStop>().first()
            val id = finalStop.journeyVehicleId
            completeJobUseCase.completeJob(
              System.currentTimeMillis(),
              CompletedType.UTS,
              finalStop.currentStop.getJourneyVehicleStopId(),
              journeyVehicleId = id,
            )
          }
        }

      }

      // popUpTo(0) with inclusive removes every back-stack entry, so going back from the dialog
      // cannot reach the journey screens.
      appNavigation.navigate(
        navDirections = EndTripFullScreenDialogScreenDestination,
        navOptions = navOptions { popUpTo(0) { inclusive = true } },
      )
    }
  }
}
