package co.meldelia.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import co.meldelia.data.model.JobEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface JobDao {

    /**
     * REPLACE deletes any row with the same primary key before inserting, so this overwrites an
     * existing job.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJob(job: JobEntity)

    @Query("SELECT * FROM jobs WHERE id = :id")
    suspend fun getJob(id: String): JobEntity?

    @Query("SELECT * FROM jobs WHERE id = :id")
    fun observeJob(id: String): Flow<JobEntity?>

    /**
     * Emits again whenever the jobs table changes.
     */
    @Query("SELECT * FROM jobs WHERE journeyId = :journeyId")
    fun observeJobs(journeyId: String): Flow<List<JobEntity>>

    /**
     * Both columns change in one statement, so no reader sees one updated without the other.
     */
    @Query("UPDATE jobs SET syncState = :syncState, status = :status WHERE id = :jobId")
    suspend fun updateStatusAndSync(jobId: String, syncState: String, status: String)

    @Update
    suspend fun updateJobs(jobs: List<JobEntity>)

    /**
     * tripId is matched against journeyId for the state and against id for the status.
     */
    suspend fun startTrip(tripId: String, result: String) {
        updateTripState(tripId, result)
        setJobStatus(tripId, "ONGOING")
    }

    /**
     * Status COMPLETED with sync state COMPLETED_NOT_SYNCED.
     */
    suspend fun markCompleted(jobId: String) {
        updateStatusAndSync(jobId, "COMPLETED_NOT_SYNCED", "COMPLETED")
    }

    @Query("DELETE FROM jobs")
    suspend fun deleteAll()

    @Query("UPDATE jobs SET payload = :info WHERE id = :id ")
    suspend fun updateJobInfo(info: String, id: String)

    @Query("UPDATE jobs SET status = :status WHERE id = :jobId")
    suspend fun setJobStatus(jobId: String, status: String)

    @Query("UPDATE jobs SET syncState = :syncState WHERE id = :jobId")
    suspend fun updateJobSyncState(jobId: String, syncState: String)

    @Query("DELETE FROM jobs WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM jobs WHERE id = :id")
    suspend fun loadJob(id: String): JobEntity?

    @Query("DELETE FROM jobs WHERE id = :id")
    suspend fun deleteJob(id: String)

    /**
     * Matches on journeyId, so every job of that journey gets the same state.
     */
    @Query("UPDATE jobs SET state = :result WHERE journeyId = :tripId")
    suspend fun updateTripState(tripId: String, result: String)
}
