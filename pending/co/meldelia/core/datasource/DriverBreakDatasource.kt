package co.meldelia.core.datasource

import kotlinx.coroutines.flow.Flow

interface DriverBreakDatasource {

    val allStartedBreaks: Flow<DataResult<List<DriverBreak>>>

    /**
     * Every suspend call here returns a nullable DataResult; a null return must be handled apart
     * from the result's own content.
     */
    suspend fun getAllBreaks(): DataResult<List<DriverBreak>>?

    suspend fun getBreakById(id: String): DataResult<DriverBreak?>?

    suspend fun updateBreak(id: String, status: String): DataResult<DriverBreak?>?

    suspend fun startBreak(id: String, brake: String): DataResult<DriverBreak>?

    suspend fun endBreak(id: String, brakeId: String): DataResult<DriverBreak?>?

    suspend fun createBreak(driverId: String, type: String, startTime: String, notes: String): DataResult<DriverBreak>?

    suspend fun clearBreaks(): DataResult<Boolean?>?
}
