/*
 * Reports to Sentry: init starts the Android SDK with automatic session tracking, and
 * initBasicUserInfo ties later reports to the current user. initBasicUserInfo collects
 * userRepository.userFlow while skipping nulls, so it suspends for as long as that flow is active
 * and refreshes the Sentry user and tags on each non-null emission.
 */
package co.meldelia.core.logger

import android.content.Context
import co.meldelia.core.repository.UserRepository
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User
import javax.inject.Singleton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class SentryLogger(
        private val applicationContext: Context,
        private val userRepository: UserRepository
        ) : RemoteLogger {


    override fun init() {
        val configuration = Sentry.OptionsConfiguration<SentryAndroidOptions> { options ->
            options.isEnableAutoSessionTracking = true
        }
        val logger = AndroidLogger()
        SentryAndroid.init(applicationContext, logger, configuration)
    }

    override suspend fun initBasicUserInfo() {
        // One User object is reused across emissions, and each emission overwrites its fields
        // before setUser is called again.
        val sentryUser = User()
        userRepository.userFlow
                .filterNotNull()
                .collect {
            sentryUser.id = it.userId
            // A null email is stored as an empty string, as are a missing device id and phone
            // number below.
            sentryUser.email = it.email ?: ""
            sentryUser.username = it.userName

            // The result of getDeviceId is what gets tagged as the device id.
            val deviceId = userRepository.getDeviceId() ?: ""
            Sentry.setTag(LoggerConstants.DEVICE_ID, deviceId)
            Sentry.setTag(LoggerConstants.NAME, it.userName)
            // The same userName value is written under both the NAME and USERNAME tags.
            Sentry.setTag(LoggerConstants.USERNAME, it.userName)
            Sentry.setTag(LoggerConstants.PHONE_NUMBER, it.phoneNumberIfPresent?.toDataString() ?: "")
            Sentry.setUser(sentryUser)

        }

    }


}
