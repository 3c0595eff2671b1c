/*
 * Contract the map screen reads: a stop list state flow, a nullable location stream and active
 * stop selection.
 */
package co.meldelia.presentation.map.mvi

import android.location.Location
import co.meldelia.presentation.map.models.MapStop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MapViewModelInterface {

    val stops: StateFlow<List<MapStop>>

    fun observeLocations(): Flow<Location?>

    fun setActiveStop(journeyVehicleStopId: String)

}
