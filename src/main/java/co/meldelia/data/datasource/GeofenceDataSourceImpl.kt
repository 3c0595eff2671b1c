/*
 * Bridges the geofencing layer and the Room database. It reads joined geofence and stop rows as a
 * stream of Geofence models for one journey vehicle, and it writes batches of geofence state
 * updates back. Reads go through the geofence DAO's observed query and are re-sorted on each
 * emission. Writes go through both DAOs inside one database transaction. The class keeps no state
 * of its own beyond its DAOs and the database handle.
 */
package co.meldelia.data.datasource

import androidx.room.withTransaction
import co.meldelia.core.datasource.GeofenceDataSource
import co.meldelia.core.extenstions.parseTimestamp
import co.meldelia.core.geofencing.Geofence
import co.meldelia.core.geofencing.GeofenceState
import co.meldelia.core.geofencing.GeofencingService
import co.meldelia.core.geofencing.parsePolygon
import co.meldelia.data.dao.GeofenceDao
import co.meldelia.data.dao.StopDao
import co.meldelia.data.db.AppDatabase
import co.meldelia.data.model.SyncState
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Single shared instance; the database handle is held only to open a transaction around each
 * update batch.
 */
@Singleton
class GeofenceDataSourceImpl(
    private val geofenceDao: GeofenceDao,
    private val stopDao: StopDao,
    private val dataBase: AppDatabase
) : GeofenceDataSource {

    /**
     * Every emission from the DAO flow is re-sorted and re-indexed from zero, for example A (order
     * 1), B (order 2, later arrival) and C (order 2, earlier arrival) get indexes A=0, C=1 and
     * B=2.
     */
    override fun getGeofencesForJourneyVehicle(journeyVehicleId: String): Flow<List<Geofence>> {
        // Sorted by stop order, then arrival time; the resulting position becomes the geofence's stop order.
        return geofenceDao.observeGeofences(journeyVehicleId).map { geofencesWithStops ->
            geofencesWithStops
                .sortedWith(compareBy({ it.stop.stopOrder }, { it.stop.arrivalTime }))
                .mapIndexed { index, it ->
                    val journeyVehicleStopGeofence = it.geofence
                    val stop = it.stop
                    
                    Geofence(
                        journeyVehicleStopGeofence.journeyVehicleStopId,
                        stop.name,
                        journeyVehicleStopGeofence.journeyVehicleId,
                        stop.geoFencePolygon.parsePolygon(),
                        stopId = stop.stopId,
                        enterTime = stop.imageUrl,
                        exitTime = stop.extraInfo,
                        scheduledArrivalTime = stop.arrivalTime,
                        realArrivalTime = stop.address,
                        realDepartureTime = stop.landmark,
                        preEntryTime = journeyVehicleStopGeofence.enteredAt,
                        preExitTime = journeyVehicleStopGeofence.exitedAt,
                        index = index,
                        cancelled = journeyVehicleStopGeofence.isActive
                    )
                }
        }
    }

    override suspend fun updateGeofences(updates: List<GeofencingService.Update>) {
        // All updates in the batch commit together, so if any DAO call or timestamp parse throws,
        // the whole batch is rolled back.
        dataBase.withTransaction {
            // Updates are applied one after another in list order within that single transaction.
            updates.forEach { update ->
                Timber.d("Committing update: ${update.state} for ${update.journeyVehicleStopId}")
                val stopId = update.journeyVehicleStopId
                val dateTime = update.dateTime
                val setRealTimes = update.setRealTimes

                // ENTERED and EXITED write the raw dateTime to the stop table and flag it UNSYNCED.
                // PRE_ENTERED and PRE_EXITED only timestamp the geofence row.
                when (update.state) {
                    GeofenceState.ENTERED -> {
                        // setRealTimes selects which stop DAO call records the entry; both
                        // branches pass the same stop id, time and UNSYNCED state.
                        if (setRealTimes) {
                            stopDao.setStopState(stopId, dateTime, SyncState.UNSYNCED)
                        } else {
                            stopDao.updateStopsByJob(stopId, dateTime, SyncState.UNSYNCED)
                        }
                    }

                    GeofenceState.EXITED -> {
                        // Same kind of choice as for ENTERED, but between a different pair of stop
                        // DAO calls.
                        if (setRealTimes) {
                            stopDao.updateStopSync(stopId, dateTime, SyncState.UNSYNCED)
                        } else {
                            stopDao.updateStopState(stopId, dateTime, SyncState.UNSYNCED)
                        }
                    }

                    GeofenceState.NOT_ENTERED -> {
                        // Only marks the geofence row inactive; the stop row is not written.
                        geofenceDao.setGeofenceActive(stopId, false)
                    }

                    GeofenceState.PRE_ENTERED -> {
                        // The geofence row stores the parsed timestamp's numeric time value rather
                        // than the raw dateTime string.
                        val time = parseTimestamp(dateTime)
                        geofenceDao.recordGeofenceEnter(stopId, time.time)
                    }

                    GeofenceState.PRE_EXITED -> {
                        val time = parseTimestamp(dateTime)
                        geofenceDao.recordGeofenceExit(stopId, time.time)
                    }

                    GeofenceState.CANCELLED -> {
                        // Nothing to do here.
                    }
                }
            }
        }
    }

    override suspend fun deleteGeofences(journeyVehicleId: String) {
        // Removes the journey vehicle's geofence rows outside any transaction; no stop rows are
        // touched here.
        geofenceDao.deleteGeofencesByJvId(journeyVehicleId)
    }
}
