/*
 * Reads the geofence rows a query selects and pairs each one with its stop, for the Flow built by
 * GeofenceDao_Impl.observeGeofences. The cursor is walked twice inside one transaction. The first
 * pass collects each row's journeyVehicleStopId as a map key, dao.loadStops fills that map in one
 * batched lookup, and the second pass builds a GeofenceEntity per row and attaches its stop from
 * the map. The bound query is kept for the callable's lifetime until finalize releases it.
 */
package co.meldelia.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.GeofenceWithStop
import co.meldelia.data.model.StopEntity

import java.util.concurrent.Callable

class ObserveGeofencesCallable(val dao: GeofenceDao_Impl, val query: RoomSQLiteQuery
) : Callable<List<GeofenceWithStop>> {
    override fun call(): List<GeofenceWithStop> {
        val database: RoomDatabase = dao.database
        // The cursor reads and the stop lookup run between beginTransaction() and setTransactionSuccessful(); endTransaction() in the outer finally
        // runs on every path.
        database.beginTransaction()
        try {
            val _cursor: Cursor = query(database, query, true, null)
            try {
                val _cursorIndexOfJourneyVehicleStopId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleStopId")
                val _cursorIndexOfJourneyVehicleId: Int = getColumnIndexOrThrow(_cursor, "journeyVehicleId")
                // Entity fields map to differently named columns: enteredAt reads preEntryTime,
                // exitedAt reads preExitTime and isActive reads cancelled.
                val _cursorIndexOfEnteredAt: Int = getColumnIndexOrThrow(_cursor, "preEntryTime")
                val _cursorIndexOfExitedAt: Int = getColumnIndexOrThrow(_cursor, "preExitTime")
                val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "cancelled")
                // Map keys are unique, so geofences that share a stop id share one entry and that
                // stop is looked up once.
                val _collectionStop: ArrayMap<String, StopEntity?> = ArrayMap<String, StopEntity?>(0)
                while (_cursor.moveToNext()) {
                    val _tmpKey: String = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
                    _collectionStop.put(_tmpKey, null)
                }
                // Rewinds to before the first row; without it the second loop's moveToNext would
                // find no rows and the result would be empty.
                _cursor.moveToPosition(-1)
                dao.loadStops(_collectionStop)
                val _result: MutableList<GeofenceWithStop> =
                    ArrayList<GeofenceWithStop>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: GeofenceWithStop
                    val _tmpEntity: GeofenceEntity
                    val _tmpJourneyVehicleStopId: String
                    _tmpJourneyVehicleStopId = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
                    val _tmpJourneyVehicleId: String
                    _tmpJourneyVehicleId = _cursor.getString(_cursorIndexOfJourneyVehicleId)
                    val _tmpEnteredAt: Long?
                    if (_cursor.isNull(_cursorIndexOfEnteredAt)) {
                        _tmpEnteredAt = null
                    } else {
                        _tmpEnteredAt = _cursor.getLong(_cursorIndexOfEnteredAt)
                    }
                    val _tmpExitedAt: Long?
                    if (_cursor.isNull(_cursorIndexOfExitedAt)) {
                        _tmpExitedAt = null
                    } else {
                        _tmpExitedAt = _cursor.getLong(_cursorIndexOfExitedAt)
                    }
                    val _tmpIsActive: Boolean
                    _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0
                    _tmpEntity = GeofenceEntity(
                        _tmpJourneyVehicleStopId,
                        _tmpJourneyVehicleId,
                        _tmpEnteredAt,
                        _tmpExitedAt,
                        _tmpIsActive
                    )
                    val _tmpStop: StopEntity?
                    val _tmpKey_1: String
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfJourneyVehicleStopId)
                    _tmpStop = _collectionStop.get(_tmpKey_1)
                    // With the observeGeofences query, each row's stop id comes from the stop
                    // table and both reads share one transaction, so the map holds a stop for each
                    // key. A missing stop would throw NullPointerException here.
                    _item = GeofenceWithStop(_tmpEntity, _tmpStop!!)
                    _result.add(_item)
                }
                database.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs when the callable is garbage collected and returns the RoomSQLiteQuery to Room's pool.
     */
    fun finalize() {
        query.release()
    }
}
