package co.meldelia.core.repository

import co.meldelia.core.model.Job
import co.meldelia.core.model.JourneyState
import co.meldelia.core.model.journeyVehicleStopId
import co.meldelia.core.usecase.journey.GetCurrentStopInfoUseCase
import kotlinx.coroutines.flow.first

private suspend fun JobRepositoryImpl.applyCurrentStop(job: Job?) {
    // we update the current stop info here
    val journeyState = observeCombinedJob(job?.journeyVehicleId.orEmpty()).first()
    // A null state leaves both the stop info and currentJobState unchanged.
    journeyState?.let {
        // No else branch, so a new JourneyState subtype must be handled here to compile.
        // GoingToStop reports the next stop, and the at-stop states report the current one.
        currentStopInfoUseCase.mutableStopInfo.value = when (it) {
            is JourneyState.GoingToStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    id = it.nextStop.stopId,
                    name = it.nextStop.name,
                    journeyVehicleStopId = it.nextStop.journeyVehicleStopId
                )
            is JourneyState.AtStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    id = it.currentStop.stopId,
                    name = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.journeyVehicleStopId
                )
            is JourneyState.AtJustBoardStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    id = it.currentStop.stopId,
                    name = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.journeyVehicleStopId
                )
            is JourneyState.FinalStop ->
                GetCurrentStopInfoUseCase.StopInfo(
                    id = it.currentStop.stopId,
                    name = it.currentStop.name,
                    journeyVehicleStopId = it.currentStop.journeyVehicleStopId
                )
            is JourneyState.NotStarted ->
                null
            is JourneyState.OutOfSync ->
                null
        }
        currentJobState.value = currentStopInfoUseCase.stopInfo.value
    }
}
