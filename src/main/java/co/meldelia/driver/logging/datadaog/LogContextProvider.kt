/*
 * Builds the attribute map attached to Datadog log entries from the current user, the first job
 * the job repository emits, and the device id. Each flow is read once with firstOrNull, so a flow
 * that never emits keeps the call suspended. In DatadogTree the ten-second timeout bounds that
 * wait.
 */
package co.meldelia.driver.logging.datadaog

import co.meldelia.core.model.Job
import co.meldelia.core.model.User
import co.meldelia.core.repository.JobRepository
import co.meldelia.core.repository.JobRepositoryImpl
import co.meldelia.core.repository.UserRepository
import co.meldelia.driver.logging.WoodIntegrationUtil.WOOD_ATTR_DEVICE_ID
import co.meldelia.driver.logging.WoodIntegrationUtil.WOOD_ATTR_JOURNEY_ID
import co.meldelia.driver.logging.WoodIntegrationUtil.WOOD_ATTR_USER_ID
import kotlinx.coroutines.flow.firstOrNull

class LogContextProvider(
    private val userRepository: UserRepository,
    jobRepository: JobRepositoryImpl,
) {
    private val jobRepository: JobRepository = jobRepository

    suspend fun getAttributes(tag: String?): Map<String, String> {
        // A null tag is recorded as "#DEFAULT", so the map always holds a tag entry.
        val initialTag = tag ?: "#DEFAULT"

        val user: User? = userRepository.userFlow.firstOrNull()
        val activeJob: Job? = jobRepository.observeJobChanges().firstOrNull()
        val activeJourneyVehicleId: String? = activeJob?.journeyVehicleId

        val deviceId: String? = userRepository.getDeviceId()

        return buildMap {
            put("tag", initialTag)
            // Null or blank ids are left out of the map rather than sent as empty attributes.
            deviceId?.takeIf { it.isNotBlank() }?.let { put(WOOD_ATTR_DEVICE_ID, it) }
            user?.userId?.takeIf { it.isNotBlank() }?.let { put(WOOD_ATTR_USER_ID, it) }
            activeJourneyVehicleId?.takeIf { it.isNotBlank() }?.let { put(WOOD_ATTR_JOURNEY_ID, it) }
        }
    }
}
