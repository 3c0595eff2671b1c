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

@Singleton
class GeofenceDataSourceImpl(
    private val geofenceDao: GeofenceDao,
    private val stopDao: StopDao,
    private val dataBase: AppDatabase
) : GeofenceDataSource {

    override fun getGeofencesForJourneyVehicle(journeyVehicleId: String): Flow<List<Geofence>> {
        // Sorted by stop order, then arrival time; the resulting position becomes the geofence's stop order.
        return geofenceDao.observeGeofencesWithStops(journeyVehicleId).map { geofencesWithStops ->
            geofencesWithStops
                .sortedWith(compareBy({ it.stop.stopOrder }, { it.stop.arrivalTime }))
                .mapIndexed { index, it ->
                    val journeyVehicleStopGeofence = it.geofence
                    val stop = it.stop
                    
                    // The stopOrder passed here is the sorted index, so it always runs 0..n-1 with
                    // no gaps. For example, stop orders 2, 5, 5 become 0, 1, 2, and the tie is
                    // settled by arrivalTime.
                    Geofence(
                        journeyVehicleStopGeofence.journeyVehicleStopId,
                        stop.name,
                        journeyVehicleStopGeofence.journeyVehicleId,
                        parsePolygon(stop.geoFencePolygon),
                        journeyGeofenceId = stop.stopId,
                        imageUrl = stop.imageUrl,
                        extraInfo = stop.extraInfo,
                        arrivalTime = stop.arrivalTime,
                        address = stop.address,
                        landmark = stop.landmark,
                        enteredAt = journeyVehicleStopGeofence.enteredAt,
                        exitedAt = journeyVehicleStopGeofence.exitedAt,
                        stopOrder = index,
                        isActive = journeyVehicleStopGeofence.isActive
                    )
                }
        }
    }

    override suspend fun updateGeofences(updates: List<GeofencingService.Update>) {
        // The whole batch runs in one Room transaction. If any DAO call or timestamp parse throws,
        // none of this batch's writes are kept. Updates are applied in list order.
        dataBase.withTransaction {
            updates.forEach { update ->
                Timber.d("Committing update: ${update.state} for ${update.journeyVehicleStopId}")
                val stopId = update.journeyVehicleStopId
                val dateTime = update.dateTime
                val setRealTimes = update.setRealTimes

                // ENTER and EXIT write the raw dateTime to the stop table and flag it UNSYNCED.
                // ENTERED and EXITED only timestamp the geofence row.
                when (update.state) {
                    GeofenceState.ENTER -> {
                        // setRealTimes only chooses which stop-table write runs. Both branches
                        // leave the stop UNSYNCED.
                        if (setRealTimes) {
                            stopDao.setStopState(stopId, dateTime, SyncState.UNSYNCED)
                        } else {
                            stopDao.updateStopsByJob(stopId, dateTime, SyncState.UNSYNCED)
                        }
                    }

                    GeofenceState.EXIT -> {
                        if (setRealTimes) {
                            stopDao.updateStopSync(stopId, dateTime, SyncState.UNSYNCED)
                        } else {
                            stopDao.markStop(stopId, dateTime, SyncState.UNSYNCED)
                        }
                    }

                    GeofenceState.CLOSED -> {
                        geofenceDao.deleteForJourneyVehicle(stopId, false)
                    }

                    GeofenceState.ENTERED -> {
                        // The timestamp is parsed here, inside the transaction, so a malformed
                        // dateTime aborts the whole batch.
                        val time = parseTimestamp(dateTime)
                        geofenceDao.updateEnteredAt(stopId, time.time)
                    }

                    GeofenceState.EXITED -> {
                        val time = parseTimestamp(dateTime)
                        geofenceDao.updateExitedAt(stopId, time.time)
                    }

                    GeofenceState.NONE -> {
                        // Nothing to do here.
                    }
                }
            }
        }
    }

    override suspend fun deleteGeofences(journeyVehicleId: String) {
        geofenceDao.deleteForJourneyVehicle(journeyVehicleId, true)
    }
}
