package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.data.api.extenstion.toException
import co.meldelia.data.api.model.JourneyVehicleState
import co.meldelia.data.model.SyncState
import kotlinx.coroutines.flow.first
import timber.log.Timber

private suspend fun DriverDataSourceImpl.updateState(journeyVehicleId: String): Result<Unit> {
    // first() takes one snapshot of the flow instead of observing it.
    val unsyncedStops = stopDao.observeStops(journeyVehicleId).first().filter { it.syncState != SyncState.SYNCED }
    Timber.i("#SYNC_PROCESS  Updating state unsynced stops: ${unsyncedStops.map { it.name }}.")
    val jobWithStops = jobDao.observeJob(journeyVehicleId).first()
    // Check if job is marked as complete
    if (jobWithStops?.job?.status == "COMPLETED" || unsyncedStops.isEmpty()) {
        return Result.Success(Unit)
    }

    // Stops stay SYNCING until the response: SYNCED on success, UNSYNCED on an unsuccessful
    // response.
    stopDao.updateSyncStates(unsyncedStops.map { it.id }, SyncState.SYNCING)

    Timber.i("#SYNC_PROCESS  start unsynced stops: ${unsyncedStops.map { it.name }}.")
    // get the sequence number
    val seq = unsyncedStops.firstOrNull()?.sequenceNumber.let { it ?: 1 }
    val job = getJobById(journeyVehicleId).first()
    val driverMarket = job.marketId
    val isJourneyFlagged = jobDao.observeJob(journeyVehicleId).first()?.job?.isFlagged == true

    // Map the unsynced stops to their state objects.
    val unsyncedStopInfos = unsyncedStops.map { stateApiSyncProcessor.stopState(isJourneyFlagged, it) }

    val jobVehicleId = jobDao.getJob(journeyVehicleId)

    // Create journey state object to send to the endpoint
    val journeyVehicleState = JourneyVehicleState(seq, unsyncedStopInfos, jobVehicleId)

    try {
        val stateUpdateDto = middleWareService.updateState(
            driverMarket, journeyVehicleId, journeyVehicleState
        )
        if (stateUpdateDto.isSuccessful) {
            Timber.i("#SYNC_PROCESS Updating state was a success! Set stops as synced.")
            updateScanToBoardSyncState(journeyVehicleState, SyncState.SYNCED)
            markLocalDataAsSyncedAndCompleted(unsyncedStops, journeyVehicleId)
        } else {
            Timber.i("#SYNC_PROCESS  Updating state was unsuccessful! ${stateUpdateDto.errorBody()}.")
            updateScanToBoardSyncState(journeyVehicleState, SyncState.UNSYNCED)
            Timber.i("#SYNC_PROCESS  set stops as unsynced for journey vehicle id: $journeyVehicleId")
            stopDao.setStopsSyncState(unsyncedStops.map { it.id }, SyncState.UNSYNCED)
            // Throwing inside the try sends an unsuccessful response through the same catch as a
            // network exception, so it is reported and returned as Result.Error.
            throw toException(stateUpdateDto)
        }
    } catch (e: Exception) {
        Timber.i("#SYNC_PROCESS  exception in state call: $e")
        networkErrorDataSource.reportFailure()
        Timber.d(e)
        return Result.Error(e)
    }
    return Result.Success(Unit)
}
