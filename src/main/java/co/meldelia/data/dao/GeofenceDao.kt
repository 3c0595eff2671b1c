package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.GeofenceWithStop
import kotlinx.coroutines.flow.Flow

@Dao
interface GeofenceDao {

    /**
     * A geofence whose stop already has a row is skipped; the stored row keeps its values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGeofences(geofences: ArrayList<GeofenceEntity>)

    /**
     * The vehicle is matched through the stop table, so a geofence without a stop row is left out.
     */
    @Transaction
    @Query("SELECT * FROM geofence WHERE journeyVehicleStopId IN (SELECT id FROM stop WHERE journeyVehicleId = :journeyVehicleId)")
    fun observeGeofences(journeyVehicleId: String): Flow<List<GeofenceWithStop>>

    @Query("UPDATE geofence SET cancelled = :active, preEntryTime = NULL WHERE journeyVehicleStopId = :journeyVehicleStopId")
    suspend fun setGeofenceActive(journeyVehicleStopId: String, active: Boolean)

    /**
     * This update and recordGeofenceExit block their caller because they are not suspending.
     */
    @Query("UPDATE geofence SET preEntryTime = :entryTime, preExitTime = NULL WHERE journeyVehicleStopId = :journeyVehicleStopId")
    fun recordGeofenceEnter(journeyVehicleStopId: String, entryTime: Long)

    @Query("UPDATE geofence SET preExitTime = :exitTime, cancelled = 0, preEntryTime = NULL WHERE journeyVehicleStopId = :journeyVehicleStopId")
    fun recordGeofenceExit(journeyVehicleStopId: String, exitTime: Long)

    @Query("DELETE FROM geofence WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun deleteGeofencesByJvId(journeyVehicleId: String)
}
