package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.Flow

@Dao
interface JobDao {

    /**
     * REPLACE deletes any row with the same primary key before inserting, so this overwrites an
     * existing job.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJob(job: JobEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateData(jobs: List<JobEntity>)

    @Query("SELECT * FROM job")
    suspend fun getAllJobs(): List<JobEntity>

    @Transaction
    @Query("""
        SELECT * FROM job
        INNER JOIN stop ON job.journeyVehicleId = stop.journeyVehicleId
        WHERE job.wayStatus = :wayStatus
    """)
    suspend fun getJobsByWayStatus(wayStatus: String): List<JobWithStops>

    @Transaction
    @Query("SELECT * FROM job WHERE journeyVehicleId IS :journeyVehicleId LIMIT 1")
    fun observeJob(journeyVehicleId: String): Flow<JobWithStops?>

    /**
     * Emits again whenever the job or stop table changes.
     */
    @Transaction
    @Query("SELECT * FROM job WHERE idHash IS :idHash ORDER BY departureDate ASC")
    fun observeJobs(idHash: String): Flow<List<JobWithStops>>

    suspend fun startTrip(tripId: String, result: String) {
        updateTripState(tripId, result)
        setJobStatus(tripId, "ONGOING")
    }

    suspend fun markCompleted(jobId: String) {
        setJobStatus(jobId, "COMPLETED_NOT_SYNCED")
    }

    @Transaction
    suspend fun updateJobSyncState(journeyVehicleId: String, wayStatus: String) {
        setJobStatus(journeyVehicleId, wayStatus)
    }

    @Query("UPDATE job SET info = :info WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun updateJobInfo(journeyVehicleId: String, info: String)

    @Query("UPDATE job SET syncVersion = :syncVersion, name = :name WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun updateJob(name: String, journeyVehicleId: String, syncVersion: String)

    @Query("UPDATE job SET wayStatus = :wayStatus WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun setJobStatus(journeyVehicleId: String, wayStatus: String)

    @Query("DELETE FROM job WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun deleteJob(journeyVehicleId: String)

    @Query("UPDATE job SET tripStartedDateTime = :tripStartedDateTime WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun updateTripState(journeyVehicleId: String, tripStartedDateTime: String)

    @Query("SELECT tripStartedDateTime FROM job WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun getTripStartedDateTime(journeyVehicleId: String): String?

    @Query("""
        SELECT EXISTS (
            SELECT 1 FROM stop 
            WHERE syncState != "SYNCED" AND journeyVehicleId = :journeyVehicleId 
            UNION ALL 
            SELECT 1 FROM boarding 
            WHERE syncState != "SYNCED" AND journeyVehicleId = :journeyVehicleId 
        )
    """)
    suspend fun hasUnsyncedChanges(journeyVehicleId: String): Boolean
}
