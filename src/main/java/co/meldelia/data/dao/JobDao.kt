/*
 * Room DAO for job rows. It inserts or replaces jobs, reads them one at a time, all together, or
 * joined with their stops, and exposes observed queries as Flows. It also writes status, name,
 * sync version, payload and trip-state columns. The default methods startTrip, markCompleted and
 * updateJobSyncState get their effect only by calling the abstract setJobStatus and
 * updateTripState queries. hasUnsyncedChanges checks both stop and boarding rows for one journey
 * vehicle.
 */
package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import co.meldelia.data.model.JobEntity
import co.meldelia.data.model.JobWithStops
import kotlinx.coroutines.flow.Flow

/**
 * The @Query texts are the first commit's. Annotations are not processed in this build
 * (-proc:none): the SQL that runs is JobDao_Impl's, over the schema that AppDatabase_Impl creates.
 */
@Dao
interface JobDao {

    /**
     * With REPLACE, inserting a job whose primary key already exists deletes the stored row and
     * writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJob(job: JobEntity)

    /**
     * Same replace rule as insertJob, applied to each list element; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateData(jobs: List<JobEntity>)

    @Query("SELECT * FROM job")
    suspend fun getAllJobs(): List<JobEntity>

    /**
     * The job whose journeyVehicleId is id; null when there is none.
     */
    @Query("SELECT * FROM jobs WHERE id = :id")
    suspend fun getJob(id: String): JobEntity?

    @Transaction
    @Query("""
        SELECT * FROM job
        INNER JOIN stop ON job.journeyVehicleId = stop.journeyVehicleId
        WHERE job.wayStatus = :wayStatus
    """)
    suspend fun getJobsByWayStatus(wayStatus: String): List<JobWithStops>

    @Transaction
    @Query("SELECT * FROM jobs WHERE id = :id")
    fun observeJob(journeyVehicleId: String): Flow<JobWithStops?>

    /**
     * Emits again whenever the job or stop table changes.
     */
    @Transaction
    @Query("SELECT * FROM jobs WHERE journeyId = :journeyId")
    fun observeJobs(idHash: String): Flow<List<JobWithStops>>

    @Update
    suspend fun updateJobs(jobs: List<JobEntity>)

    suspend fun startTrip(tripId: String, result: String) {
        updateTripState(tripId, result)
        // Runs after the trip state is written, so a reader that sees ONGOING also finds the trip
        // state already set.
        setJobStatus(tripId, "ONGOING")
    }

    /**
     * Status COMPLETED with sync state COMPLETED_NOT_SYNCED.
     * The job table has no sync-state column, so way status COMPLETED_NOT_SYNCED carries both.
     */
    suspend fun markCompleted(jobId: String) {
        setJobStatus(jobId, "COMPLETED_NOT_SYNCED")
    }

    @Transaction
    @Query("UPDATE jobs SET syncState = :syncState WHERE id = :jobId")
    suspend fun updateJobSyncState(journeyVehicleId: String, wayStatus: String) {
        // The body forwards both arguments to setJobStatus, so the given way status becomes the
        // job's status.
        setJobStatus(journeyVehicleId, wayStatus)
    }

    @Query("DELETE FROM jobs")
    suspend fun deleteAll()

    @Query("UPDATE jobs SET payload = :info WHERE id = :id ")
    suspend fun updateJobInfo(journeyVehicleId: String, info: String)

    @Query("UPDATE job SET syncVersion = :syncVersion, name = :name WHERE journeyVehicleId = :journeyVehicleId")
    suspend fun updateJob(name: String, journeyVehicleId: String, syncVersion: String)

    @Query("UPDATE jobs SET status = :status WHERE id = :jobId")
    suspend fun setJobStatus(journeyVehicleId: String, wayStatus: String)

    @Query("DELETE FROM jobs WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM jobs WHERE id = :id")
    suspend fun loadJob(id: String): JobEntity?

    @Query("DELETE FROM jobs WHERE id = :id")
    suspend fun deleteJob(journeyVehicleId: String)

    @Query("UPDATE jobs SET state = :result WHERE journeyId = :tripId")
    suspend fun updateTripState(journeyVehicleId: String, tripStartedDateTime: String)

    /**
     * Returns null both when no job matches and when the stored value is NULL.
     */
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
    /**
     * EXISTS stops at the first matching row, so UNION ALL duplicates cost nothing. For example,
     * two stops not SYNCED and no boardings gives true. A row whose syncState is NULL never
     * counts, because NULL != 'SYNCED' is not true in SQL.
     */
    suspend fun hasUnsyncedChanges(journeyVehicleId: String): Boolean
}
