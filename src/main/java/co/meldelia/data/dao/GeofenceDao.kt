package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import co.meldelia.data.model.ActiveGeofenceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GeofenceDao {

    /**
     * The journeyVehicleId argument is compared against the espId column.
     */
    @Query("SELECT * FROM activeGeofences WHERE espId = :journeyVehicleId")
    fun observeGeofences(journeyVehicleId: String): Flow<List<ActiveGeofenceEntity>>

    @Query("UPDATE activeGeofences SET isEnabled = :active WHERE id = :geofenceId")
    suspend fun setGeofenceActive(geofenceId: String, active: Boolean)

    /**
     * This update and recordGeofenceExit block their caller because they are not suspending.
     */
    @Query("UPDATE activeGeofences SET enteredAt = :time WHERE id = :geofenceId")
    fun recordGeofenceEnter(geofenceId: String, time: Long)

    @Query("UPDATE activeGeofences SET exitedAt = :time WHERE id = :geofenceId")
    fun recordGeofenceExit(geofenceId: String, time: Long)

    /**
     * Rows are matched by primary key; entries with no stored row are skipped.
     */
    @Delete
    suspend fun deleteGeofences(geofences: ArrayList<ActiveGeofenceEntity>)

    @Query("SELECT * FROM activeGeofences WHERE id = :geofenceId")
    suspend fun getGeofenceById(geofenceId: String): ActiveGeofenceEntity?
}
