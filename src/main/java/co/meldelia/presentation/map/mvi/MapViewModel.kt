/*
 * Holds the map screen's stop list as a state flow. The list is loaded once from the current job,
 * and changes when a stop is chosen as active. Device locations pass straight through from the
 * location repository.
 */
package co.meldelia.presentation.map.mvi

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.LocationRepository
import co.meldelia.presentation.map.models.MapStop
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class MapViewModel @Inject constructor(
    jobRepository: JobRepositoryImpl,
    private val locationRepository: LocationRepository
) : ViewModel(),  MapViewModelInterface {

    /**
     * Keeps the injected implementation under the JobRepository interface type.
     */
    private val jobRepository: JobRepository = jobRepository

    private val stopsFlow = MutableStateFlow<List<MapStop>>(emptyList())
    override val stops: StateFlow<List<MapStop>>
        get() = stopsFlow

    init {
        viewModelScope.launch {
            // first() takes only the initial emission, so later job changes never refresh the
            // list; a null job yields an empty list.
            val job = jobRepository.observeJobChanges().first()
            stopsFlow.value =
                job?.stops?.map { it.toMapStop(false) } ?: emptyList()
        }
    }

    override fun setActiveStop(journeyVehicleStopId: String) {
        // Only the stop whose id matches becomes active. For example, ids A, B, C with B selected
        // give false, true, false, and an unknown id leaves all inactive.
        stopsFlow.value = stopsFlow.value.map { stop ->
            val active = stop.journeyVehicleStopId == journeyVehicleStopId
            stop.copy(active = active)
        }
    }

    override fun observeLocations(): Flow<Location?> = locationRepository.locationFlow
}
