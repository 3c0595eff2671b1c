/*
 * Declares Room access to stored device locations: insert one, read the newest ones for a phone at
 * or after a time, and delete a given list.
 */
package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.meldelia.data.model.DeviceLocationEntity

@Dao
interface DeviceLocationDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLocation(deviceLocation: DeviceLocationEntity)

    /**
     * Rows come newest first, capped at limit.
     */
    @Query("SELECT * FROM deviceLocation where  phonePrefix = :prefix AND phoneNumber = :phoneNumber AND locationTime >= :minLocationTime ORDER BY locationTime DESC LIMIT :limit ")
    suspend fun getRecentLocations(prefix : Int , phoneNumber : Long, minLocationTime : Long , limit : Long)  : List<DeviceLocationEntity>

    @Delete
    suspend fun deleteLocations(locations: List<DeviceLocationEntity>)

}
