package co.meldelia.core.datasource

import co.meldelia.core.model.CompletedType
import co.meldelia.core.model.DriverNotification
import co.meldelia.core.model.Note
import co.meldelia.core.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

/**
 * Contract for driver session and job operations.
 */
interface DriverDataSource {
    /**
     * A successful result may still hold no driver, so check for null.
     */
    suspend fun getDriver(id: String): DataResult<Driver?>

    suspend fun registerDriver(phone: PhoneNumber, password: String, enabled: Boolean): DataResult<Driver>

    suspend fun loginDriver(phone: PhoneNumber, password: String, deviceId: String): DataResult<Driver>

    suspend fun logout(driverId: String): DataResult<Unit>

    /**
     * As with getDriver, success can carry a null driver.
     */
    suspend fun getCurrentDriver(): DataResult<Driver?>

    suspend fun markNotificationRead(notification: DriverNotification): DataResult<Unit>

    fun getJobsForDriver(id: String): Flow<DataResult<List<DriverJob>>>

    fun getJobById(id: String): Flow<DataResult<DriverJob?>>

    suspend fun cancelJob(driverId: String): DataResult<Unit>

    suspend fun addNote(note: Note): DataResult<Unit>

    suspend fun assignJob(id: String): DataResult<Unit>

    /**
     * Three String arguments share one type, so a swapped order still compiles.
     */
    suspend fun updateJob(id: String, comment: String, jobStatus: String, cancelReason: String): DataResult<DriverJob>

    /**
     * Takes a numeric Long id, unlike the String ids of the other job calls.
     */
    suspend fun completeJob(id: Long, completedType: CompletedType, signatureName: String, remark: String): DataResult<Unit>

    fun getOffBoardingPassengersForJourneyStop(id: String): Flow<DataResult<List<DriverPassenger>>>

    /**
     * count is nullable; every other argument is required.
     */
    suspend fun updateDriverStatus(id: String, jobStatus: String, values: List<String>, otherValues: List<String>, count: Int?): DataResult<DriverStatus>

    suspend fun fetchDriverProfile(id: String): DataResult<Driver>

    suspend fun fetchDriverJobs(id: String): DataResult<List<DriverJob>>

    suspend fun removeJob(sequence: String): DataResult<Unit>

    suspend fun sendNotification(id: String, message: String): DataResult<Unit>

    suspend fun refreshJobs(driverId: String): DataResult<Unit>
}
