/*
 * Keeps driver breaks in a local DAO and sends them to a remote API. Breaks made on the device by
 * startNewBreak and endBreak are saved as UNSYNCED, while breaks copied in through
 * addNewBreakFromApi are saved as SYNCED. syncBreaks later sends pending starts and then pending
 * ends, marking each one SYNCED only when its request succeeds. Reads turn DAO entities into
 * domain DriverBreak objects through the mapper. Every suspend override switches to the injected
 * dispatcher; the flow from getAllStartedBreaks runs on whatever context collects it.
 */
package co.meldelia.data.datasource

import co.meldelia.core.datasource.DriverBreakDatasource
import co.meldelia.core.extenstions.formatTimestamp
import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.core.model.driverBreaks.DriverBreak
import co.meldelia.core.usecase.RandomUuidProviderUseCase
import co.meldelia.core.usecase.RandomUuidProviderUseCaseIml
import co.meldelia.data.api.DriverBreakApi
import co.meldelia.data.api.model.request.DriverBreakRequest
import co.meldelia.data.dao.DriverBreakDao
import co.meldelia.data.mapper.DriverBreakMapper
import co.meldelia.data.model.BreakState
import co.meldelia.data.model.BreakSyncState
import co.meldelia.data.model.DriverBreakEntity
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

class DriverBreakDataSourceImpl(
    private val driverBreakDao: DriverBreakDao,
    private val driverBreakMapper: DriverBreakMapper,
    uuidProviderImpl: RandomUuidProviderUseCaseIml,
    private val driverBreakApi: DriverBreakApi,
    private val dispatcher: CoroutineDispatcher
) : DriverBreakDatasource {

    /**
     * The concrete provider is held under its interface type and called like a function to make
     * new break ids in startNewBreak.
     */
    private val uuidProvider: RandomUuidProviderUseCase = uuidProviderImpl

    private suspend fun syncEndedBreaks() {
        // Only breaks whose end is still UNSYNCED and that have an end date are sent; a break that
        // is started but not yet ended is skipped here.
        driverBreakDao.getPendingBreaks()
            .filter { it.endSyncState == BreakSyncState.UNSYNCED && it.endDate != null }
            .forEach { driverBreak ->
                try {
                    val response = driverBreakApi.endBreak(
                        driverBreak.journeyVehicleId, DriverBreakRequest(
                            time = driverBreak.endDate?.let { formatTimestamp(it) } ?: "",
                            breakId = driverBreak.breakId,
                            driverId = driverBreak.driverId
                        )
                    )
                    // A null exception means the request succeeded, and only then is the end
                    // marked SYNCED; on failure the row stays UNSYNCED so a later syncBreaks call
                    // can send it again.
                    if (response.exceptionOrNull() == null) {
                        driverBreakDao.updateBreakSyncState(
                            driverBreak.driverId,
                            driverBreak.breakId,
                            BreakSyncState.SYNCED
                        )
                    } else {
                        Timber.e(
                            response.exceptionOrNull()?.message,
                            "#DRIVER_BREAK Error syncing ended break with id: ${driverBreak.breakId}"
                        )
                    }

                } catch (e: Exception) {
                    // Thrown errors are caught per break, so one failing request is logged and the
                    // loop carries on with the remaining breaks.
                    Timber.e(e, "#DRIVER_BREAK Error syncing ended break with id: ${driverBreak.breakId}")
                }
            }
    }

    private suspend fun syncStartedBreaks() {
        // Every pending break whose start is still UNSYNCED is sent, even one that has already
        // ended.
        driverBreakDao.getPendingBreaks()
            .filter { it.startSyncState == BreakSyncState.UNSYNCED }
            .forEach { driverBreak ->
                try {
                    val response = driverBreakApi.startBreak(
                        driverBreak.journeyVehicleId, DriverBreakRequest(
                            time = formatTimestamp(driverBreak.startDate),
                            breakId = driverBreak.breakId,
                            driverId = driverBreak.driverId,
                        )
                    )
                    if (response.exceptionOrNull() == null) {
                        // Starts use markBreakSynced while ends use updateBreakSyncState; which
                        // stored fields each one changes is decided in the DAO.
                        driverBreakDao.markBreakSynced(
                            driverBreak.driverId,
                            driverBreak.breakId,
                            BreakSyncState.SYNCED
                        )
                    } else {
                        Timber.e(
                            response.exceptionOrNull()?.message,
                            "#DRIVER_BREAK Error syncing started break with id: ${driverBreak.breakId}"
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "#DRIVER_BREAK Error syncing ended break with id: ${driverBreak.breakId}")
                }
            }
    }

    /**
     * The break is only inserted locally, with a fresh random id and the current time; the API
     * learns about it on the next syncBreaks.
     */
    override suspend fun startNewBreak(journeyVehicleId: String, driverId: String): DriverBreak = withContext(dispatcher) {
        val driverBreak = DriverBreakEntity(
            breakId = uuidProvider(),
            journeyVehicleId = journeyVehicleId,
            driverId = driverId,
            startDate = Date(),
            state = BreakSyncState.UNSYNCED,
        )
        driverBreakDao.insertBreak(driverBreak)
        return@withContext driverBreakMapper.toDriverBreak(driverBreak)
    }

    /**
     * Gives the latest STARTED break for this driver on this vehicle, or null when there is none.
     */
    override suspend fun currentStartedBreak(journeyVehicleId: String, driverId: String): DriverBreak? = withContext(dispatcher) {
        val driverBreak = driverBreakDao.getLatestBreakForDriver(journeyVehicleId, driverId, BreakState.STARTED)
        return@withContext driverBreak?.let {
            driverBreakMapper.toDriverBreak(it)
        }
    }


    /**
     * Each list the DAO emits is mapped again, so collectors see updates as breaks are started or
     * ended.
     */
    override fun getAllStartedBreaks(): Flow<List<DriverBreak>> {
        return driverBreakDao.observeBreaksByState(BreakState.STARTED).map {
            it.map { driverBreak ->
                driverBreakMapper.toDriverBreak(driverBreak)
            }
        }
    }

    /**
     * Unlike currentStartedBreak this ignores the driver and gives the latest STARTED break of any
     * driver on the vehicle.
     */
    override suspend fun lastStartedBreak(journeyVehicleId: String): DriverBreak? = withContext(dispatcher) {
        val driverBreak = driverBreakDao.getLatestBreakForVehicle(journeyVehicleId, BreakState.STARTED)
        return@withContext driverBreak?.let {
            driverBreakMapper.toDriverBreak(it)
        }
    }

    override suspend fun syncBreaks() = withContext(dispatcher) {
        // Starts go first, so a break that was started and ended offline reaches the API as a
        // start and then an end within one run.
        syncStartedBreaks()
        syncEndedBreaks()
    }

    /**
     * Gives false when dateString is null or empty, when a pending break already has this breakId,
     * or when anything throws; for example dateString "" returns false and inserts nothing.
     */
    override suspend fun addNewBreakFromApi(
        journeyVehicleId: String,
        breakId: String,
        tripId: String,
        dateString: String?
    ) = try {
        // The outcome of the insert is passed on; callers get true only when a break was added
        val added = withContext(dispatcher) {
            // The duplicate check only looks at the breaks getPendingBreaks returns.
            val breaks = driverBreakDao.getPendingBreaks()
            if (dateString.isNullOrEmpty()) {
                false
            } else if (breaks.any { dbBreak -> dbBreak.breakId == breakId }) {
                false
            } else {
                Timber.d("#DRIVER_BREAK adding new break from api with journeyVehicleId: $journeyVehicleId and breakId: $breakId")
                // The row is stored as SYNCED because it came from the API, so the sync methods do
                // not send it back. tripId is stored in the driverId field.
                driverBreakDao.insertBreak(
                    DriverBreakEntity(
                        breakId = breakId,
                        journeyVehicleId = journeyVehicleId,
                        driverId = tripId,
                        startDate = parseTimestamp(dateString),
                        state = BreakSyncState.SYNCED,
                    )
                )
                true
            }
        }
        added
    } catch (e: Exception) {
        // This also catches a failure from parseTimestamp or from the insert, so callers get false
        // and never see an exception.
        Timber.e("#DRIVER_BREAK some error trying to add new break from api with $e")
        false
    }

    override suspend fun deleteAllBreaks() = withContext(dispatcher) {
        // Removes all stored breaks, including any that are still UNSYNCED.
        driverBreakDao.deleteAllBreaks()
    }

    override suspend fun endBreak(journeyVehicleId: String, breakId: String) = withContext(dispatcher) {
        // Sets the end time to now and marks the end UNSYNCED, so the next syncBreaks sends it
        // through syncEndedBreaks.
        driverBreakDao.updateBreak(
            journeyVehicleId = journeyVehicleId,
            breakId = breakId,
            date = Date(), // End date
            state = BreakState.ENDED,
            syncState = BreakSyncState.UNSYNCED
        )
    }
}
