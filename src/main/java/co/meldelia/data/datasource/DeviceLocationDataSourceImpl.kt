/*
 * Saves a device location fix for the current user. updateLocation reads the user from the
 * repository and turns its verified number into a PhoneNumber. When a number results, it writes
 * one row through the DAO. That row combines the fix with the OS API level, the installation id
 * and the phone number's parts. When no number results, it logs and returns an error without
 * writing anything.
 */
package co.meldelia.data.datasource

import android.content.Context
import android.location.Location
import android.os.Build
import co.meldelia.core.Result
import co.meldelia.core.datasource.DataResult
import co.meldelia.core.datasource.DeviceLocationDataSource
import co.meldelia.core.model.PhoneNumber
import co.meldelia.core.model.User
import co.meldelia.core.repository.UserRepository
import co.meldelia.data.dao.DeviceLocationDao
import co.meldelia.data.model.DeviceLocationEntity
import co.meldelia.data.util.InstallationId
import timber.log.Timber

class DeviceLocationDataSourceImpl(
    private val context: Context,
    private val deviceLocationDao: DeviceLocationDao,
    private val userRepositoryImpl: UserRepository
) : DeviceLocationDataSource {

    override suspend fun updateLocation(location: Location): DataResult<Unit> {
        Timber.d("Saving location: $location")
        // LoggedIn, Personal and Shared users give a number only when verifiedNumber is non-null.
        // LoggedOut and PersonalNotVerified always give null.
        val phoneNumber = when (val user = userRepositoryImpl.getUser()) {
            is User.LoggedIn -> user.verifiedNumber?.let { PhoneNumber.fromString(it) }
            is User.Personal -> user.verifiedNumber?.let { PhoneNumber.fromString(it) }
            is User.Shared -> user.verifiedNumber?.let { PhoneNumber.fromString(it) }
            is User.LoggedOut, is User.PersonalNotVerified -> null
        }

        // Null here covers three cases: unverified user kinds, a verified user with a null
        // verifiedNumber, and a number string that yields no PhoneNumber. In each case nothing is
        // inserted.
        if (phoneNumber != null) {
            deviceLocationDao.insertLocation(
                DeviceLocationEntity(
                    id = 0L,
                    accuracy = location.accuracy,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    heading = location.bearing.toString(),
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    appVersion = "3.2.0",
                    locationTime = location.time,
                    deviceId = InstallationId.getInstallationId(context),
                    phoneCountryCode = phoneNumber.countryCode,
                    phonePrefix = phoneNumber.prefix,
                    phoneNumber = phoneNumber.number.toLong(),
                    speed = location.speed,
                )
            )
            return Result.Success(Unit)
        } else {
            Timber.e("No user phone number found to save location.")
            return Result.Error(IllegalStateException("No user phone number found to save location."))
        }
    }
}
