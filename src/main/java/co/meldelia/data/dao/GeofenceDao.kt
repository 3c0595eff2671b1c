package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.GeofenceEntity
import co.meldelia.data.model.GeofenceWithStop
import kotlinx.coroutines.flow.Flow

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is GeofenceDao_Impl's.
 */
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
    @Query("SELECT * FROM activeGeofences WHERE espId = :journeyVehicleId")
    fun observeGeofences(journeyVehicleId: String): Flow<List<GeofenceWithStop>>

    @Query("UPDATE activeGeofences SET isEnabled = :active WHERE id = :geofenceId")
    suspend fun setGeofenceActive(journeyVehicleStopId: String, active: Boolean)

    /**
     * This update and recordGeofenceExit block their caller because they are not suspending.
     */
    @Query("UPDATE activeGeofences SET enteredAt = :time WHERE id = :geofenceId")
    fun recordGeofenceEnter(journeyVehicleStopId: String, entryTime: Long)

    @Query("UPDATE activeGeofences SET exitedAt = :time WHERE id = :geofenceId")
    fun recordGeofenceExit(journeyVehicleStopId: String, exitTime: Long)

    @Query("DELETE FROM geofence WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun deleteGeofencesByJvId(journeyVehicleId: String)
}
