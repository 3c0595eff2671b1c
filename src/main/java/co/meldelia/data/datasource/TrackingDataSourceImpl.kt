/*
 * Uploads the device locations stored locally for the logged-in user's verified phone number,
 * together with the current battery status, and removes them locally once the upload succeeds. On
 * the injected dispatcher it reads the user, picks a batch size from remote config, queries
 * locations from the last day, maps them to request objects and sends them with marketId passed as
 * the JWT. Any exception becomes a Result.Error instead of propagating.
 */
package co.meldelia.data.datasource

import co.meldelia.core.Result
import co.meldelia.core.datasource.TrackingDataSource
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.remoteconfig.RemoteConfig
import co.meldelia.core.usecase.GetBatteryStatusUseCase
import co.meldelia.data.api.TrackLocationApi
import co.meldelia.data.api.model.request.DeviceLocation
import co.meldelia.data.api.model.request.TrackDriverRequest
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.data.dao.UserDao

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Used as the query limit whenever remote config reports zero.
 */
private const val ANTITHEFT_LOCATION_REQUEST_BATCH_SIZE = 10_000L

@Singleton
class TrackingDataSourceImpl(
    private val trackLocationApi: TrackLocationApi,
    private val userDao: UserDao,
    private val deviceLocationDao: DeviceLocationDao,
    private val batteryStatus: GetBatteryStatusUseCase,
    private val remoteConfig: RemoteConfig,
    private val dispatcher: CoroutineDispatcher
) : TrackingDataSource {

    /**
     * Returns an error without calling the API when no user with a verified number is stored.
     */
    override suspend fun sendTrackingUpdate(marketId: String): Result<Unit> =
        try {
            withContext(dispatcher) {
                // If the user or its verified number is null, the early return yields an error
                // from withContext and nothing is queried or sent.
                val number = userDao
                    .getUser()
                    ?.verifiedNumber
                    ?.let { verifiedNumber ->
                        PhoneNumber.fromString(verifiedNumber)
                    }
                    ?: return@withContext Result.Error(IllegalStateException("no user logged in."))

                // An unset remote value falls back to the default batch size.
                val batchSize = remoteConfig.getMaxLocationUpdateInterval().let { interval ->
                    if (interval == 0L) ANTITHEFT_LOCATION_REQUEST_BATCH_SIZE else interval
                }
                Timber.d("Location request batch size: $batchSize")

                // The window is the last 24 hours: at now = 100,000,000 ms, minLocationTime is
                // 100,000,000 − 86,400,000 = 13,600,000. A number that toLong cannot parse throws
                // and ends in the catch below.
                val deviceLocations = deviceLocationDao.getRecentLocations(
                    prefix = number.prefix,
                    phoneNumber = number.number.toLong(),
                    minLocationTime = System
                        .currentTimeMillis()
                        .minus(TimeUnit.DAYS.toMillis(1)),
                    limit = batchSize
                )
                Timber.d("Found ${deviceLocations.size} locations to send")
                // distinct drops entries that are equal, so the request can hold fewer locations
                // than were read.
                val locations = deviceLocations.map {
                    DeviceLocation(
                        phone_country_code = it.phoneCountryCode,
                        phone_prefix = it.phonePrefix,
                        phone_number = it.phoneNumber,
                        latitude = it.latitude,
                        longitude = it.longitude,
                        heading = it.heading,
                        accuracy = it.accuracy,
                        osVersion = it.osVersion,
                        appVersion = it.appVersion,
                        location_time = it.locationTime,
                        device_id = it.deviceId,
                        speed = it.speed
                    )
                }.distinct()

                // Wraps the battery value returned by the use case for the request body.
                val status = co.meldelia.data.api.model.request.BatteryStatus(
                    batteryStatus()
                )
                val trackRequest = TrackDriverRequest(
                    battery = status,
                    locations = locations
                )
                val response = trackLocationApi
                    .trackLocation(
                        rawJwt = marketId,
                        trackDriverRequest = trackRequest
                    )

                // Deletion uses the rows as read, before distinct, so duplicates are removed too;
                // on failure rows stay for the next call.
                when (response) {
                    is Result.Success -> deviceLocationDao.deleteLocations(locations = deviceLocations)
                    else -> Unit // do nothing.
                }
                response
            }
        } catch (ex: Exception) {
            // Errors from the DAOs, number parsing or the API all end here.
            Timber.d("Error sending location: $ex")
            Result.Error(ex)
        }
}
