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
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Used when the remote interval value is 0.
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

    override suspend fun sendLocation(rawJwt: String): Result<Unit> =
        try {
            withContext(dispatcher) {
                // Without a user or a verified number, this returns an error before anything is
                // read or sent.
                val number = userDao
                    .getUser()
                    .first()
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

                // Only rows from the last 24 hours are read, at most batchSize of them (10,000
                // when the remote value is 0).
                val deviceLocations = deviceLocationDao.getLocations(
                    prefix = number.prefix,
                    number = number.number.toLong(),
                    lowerLimit = System
                        .currentTimeMillis()
                        .minus(TimeUnit.DAYS.toMillis(1)),
                    limit = batchSize
                )
                Timber.d("Found ${deviceLocations.size} locations to send")
                // distinct() drops entries that compare equal, so the request carries each such
                // location once.
                val locations = deviceLocations.map {
                    DeviceLocation(
                        sessionId = it.sessionId,
                        provider = it.provider,
                        accuracy = it.accuracy,
                        lat = it.lat,
                        lng = it.lng,
                        speed = it.speed,
                        timeStamp = it.timeStamp,
                        altitude = it.altitude,
                        bearing = it.bearing,
                        verticalAccuracyMeters = it.verticalAccuracyMeters,
                        speedAccuracyMps = it.speedAccuracyMps,
                        bearingAccuracyDegrees = it.bearingAccuracyDegrees
                    )
                }.distinct()

                val status = co.meldelia.data.api.model.request.BatteryStatus(
                    batteryStatus()
                )
                val trackRequest = TrackDriverRequest(
                    status = status,
                    locations = locations
                )
                val response = trackLocationApi
                    .trackLocation(
                        rawJwt = rawJwt,
                        trackDriverRequest = trackRequest
                    )

                // Stored rows are deleted only after a successful send, so a failed or error
                // response leaves them for the next call. The rows as read are deleted, not the
                // deduplicated list, so duplicate rows are removed too.
                when (response) {
                    is Result.Success -> deviceLocationDao.deleteLocations(locations = deviceLocations)
                    else -> Unit // do nothing.
                }
                response
            }
        } catch (ex: Exception) {
            Timber.d("Error sending location: $ex")
            Result.Error(ex)
        }
}
