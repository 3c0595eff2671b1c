/*
 * Holds the current stop as a singleton state flow that starts as null: code in the same module
 * writes mutableStopInfo, and other callers read stopInfo.
 */
package co.meldelia.core.usecase.journey

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class GetCurrentStopInfoUseCase @Inject constructor() {

    data class StopInfo(val stopId: String, val stopName: String, val journeyVehicleStopId: String)

    internal val mutableStopInfo = MutableStateFlow<StopInfo?>(null)
    val stopInfo: StateFlow<StopInfo?> = mutableStopInfo.asStateFlow()
}
