/*
 * Key names under which SentryLogger attaches device and user details as tags on reported events.
 */
package co.meldelia.core.logger

class LoggerConstants {

    companion object {
        // Sentry tag keys
        const val DEVICE_ID = "deviceId"
        const val NAME = "name"
        const val USERNAME = "username"
        const val PHONE_NUMBER = "phoneNumber"
    }
}
