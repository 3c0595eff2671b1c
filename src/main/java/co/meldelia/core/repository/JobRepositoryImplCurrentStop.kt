/*
 * Derives the current stop from the latest combined journey state and writes it into the stop-info
 * use case's mutable state.
 */
package co.meldelia.core.repository

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyState
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import kotlinx.coroutines.flow.first

/**
 * A null job, or one without journeyVehicleId, queries observeCombinedJob with an empty id; only
 * the first emitted value is read, so later journey changes are not followed here.
 */
internal suspend fun JobRepositoryImpl.applyCurrentStop(job: Job?) {
    // we update the current stop info here
    val journeyState = observeCombinedJob(job?.journeyVehicleId.orEmpty()).first()
    // A null state leaves the stop info unchanged.
    journeyState?.let {
        // GoingToStop uses the upcoming stop, while AtStop, AtJustBoardStop and FinalStop use the
        // stop the vehicle is at; NotStarted and OutOfSync clear the info. For example,
        // GoingToStop whose nextStop has id X sets journeyVehicleStopId to X.
        currentStopInfoUseCase.mutableStopInfo.value = when (it) {
            is JourneyState.GoingToStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    stopId = it.nextStop.stopId,
                    stopName = it.nextStop.name,
                    journeyVehicleStopId = it.nextStop.id
                )
            is JourneyState.AtStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    stopId = it.currentStop.stopId,
                    stopName = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.id
                )
            is JourneyState.AtJustBoardStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    stopId = it.currentStop.stopId,
                    stopName = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.id
                )
            is JourneyState.FinalStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    stopId = it.currentStop.stopId,
                    stopName = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.id
                )
            is JourneyState.NotStarted ->
                null
            is JourneyState.OutOfSync ->
                null
        }
    }
}
